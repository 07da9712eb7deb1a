package com.lorvotec.card;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host: the launcher activity syncs from the back-end stand-in, then the
 * screen it opens is printed. Asserts nothing; the test command does not run it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Activity welcome = Screens.launch();
        System.out.println("Launched: " + welcome.getClass().getName() + (welcome.isFinishing() ? " (finished)" : ""));
        Activity screen = Screens.open(shadowOf(welcome).getNextStartedActivity());
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.println("Grid: " + Screens.grid(screen));
        System.out.println("List:");
        for (String row : Screens.rows(screen)) {
            System.out.println("  " + row);
        }
    }
}
