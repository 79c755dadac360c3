// Stand-in for App Inventor's runtime: what holds components (a screen or an arrangement).
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.view.View;

public interface ComponentContainer {
    Form $form();

    Activity $context();

    /** Shows a visible component's view inside this container. */
    void $add(View view);
}
