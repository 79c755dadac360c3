// Stand-in for App Inventor's runtime: hands a component's event to the screens that handle it.
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class EventDispatcher {
    /** For each screen, the names of the components that it handles each event of. */
    private static final Map<Form, Map<String, Set<String>>> registry = new WeakHashMap<>();

    private EventDispatcher() {
    }

    public static void registerEventForDelegation(Form form, String componentName, String eventName) {
        registry.computeIfAbsent(form, f -> new HashMap<>())
                .computeIfAbsent(eventName, e -> new LinkedHashSet<>())
                .add(componentName);
    }

    /** Returns whether a handler ran. */
    public static boolean dispatchEvent(Component component, String eventName, Object... args) {
        boolean handled = false;
        // Every registered screen is offered the event, unlike App Inventor, which asks only the
        // component's own screen.
        for (Map.Entry<Form, Map<String, Set<String>>> entry : new ArrayList<>(registry.entrySet())) {
            Set<String> componentNames = entry.getValue().get(eventName);
            if (componentNames == null) {
                continue;
            }
            boolean handledHere = false;
            for (String componentName : componentNames) {
                handledHere |= entry.getKey().dispatchEvent(component, componentName, eventName, args);
            }
            entry.getKey().dispatchGenericEvent(component, eventName, !handledHere, args);
            handled |= handledHere;
        }
        return handled;
    }
}
