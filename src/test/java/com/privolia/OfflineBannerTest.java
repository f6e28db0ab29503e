/*
 * Checks the connectivity banner on the login screen by faking network changes through
 * Robolectric's ConnectivityManager shadow. networkChanges sets the active network info,
 * broadcasts CONNECTIVITY_ACTION and advances the main looper one second, so receivers and
 * snackbar animations run before anything is asserted. banners counts every shown snackbar text in
 * the content view, so a duplicate banner would raise the count above one.
 */
package com.privolia;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 16: every screen shows "No Internet access" while the network is gone, once, and hides it
 * when the network comes back.
 */
public class OfflineBannerTest extends AppTestSupport {

    private void networkChanges(NetworkInfo active) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(active);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // A full second of looper time lets the snackbar's show or hide animation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static int banners(View view) {
        // Adds one for each shown snackbar_text view in this subtree, recursing through groups;
        // two stacked snackbars would count 2.
        int count = view.getId() == R.id.snackbar_text && view.isShown() ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += banners(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }

    @Test
    public void losingTheNetworkShowsOneBannerAndGettingItBackHidesIt() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View content = activity.findViewById(android.R.id.content);
        // Lets posted startup work run, so a banner shown at launch would be counted.
        ShadowLooper.idleMainLooper();
        assertEquals(0, banners(content));

        // A Wi-Fi network in the DISCONNECTED state counts as offline.
        networkChanges(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertTrue(activity.snackbar.isShown());
        assertEquals("No Internet access",
                ((TextView) activity.snackbar.getView().findViewById(R.id.snackbar_text)).getText().toString());
        assertEquals(1, banners(content));

        // Still offline: the same banner stays, no second one.
        Snackbar first = activity.snackbar;
        // A null active network is offline too. The activity must keep the same Snackbar instance
        // rather than make a second one.
        networkChanges(null);
        assertSame(first, activity.snackbar);
        assertEquals(1, banners(content));

        // A CONNECTED network hides the banner again.
        networkChanges(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertFalse(activity.snackbar.isShown());
        assertEquals(0, banners(content));
    }
}
