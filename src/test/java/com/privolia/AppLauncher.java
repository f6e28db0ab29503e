/*
 * Starts the backend replacement, points the app at it through a system property and builds the
 * launcher activity. It then drains the main looper and prints every visible, non-empty text in
 * the activity's view tree. The finally block clears the property and stops the server even when
 * building the activity throws.
 */
package com.privolia;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;
import com.privolia.network.PrivoLiaService;

/**
 * README's start command: the backend replacement on 127.0.0.1 and the launcher activity under
 * Robolectric, pointed at it; prints the text that the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() {
        BackendServer backend = BackendServer.start(0);
        System.setProperty(PrivoLiaService.BACKEND_PROPERTY, backend.getBaseUrl());
        try {
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            // Runs tasks posted to the main looper during setup, so text set by them is in place
            // before printing.
            ShadowLooper.idleMainLooper();
            System.out.println("Backend replacement: " + backend.getBaseUrl());
            System.out.println("First screen: " + activity.getClass().getSimpleName());
            print(activity.findViewById(android.R.id.content));
        } finally {
            System.clearProperty(PrivoLiaService.BACKEND_PROPERTY);
            backend.stop();
        }
    }

    private static void print(View view) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
