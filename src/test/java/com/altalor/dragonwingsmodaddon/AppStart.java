/*
 * Runs the app's start path under Robolectric and prints it. From SplashActivity it follows each
 * started intent to the next activity until a MainActivity is reached, then prints that screen's
 * title and the text of its entry buttons. main runs the class through JUnitCore, prints each
 * failure's trace to standard error and exits with 0 on success or 1 otherwise.
 */
package com.altalor.dragonwingsmodaddon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (not part of the test run): starts the app in Robolectric as a
 * device would, from SplashActivity to the main menu, and prints what the menu shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws ClassNotFoundException {
        Activity screen = Robolectric.setupActivity(SplashActivity.class);
        // Each pass idles the main looper so posted work that starts the next screen runs, then
        // builds that screen from the started intent; a screen that starts nothing leaves next
        // null and the loop throws NullPointerException.
        while (!(screen instanceof MainActivity)) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            System.out.println(screen.getClass().getSimpleName() + " -> " + next.getComponent().getShortClassName());
            // This unchecked cast is why the method suppresses warnings; Class.forName throws if
            // the named class cannot be found.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            screen = Robolectric.buildActivity(type, next).setup().get();
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " (" + screen.getTitle() + ")");
        ViewGroup entries = screen.findViewById(R.id.oamut1b);
        for (int i = 0; i < entries.getChildCount(); i++) {
            // Each child of the entries group is taken to be a ViewGroup whose first child is a
            // Button; any other layout throws ClassCastException.
            Button button = (Button) ((ViewGroup) entries.getChildAt(i)).getChildAt(0);
            System.out.println("  [" + button.getText() + "]");
        }
    }
}
