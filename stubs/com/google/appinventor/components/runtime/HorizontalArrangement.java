// Stand-in for App Inventor's runtime: a HorizontalArrangement, a row of components.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class HorizontalArrangement extends LinearLayout implements Component, ComponentContainer {
    private final ComponentContainer container;

    public HorizontalArrangement(ComponentContainer container) {
        super(container.$context());
        this.container = container;
        setOrientation(HORIZONTAL);
        container.$add(this);
    }

    /** 1 left, 2 right, 3 centre. */
    public void AlignHorizontal(int alignment) {
        // Other values fall back to left here; App Inventor reports an error instead.
        setGravity(alignment == 2 ? Gravity.RIGHT : alignment == 3 ? Gravity.CENTER_HORIZONTAL : Gravity.LEFT);
    }

    @Override
    public Form $form() {
        return container.$form();
    }

    @Override
    public Activity $context() {
        return container.$context();
    }

    @Override
    public void $add(View view) {
        addView(view);
    }
}
