/*
 * Runs the login screen inside Robolectric against a freshly started backend and prints what it
 * shows. TestApp.start sets up the backend and database, and the activity goes through its full
 * setup. Pending main-thread work is then drained, and the view tree is walked depth-first. The
 * server is stopped only after the dump.
 */
package com.galvalin.android;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvalin.android.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.ApiServer;

/**
 * The app's start, with Robolectric as its host (not a test; surefire runs it only when asked for
 * with -Dtest=Start): starts the backend replacement, launches the launcher activity and prints
 * the text of each visible view on its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        ApiServer server = TestApp.start();
        System.out.println("Backend replacement at " + server.url());
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The condition is already true, but await still idles the main looper once after its
        // loop. This lets posted work run before printing.
        TestApp.await(() -> true);
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        server.stop();
    }

    private static void print(View view) {
        // isShown is false if this view or any ancestor is hidden, so a hidden group skips its
        // whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Buttons and edit fields extend TextView, so their labels are printed too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
