// Stand-in for App Inventor's runtime: a Label, a line of text.
package com.google.appinventor.components.runtime;

import android.widget.TextView;

/**
 * Itself a TextView, unlike App Inventor's Label.
 */
public class Label extends TextView implements Component {
    public Label(ComponentContainer container) {
        super(container.$context());
        container.$add(this);
    }

    public void Text(String text) {
        setText(text);
    }
}
