/*
 * Drives the discovery page of the tabs activity under Robolectric against the local backend and
 * checks both what it shows and what it writes back. The first test seeds stored settings, reads
 * them off the switches and labels, drags the age range bar and the distance seek bar with
 * synthetic touch events, and then checks the backend and the stored settings once the page is
 * left. The second test walks the location refresh through the permission prompt, the location
 * settings screen and a simulated GPS fix, with CityGeocoder answering every geocoder lookup.
 * CityGeocoder's static city and latch are shared with the lookup, so a test sets them before the
 * fix or tap they are meant to answer.
 */
package com.privolia;

import org.robolectric.shadows.ShadowActivity;
import android.content.pm.PackageManager;
import android.app.Activity;
import android.Manifest;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.appspot.gendr_dev.gendr.model.UserPreferencesResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 10: the discovery page of the tabs shows the stored settings, follows the user's edits, and
 * refreshes the device's location into a city name and a location on the backend.
 */
@Config(shadows = DiscoveryTest.CityGeocoder.class)
public class DiscoveryTest extends AppTestSupport {

    /**
     * The device's geocoder, answering every lookup with one city once let through. Robolectric's
     * own shadow holds its answer per Geocoder, and the app makes a new one for each lookup.
     */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * Locality every lookup reports; volatile so a value the test writes is seen by whichever
         * thread runs the lookup.
         */
        static volatile String city;
        /**
         * Starts at count 0, so lookups pass at once; a test swaps in a latch of count 1 to hold
         * lookups until it counts down.
         */
        static volatile CountDownLatch letThrough = new CountDownLatch(0);

        /**
         * Replaces the lookup for every Geocoder instance, so one city answers all the fresh
         * geocoders the app makes.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults)
                throws InterruptedException {
            // Waits at most 5 seconds and ignores whether the latch opened, so a latch never
            // counted down only delays the answer instead of blocking for good.
            letThrough.await(5, TimeUnit.SECONDS);
            Address address = new Address(Locale.getDefault());
            // Only the locality comes from the test; the coordinates echo the request, so one
            // address answers any position.
            address.setLocality(city);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            // One match, whatever maxResults asks for.
            return Collections.singletonList(address);
        }
    }

    /**
     * Builds a fresh, fully set up tabs activity and moves it to the discovery page.
     */
    private static TabsActivity openDiscoveryPage() {
        return openDiscoveryPage(Robolectric.buildActivity(TabsActivity.class).setup().get());
    }

    private static TabsActivity openDiscoveryPage(TabsActivity activity) {
        ((ViewPager) activity.findViewById(R.id.at_vp_pager)).setCurrentItem(2);
        // Index 2 of the pager is the discovery page; idling the main looper lets its views and
        // first refresh run before the caller reads them.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Sends a down, two moves (halfway, then the end) and an up along the view's middle row, 50 ms
     * apart in event time, so the widget sees a drag rather than a tap.
     */
    private static void drag(View view, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, toX, y, 0));
    }

    /**
     * Where the age range bar draws the pin for this age: its track runs from 18 to 100 between
     * the paddings, inset by the pin's 10 dp radius.
     */
    private static float ageX(View rangeBar, int age) {
        float inset = 10 * rangeBar.getResources().getDisplayMetrics().density;
        float start = rangeBar.getPaddingLeft() + inset;
        float end = rangeBar.getWidth() - rangeBar.getPaddingRight() - inset;
        // Linear over 82 years: for example, with start at 40 px and end at 860 px, age 25 gives
        // 40 + 820 × 7 / 82 = 110 px, and age 100 gives 860 px.
        return start + (end - start) * (age - 18) / 82f;
    }

    private static String text(TabsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean checked(TabsActivity activity, int id) {
        return ((SwitchCompat) activity.findViewById(id)).isChecked();
    }

    /**
     * Seeds two favoured genders, ages 25 to 40 and discovery off, both on the backend and in the
     * stored settings, then drags the lower age pin from 25 to 30 and the distance to its lowest
     * step.
     */
    @Test
    public void discoveryPageShowsTheStoredSettingsAndSavesTheDraggedAgesAndDistance() {
        long viewer = loggedInUser("viewer@example.com");
        // Overrides the settings loggedInUser stored with a second favoured gender and a narrower
        // age range.
        onboard("CISGENDER_MALE", Arrays.asList("CISGENDER_FEMALE", "TRANSGENDER_MALE"), 25, 40);
        service.updateCanBeDiscovered(false).toBlocking().first();
        preferences.setDiscoveryEnabled(false);

        TabsActivity activity = openDiscoveryPage();
        assertFalse(checked(activity, R.id.fd_sw_discovery));
        assertTrue(checked(activity, R.id.fd_sw_ciswswitch));
        assertTrue(checked(activity, R.id.fd_sw_tgmswitch));
        assertFalse(checked(activity, R.id.fd_sw_cismswitch));
        assertFalse(checked(activity, R.id.fd_sw_tgwswitch));
        assertEquals("25 - 40", text(activity, R.id.fd_tv_agesheader));
        // No distance has been stored yet, which the page shows as unlimited.
        assertEquals("Unlimited.", text(activity, R.id.fd_tv_location_max_range));

        View ages = activity.findViewById(R.id.fd_rb_agerange);
        drag(ages, ageX(ages, 25), ageX(ages, 30));
        assertEquals("30 - 40", text(activity, R.id.fd_tv_agesheader));

        // The distance bar's lowest position is the first step: 5 miles.
        SeekBar distance = (SeekBar) activity.findViewById(R.id.fd_sb_location_range);
        // From the right end of the track to x = 0, past its left end, so the bar settles at
        // progress 0.
        drag(distance, distance.getWidth() - distance.getPaddingRight(), 0);
        assertEquals(0, distance.getProgress());
        assertEquals("5 mi.", text(activity, R.id.fd_tv_location_max_range));

        ((ViewPager) activity.findViewById(R.id.at_vp_pager)).setCurrentItem(0);
        // Switching away from the page, to index 0 above, is what sends the edits; the wait ends
        // once the new lower age is on the backend.
        waitFor("the ages on the backend", () -> backend.preferencesOf(viewer).getFavoredAgeRange().getFromAge() == 30);
        UserPreferencesResponse stored = backend.preferencesOf(viewer);
        assertEquals(40, (int) stored.getFavoredAgeRange().getToAge());
        // 8046 m is roughly the 5 miles the label shows.
        assertEquals(8046, (int) stored.getMaxCandidateDistanceInMeters());
        // Saving the edits must not turn discovery back on.
        assertFalse(stored.getCanBeDiscovered());

        // Shown again, the bar stands at the stored distance.
        waitFor("the distance stored", () -> preferences.getRange() == 8046);
        // Returning to the page on the same activity reads the stored range again; 8046 m must map
        // back to the lowest step and its label.
        openDiscoveryPage(activity);
        assertEquals("5 mi.", text(activity, R.id.fd_tv_location_max_range));
    }

    /**
     * Starts with both location providers off and no location permission, then steps through each
     * prompt the refresh raises.
     */
    @Test
    public void locationRefreshAsksForPermissionAndSettingsThenShowsTheCityAndSavesTheLocation() {
        long viewer = loggedInUser("viewer@example.com");
        LocationManager locationManager = (LocationManager) app.getSystemService(LocationManager.class);
        // With both providers off no fix can be had, which is what leads the app to the location
        // settings.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);

        // Without the permission, the page's first refresh asks for it.
        TabsActivity activity = openDiscoveryPage();
        // The refresh on opening the page asks for fine location; the request's code and
        // permissions are replayed below as the user's answer.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);

        // Granted, with location switched off: the location settings are asked for.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Robolectric does not deliver the answer itself, so the test grants the permission and
        // calls the callback with the request's own code.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent[] settings = new Intent[1];
        // Drains every started intent until one carries the location-settings action; any other
        // intents are discarded.
        waitFor("the location settings to open", () -> {
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                if (Settings.ACTION_LOCATION_SOURCE_SETTINGS.equals(intent.getAction())) {
                    settings[0] = intent;
                    return true;
                }
            }
            return false;
        });

        // Location switched on in the settings: the refresh runs again and finds the city.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(38.7223);
        fix.setLongitude(-9.1393);
        fix.setTime(System.currentTimeMillis());
        // Queues the fix and sets the geocoder's answer before the result from settings arrives,
        // so the refresh it restarts finds both ready.
        shadowOf(locationManager).simulateLocation(fix);
        CityGeocoder.city = "Lisbon";

        // Coming back from the settings screen with RESULT_OK runs the refresh again.
        shadowOf(activity).receiveResult(settings[0], Activity.RESULT_OK, null);
        waitFor("the city name", () -> "Lisbon".equals(text(activity, R.id.fd_tv_location)));
        assertEquals("Lisbon", preferences.getLocation());
        waitFor("the location on the backend", () -> backend.locationOf(viewer) != null);
        // Latitude first, then longitude, each compared within 1e-6 degrees.
        assertEquals(38.7223, backend.locationOf(viewer)[0], 1e-6);
        assertEquals(-9.1393, backend.locationOf(viewer)[1], 1e-6);

        // Refresh tapped again while the first fix is still looked up: once the fixes are saved no
        // update stream is left, so a later move changes nothing.
        CityGeocoder.letThrough = new CountDownLatch(1);
        View refresh = activity.findViewById(R.id.fd_iv_location_refresh);
        // The first tap starts a refresh whose lookup waits on the latch; the second tap lands
        // while that lookup is still held.
        refresh.performClick();
        ShadowLooper.idleMainLooper();
        refresh.performClick();
        ShadowLooper.idleMainLooper();
        // Releases the held lookup so both refreshes can finish.
        CityGeocoder.letThrough.countDown();
        // The refresh icon's animation is cleared once refreshing ends.
        waitFor("the refresh to end", () -> refresh.getAnimation() == null);
        CityGeocoder.city = "Porto";
        Location moved = new Location(LocationManager.GPS_PROVIDER);
        moved.setLatitude(41.1579);
        moved.setLongitude(-8.6291);
        moved.setTime(System.currentTimeMillis());
        // A move after the refreshes end: an update stream still open would turn the label to the
        // new city and save the new coordinates.
        shadowOf(locationManager).simulateLocation(moved);
        long movedAt = System.currentTimeMillis();
        // Waits a wall-clock second to give any such save time to arrive, as there is nothing
        // positive to wait for.
        waitFor("time for a save to arrive", () -> System.currentTimeMillis() - movedAt > 1000);
        // Both the label and the backend still hold the first fix.
        assertEquals("Lisbon", text(activity, R.id.fd_tv_location));
        assertEquals(38.7223, backend.locationOf(viewer)[0], 1e-6);
    }
}
