/*
 * Launches the app's launcher activity under Robolectric and renders its visible text. start finds
 * the activity class through the package's launch intent, drives it through setup, and idles the
 * main looper so that queued work has run before callers look at the screen. screenText then walks
 * the view tree depth first. The other tests share both start and screenText.
 */
package com.cynetro.dhaneswarojha434.supportyourchannel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as Android does, from the launch intent of its package, with Robolectric as the
 * host, and prints the screen as a user sees it. Run it with: mvn -B -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void launch() throws Exception {
		System.out.println(screenText(start().get()));
	}

	/** The launcher activity, created, started, resumed and visible, with the main looper idled. */
	public static ActivityController<Screen9> start() throws ClassNotFoundException {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// asSubclass throws if the launcher activity is not a Screen9, so a wrong launch entry
		// fails here.
		Class<? extends Screen9> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Screen9.class);
		@SuppressWarnings("unchecked")
		ActivityController<Screen9> controller = (ActivityController<Screen9>) Robolectric.buildActivity(screen, intent).setup();
		// Runs the tasks queued during setup, so the status line already shows how the connection
		// ended.
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	/** The title, then the text of each view in order, a line each. */
	static String screenText(Screen9 screen) {
		// The title comes first, e.g. "Packs", followed by one line per text view.
		StringBuilder text = new StringBuilder(screen.getTitle());
		appendText(screen.findViewById(android.R.id.content), text);
		return text.toString();
	}

	private static void appendText(View view, StringBuilder text) {
		// Buttons are TextViews too, so they print their text; other leaf views print nothing, and
		// groups are walked in child order.
		if (view instanceof TextView) {
			text.append('\n').append(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				appendText(group.getChildAt(i), text);
			}
		}
	}
}
