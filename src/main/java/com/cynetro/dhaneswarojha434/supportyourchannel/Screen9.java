/*
 * Builds a screen of 24 pack buttons in eight rows of three, eleven labels, a billing component
 * and a clock, and routes their events to the handler methods below. $define queues components,
 * handlers and the one global as ModuleMethods with selector numbers. It then creates every
 * component by reflection, runs their property thunks and registers each event for delegation.
 * dispatchEvent finds a handler under the key componentName$eventName in the form environment. A
 * click stores the pack's id in the global g$productId and starts a purchase; once the purchase is
 * acknowledged, that same id is consumed, and the clock retries the billing connection whenever it
 * is not ready.
 */
package com.cynetro.dhaneswarojha434.supportyourchannel;

import android.util.Log;
import android.widget.Toast;

import com.cyreza.TaifunBilling.TaifunBilling;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Clock;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.Label;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

/**
 * The screen: 24 pack buttons in 8 rows of 3 that buy their pack through TaifunBilling1, and a
 * status line (Label2). Its procedures run through Screen9$frame by their selector number.
 */
public class Screen9 extends Form {
	/**
	 * Prefix of the runtime component class names; Class.forName in $define needs the full name,
	 * e.g. RUNTIME + "Label".
	 */
	private static final String RUNTIME = "com.google.appinventor.components.runtime.";
	/**
	 * Key of the one global: the pack id from the latest click, written by purchasePack and read
	 * by TaifunBilling1$Acknowledged.
	 */
	private static final Symbol PRODUCT_ID = Symbol.valueOf("g$productId");

	/** The screen that the static lambdas set the properties of. */
	public static Screen9 Screen9;

	/**
	 * Each public field is named exactly as its component, because $define fills it with
	 * getClass().getField(componentName); renaming a field without its name string breaks
	 * creation.
	 */
	public Label Label1, Label2, Label3, Label4, Label5, Label6, Label7, Label8, Label9, Label10, Label11;
	public HorizontalArrangement HorizontalArrangement1, HorizontalArrangement2, HorizontalArrangement3,
			HorizontalArrangement4, HorizontalArrangement5, HorizontalArrangement6, HorizontalArrangement7,
			HorizontalArrangement8;
	public Button Button1, Button2, Button3, Button4, Button5, Button6, Button7, Button8, Button9, Button10,
			Button11, Button12, Button13, Button14, Button15, Button16, Button17, Button18, Button19, Button20,
			Button21, Button22, Button23, Button24;
	public TaifunBilling TaifunBilling1;
	public Clock Clock1;

	/**
	 * Shared by every ModuleMethod that method(...) builds; the instance initializer links it back
	 * to this screen.
	 */
	private final Screen9$frame frame = new Screen9$frame();
	/**
	 * Binds Symbols to this screen, to each component by name and to each handler under
	 * componentName$eventName; both dispatch methods read handlers only from this map.
	 */
	private final Map<Symbol, Object> formEnvironment = new HashMap<>();
	/**
	 * Holds global values; the initial ones are set at the end of $define, and each click
	 * overwrites PRODUCT_ID.
	 */
	private final Map<Symbol, Object> globalVarEnvironment = new HashMap<>();
	/** Each entry is {componentName, eventName}. */
	private final List<Object[]> events = new ArrayList<>();
	/** Each entry is {containerName, componentType, componentName, initThunk}. */
	private final List<Object[]> components = new ArrayList<>();
	/** Each entry is {name, initThunk}. */
	private final List<Object[]> globalVars = new ArrayList<>();
	/**
	 * Thunks that run once, after every component exists and has its properties, and before the
	 * globals are set.
	 */
	private final List<Object> formDoAfterCreation = new ArrayList<>();

	{
		// Points the frame's $main at this screen before any ModuleMethod built on the frame is
		// called.
		frame.$main = this;
	}

	/**
	 * Wraps one selector of the frame, and the name only labels it; e.g. method(44, "Button1") is
	 * Button1's property thunk.
	 */
	private ModuleMethod method(int selector, String name) {
		return new ModuleMethod(frame, selector, name);
	}

	/**
	 * Must run before any thunk or handler. Order matters throughout, because a container is
	 * looked up by name when its children are created.
	 */
	public void $define() {
		// The static lambdas set properties through this field, so it is assigned before any thunk
		// runs.
		Screen9 = this;
		// Binds the name Screen9 so that components whose container is "Screen9" can find this
		// form.
		addToFormEnvironment(Symbol.valueOf("Screen9"), this);
		addToGlobalVars(PRODUCT_ID, method(18, "g$productId"));
		addToFormDoAfterCreation(method(21, "Screen9"));
		addHandler("Screen9", "Initialize", 22);
		// Label i gets selector 22 + 2i, so Label1 is 24 and Label9 is 40.
		for (int i = 1; i <= 9; i++) {
			addToComponents("Screen9", RUNTIME + "Label", "Label" + i, method(22 + 2 * i, "Label" + i));
		}
		// Row k's arrangement, then its buttons 3k-2 to 3k, each followed by its Click handler.
		for (int row = 1; row <= 8; row++) {
			// Row k starts at 30 + 11k. Row 1 gives 41: its arrangement thunk is 42, Button1 to 3
			// are 44, 47 and 50, and their Click handlers are 45, 48 and 51. Row 8 ends with
			// Button24 at 127 and its handler at 128.
			int selector = 30 + 11 * row;
			String arrangement = "HorizontalArrangement" + row;
			// Queued before its buttons, because the creation loop looks the container up by name,
			// and that name is bound only once the arrangement is created.
			addToComponents("Screen9", RUNTIME + "HorizontalArrangement", arrangement, method(selector + 1, arrangement));
			// n runs from 3k-2 to 3k while offset steps through 3, 6 and 9 from the row's base.
			for (int n = 3 * row - 2, offset = 3; n <= 3 * row; n++, offset += 3) {
				addToComponents(arrangement, RUNTIME + "Button", "Button" + n, method(selector + offset, "Button" + n));
				addHandler("Button" + n, "Click", selector + offset + 1);
			}
		}
		// Selectors resume at 130, after row 8's last handler at 128.
		addToComponents("Screen9", RUNTIME + "Label", "Label10", method(130, "Label10"));
		addToComponents("Screen9", RUNTIME + "Label", "Label11", method(132, "Label11"));
		addToComponents("Screen9", TaifunBilling.class.getName(), "TaifunBilling1", method(134, "TaifunBilling1"));
		// The billing handlers take 135 to 138, right after the component's own thunk at 134.
		addHandler("TaifunBilling1", "SetupFinished", 135);
		addHandler("TaifunBilling1", "ErrorOccurred", 136);
		addHandler("TaifunBilling1", "PurchaseUpdated", 137);
		addHandler("TaifunBilling1", "Acknowledged", 138);
		addToComponents("Screen9", RUNTIME + "Clock", "Clock1", method(140, "Clock1"));
		addHandler("Clock1", "Timer", 141);
		try {
			// First pass: build each component in list order with its container as the only
			// constructor argument, store it in the public field of the same name, and bind it in
			// the form environment.
			for (Object[] component : components) {
				ComponentContainer container = (ComponentContainer) lookupInFormEnvironment(Symbol.valueOf((String) component[0]));
				// Every listed type needs a public constructor that takes a ComponentContainer.
				Object instance = Class.forName((String) component[1]).getConstructor(ComponentContainer.class).newInstance(container);
				getClass().getField((String) component[2]).set(this, instance);
				addToFormEnvironment(Symbol.valueOf((String) component[2]), instance);
			}
			// Second pass, run only once every component exists: the property thunks, such as the
			// clock's 30000 interval.
			for (Object[] component : components) {
				((ModuleMethod) component[3]).applyN();
			}
			for (Object thunk : formDoAfterCreation) {
				((ModuleMethod) thunk).applyN();
			}
			// Globals are evaluated last, after every component and form property has been set.
			for (Object[] global : globalVars) {
				addToGlobalVarEnvironment((Symbol) global[0], ((ModuleMethod) global[1]).applyN());
			}
		} catch (Throwable e) {
			// Any failure of reflection or of a thunk aborts the screen and keeps the cause; in
			// that case no event is registered.
			throw new IllegalStateException("Screen9 could not be created", e);
		}
		// Registered last, after every handler is already bound in the form environment.
		for (Object[] event : events) {
			EventDispatcher.registerEventForDelegation(this, (String) event[0], (String) event[1]);
		}
	}

	/** Binds the handler with this selector under componentName$eventName and records the event. */
	private void addHandler(String componentName, String eventName, int selector) {
		// Uses the same key form that lookupHandler builds, e.g. "Button1$Click".
		addToFormEnvironment(Symbol.valueOf(componentName + "$" + eventName), method(selector, componentName + "$" + eventName));
		addToEvents(componentName, eventName);
	}

	public void addToFormEnvironment(Symbol name, Object value) {
		formEnvironment.put(name, value);
	}

	public Object lookupInFormEnvironment(Symbol name) {
		return lookupInFormEnvironment(name, null);
	}

	public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
		// Uses containsKey rather than a null check, so a name bound to null gives null, not
		// defaultValue.
		return formEnvironment.containsKey(name) ? formEnvironment.get(name) : defaultValue;
	}

	public boolean isBoundInFormEnvironment(Symbol name) {
		return formEnvironment.containsKey(name);
	}

	public void addToGlobalVarEnvironment(Symbol name, Object value) {
		globalVarEnvironment.put(name, value);
	}

	public void addToEvents(Object componentName, Object eventName) {
		events.add(new Object[] { componentName, eventName });
	}

	public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
		components.add(new Object[] { containerName, componentType, componentName, initThunk });
	}

	public void addToGlobalVars(Object name, Object initThunk) {
		globalVars.add(new Object[] { name, initThunk });
	}

	public void addToFormDoAfterCreation(Object thunk) {
		formDoAfterCreation.add(thunk);
	}

	public String getSimpleName(Object object) {
		return object.getClass().getSimpleName();
	}

	public void androidLogForm(Object message) {
		Log.i("Screen9", String.valueOf(message));
	}

	public void sendError(Object error) {
		Log.e("Screen9", String.valueOf(error));
		// Besides the log entry, the user sees the message as a long toast on this screen.
		Toast.makeText(this, String.valueOf(error), Toast.LENGTH_LONG).show();
	}

	public void processException(Object exception) {
		// Assumes a Throwable; a null message is passed on and shown as "null".
		sendError(((Throwable) exception).getMessage());
	}

	public Object lookupHandler(Object componentName, Object eventName) {
		return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
	}

	@Override
	public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
		// Handles only the component instance bound under componentName; for any other instance it
		// returns false.
		if (lookupInFormEnvironment(Symbol.valueOf(componentName)) != component) {
			return false;
		}
		Object handler = lookupHandler(componentName, eventName);
		if (handler == null) {
			return false;
		}
		// A failing handler is logged and toasted rather than thrown, and the event still counts
		// as handled.
		try {
			((ModuleMethod) handler).applyN(args);
		} catch (Throwable e) {
			processException(e);
		}
		return true;
	}

	@Override
	public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
		// Catch-all handlers are keyed any$<simple class name>$<event>, e.g. any$Button$Click.
		Object handler = lookupInFormEnvironment(Symbol.valueOf("any$" + getSimpleName(component) + "$" + eventName));
		if (handler == null) {
			return;
		}
		// The component and the flag come first, so a Click with no arguments becomes [component,
		// notAlreadyHandled].
		Object[] handlerArgs = new Object[args.length + 2];
		handlerArgs[0] = component;
		handlerArgs[1] = notAlreadyHandled;
		System.arraycopy(args, 0, handlerArgs, 2, args.length);
		try {
			((ModuleMethod) handler).applyN(handlerArgs);
		} catch (Throwable e) {
			processException(e);
		}
	}

	public Object Screen9$Initialize() {
		// Connects when the screen opens; SetupFinished then shows Ready.
		TaifunBilling1.StartConnection();
		return Values.empty;
	}

	/** What each ButtonN$Click does with its pack. */
	private Object purchasePack(String productId) {
		// Stored before Purchase so that TaifunBilling1$Acknowledged can consume this pack; only
		// the latest click's id is kept.
		addToGlobalVarEnvironment(PRODUCT_ID, productId);
		TaifunBilling1.Purchase(productId);
		return Values.empty;
	}

	public Object Button1$Click() {
		return purchasePack("pack_1");
	}

	public Object Button2$Click() {
		return purchasePack("pack_2");
	}

	public Object Button3$Click() {
		return purchasePack("pack_3");
	}

	public Object Button4$Click() {
		return purchasePack("pack_4");
	}

	public Object Button5$Click() {
		return purchasePack("pack_5");
	}

	public Object Button6$Click() {
		return purchasePack("pack_6");
	}

	public Object Button7$Click() {
		return purchasePack("pack_7");
	}

	public Object Button8$Click() {
		return purchasePack("pack_8");
	}

	public Object Button9$Click() {
		return purchasePack("pack_9");
	}

	public Object Button10$Click() {
		return purchasePack("pack_10");
	}

	public Object Button11$Click() {
		return purchasePack("pack_11");
	}

	public Object Button12$Click() {
		return purchasePack("pack_12");
	}

	public Object Button13$Click() {
		return purchasePack("pack_13");
	}

	public Object Button14$Click() {
		return purchasePack("pack_14");
	}

	public Object Button15$Click() {
		return purchasePack("pack_15");
	}

	public Object Button16$Click() {
		return purchasePack("pack_16");
	}

	public Object Button17$Click() {
		return purchasePack("pack_17");
	}

	public Object Button18$Click() {
		return purchasePack("pack_18");
	}

	public Object Button19$Click() {
		return purchasePack("pack_19");
	}

	public Object Button20$Click() {
		return purchasePack("pack_20");
	}

	public Object Button21$Click() {
		return purchasePack("pack_21");
	}

	public Object Button22$Click() {
		return purchasePack("pack_22");
	}

	public Object Button23$Click() {
		return purchasePack("pack_23");
	}

	public Object Button24$Click() {
		return purchasePack("pack_24");
	}

	public Object TaifunBilling1$SetupFinished() {
		Label2.Text("Ready");
		return Values.empty;
	}

	public Object TaifunBilling1$ErrorOccurred(Object error, Object methodName) {
		// E.g. a cancelled purchase shows "Purchase: User canceled".
		Label2.Text(methodName + ": " + error);
		return Values.empty;
	}

	public Object TaifunBilling1$PurchaseUpdated(Object productId, Object purchaseToken, Object state, Object isAcknowledged,
			Object json) {
		// Shows the state by name, e.g. "pack_24: Pending".
		Label2.Text(productId + ": " + state);
		return Values.empty;
	}

	/** The pack is consumed so that it can be bought again. */
	public Object TaifunBilling1$Acknowledged(Object purchaseToken) throws Throwable {
		Label2.Text("Thank you for your support!");
		// Consumes the id from the latest click; the cast expects the String that purchasePack
		// stored.
		TaifunBilling1.Consume((String) globalVarEnvironment.get(PRODUCT_ID));
		return Values.empty;
	}

	public Object Clock1$Timer() {
		// Runs on every tick, every 30 s as set by lambda93; a lost connection is retried and a
		// ready one is left alone.
		if (!TaifunBilling1.IsReadyToPurchase()) {
			TaifunBilling1.StartConnection();
		}
		return Values.empty;
	}

	static Object lambda2() {
		return "";
	}

	/**
	 * Sets one property on the static Screen9, so $define must already have assigned it and
	 * created the component. lambda4 and each later even-numbered lambda only call the lambda
	 * before it.
	 */
	static Object lambda3() {
		Screen9.Title("Packs");
		return Values.empty;
	}

	static Object lambda4() {
		return lambda3();
	}

	static Object lambda5() {
		Screen9.Label1.Text("Tap a pack to buy it");
		return Values.empty;
	}

	static Object lambda6() {
		return lambda5();
	}

	static Object lambda7() {
		Screen9.Label2.Text("Connecting...");
		return Values.empty;
	}

	static Object lambda8() {
		return lambda7();
	}

	static Object lambda9() {
		Screen9.Label3.Text("");
		return Values.empty;
	}

	static Object lambda10() {
		return lambda9();
	}

	static Object lambda11() {
		Screen9.Label4.Text("");
		return Values.empty;
	}

	static Object lambda12() {
		return lambda11();
	}

	static Object lambda13() {
		Screen9.Label5.Text("");
		return Values.empty;
	}

	static Object lambda14() {
		return lambda13();
	}

	static Object lambda15() {
		Screen9.Label6.Text("");
		return Values.empty;
	}

	static Object lambda16() {
		return lambda15();
	}

	static Object lambda17() {
		Screen9.Label7.Text("");
		return Values.empty;
	}

	static Object lambda18() {
		return lambda17();
	}

	static Object lambda19() {
		Screen9.Label8.Text("");
		return Values.empty;
	}

	static Object lambda20() {
		return lambda19();
	}

	static Object lambda21() {
		Screen9.Label9.Text("");
		return Values.empty;
	}

	static Object lambda22() {
		return lambda21();
	}

	static Object lambda23() {
		Screen9.HorizontalArrangement1.AlignHorizontal(3);
		return Values.empty;
	}

	static Object lambda24() {
		return lambda23();
	}

	static Object lambda25() {
		Screen9.Button1.Text("Pack 1");
		return Values.empty;
	}

	static Object lambda26() {
		return lambda25();
	}

	static Object lambda27() {
		Screen9.Button2.Text("Pack 2");
		return Values.empty;
	}

	static Object lambda28() {
		return lambda27();
	}

	static Object lambda29() {
		Screen9.Button3.Text("Pack 3");
		return Values.empty;
	}

	static Object lambda30() {
		return lambda29();
	}

	static Object lambda31() {
		Screen9.HorizontalArrangement2.AlignHorizontal(3);
		return Values.empty;
	}

	static Object lambda32() {
		return lambda31();
	}

	static Object lambda33() {
		Screen9.Button4.Text("Pack 4");
		return Values.empty;
	}

	static Object lambda34() {
		return lambda33();
	}

	static Object lambda35() {
		Screen9.Button5.Text("Pack 5");
		return Values.empty;
	}

	static Object lambda36() {
		return lambda35();
	}

	static Object lambda37() {
		Screen9.Button6.Text("Pack 6");
		return Values.empty;
	}

	static Object lambda38() {
		return lambda37();
	}

	static Object lambda39() {
		Screen9.HorizontalArrangement3.AlignHorizontal(3);
		return Values.empty;
	}

	static Object lambda40() {
		return lambda39();
	}

	static Object lambda41() {
		Screen9.Button7.Text("Pack 7");
		return Values.empty;
	}

	static Object lambda42() {
		return lambda41();
	}

	static Object lambda43() {
		Screen9.Button8.Text("Pack 8");
		return Values.empty;
	}

	static Object lambda44() {
		return lambda43();
	}

	static Object lambda45() {
		Screen9.Button9.Text("Pack 9");
		return Values.empty;
	}

	static Object lambda46() {
		return lambda45();
	}

	static Object lambda47() {
		Screen9.HorizontalArrangement4.AlignHorizontal(3);
		return Values.empty;
	}

	static Object lambda48() {
		return lambda47();
	}

	static Object lambda49() {
		Screen9.Button10.Text("Pack 10");
		return Values.empty;
	}

	static Object lambda50() {
		return lambda49();
	}

	static Object lambda51() {
		Screen9.Button11.Text("Pack 11");
		return Values.empty;
	}

	static Object lambda52() {
		return lambda51();
	}

	static Object lambda53() {
		Screen9.Button12.Text("Pack 12");
		return Values.empty;
	}

	static Object lambda54() {
		return lambda53();
	}

	static Object lambda55() {
		Screen9.HorizontalArrangement5.AlignHorizontal(3);
		return Values.empty;
	}

	static Object lambda56() {
		return lambda55();
	}

	static Object lambda57() {
		Screen9.Button13.Text("Pack 13");
		return Values.empty;
	}

	static Object lambda58() {
		return lambda57();
	}

	static Object lambda59() {
		Screen9.Button14.Text("Pack 14");
		return Values.empty;
	}

	static Object lambda60() {
		return lambda59();
	}

	static Object lambda61() {
		Screen9.Button15.Text("Pack 15");
		return Values.empty;
	}

	static Object lambda62() {
		return lambda61();
	}

	static Object lambda63() {
		Screen9.HorizontalArrangement6.AlignHorizontal(3);
		return Values.empty;
	}

	static Object lambda64() {
		return lambda63();
	}

	static Object lambda65() {
		Screen9.Button16.Text("Pack 16");
		return Values.empty;
	}

	static Object lambda66() {
		return lambda65();
	}

	static Object lambda67() {
		Screen9.Button17.Text("Pack 17");
		return Values.empty;
	}

	static Object lambda68() {
		return lambda67();
	}

	static Object lambda69() {
		Screen9.Button18.Text("Pack 18");
		return Values.empty;
	}

	static Object lambda70() {
		return lambda69();
	}

	static Object lambda71() {
		Screen9.HorizontalArrangement7.AlignHorizontal(3);
		return Values.empty;
	}

	static Object lambda72() {
		return lambda71();
	}

	static Object lambda73() {
		Screen9.Button19.Text("Pack 19");
		return Values.empty;
	}

	static Object lambda74() {
		return lambda73();
	}

	static Object lambda75() {
		Screen9.Button20.Text("Pack 20");
		return Values.empty;
	}

	static Object lambda76() {
		return lambda75();
	}

	static Object lambda77() {
		Screen9.Button21.Text("Pack 21");
		return Values.empty;
	}

	static Object lambda78() {
		return lambda77();
	}

	static Object lambda79() {
		Screen9.HorizontalArrangement8.AlignHorizontal(3);
		return Values.empty;
	}

	static Object lambda80() {
		return lambda79();
	}

	static Object lambda81() {
		Screen9.Button22.Text("Pack 22");
		return Values.empty;
	}

	static Object lambda82() {
		return lambda81();
	}

	static Object lambda83() {
		Screen9.Button23.Text("Pack 23");
		return Values.empty;
	}

	static Object lambda84() {
		return lambda83();
	}

	static Object lambda85() {
		Screen9.Button24.Text("Pack 24");
		return Values.empty;
	}

	static Object lambda86() {
		return lambda85();
	}

	static Object lambda87() {
		Screen9.Label10.Text("");
		return Values.empty;
	}

	static Object lambda88() {
		return lambda87();
	}

	static Object lambda89() {
		Screen9.Label11.Text("");
		return Values.empty;
	}

	static Object lambda90() {
		return lambda89();
	}

	static Object lambda91() {
		// With this on, a completed purchase leads to Acknowledged, which consumes the pack so it
		// can be bought again.
		Screen9.TaifunBilling1.AutoAcknowledge(true);
		return Values.empty;
	}

	static Object lambda92() {
		return lambda91();
	}

	static Object lambda93() {
		// 30000 ms, so Clock1$Timer checks the connection every 30 seconds.
		Screen9.Clock1.TimerInterval(30000);
		return Values.empty;
	}

	static Object lambda94() {
		return lambda93();
	}
}
