/*
 * Runs the tab screen against the backend and covers its three pages and the discovery page.
 * Changed switches on the discovery page are saved to the backend and to local preferences when
 * the pager leaves it, and the feed reloads after the save. Tests poll with waitFor because saves
 * and loads finish asynchronously. The last test has one user like another who has already liked
 * back, so the backend creates a match and pushes it. The intent from that push shows a dialog
 * that either opens the conversation or returns to the feed.
 */
package com.privolia;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.appspot.gendr_dev.gendr.model.RateUsersRequest;
import com.appspot.gendr_dev.gendr.model.RatingDTO;
import com.appspot.gendr_dev.gendr.model.UserPreferencesResponse;
import com.appspot.gendr_dev.gendrMatches.model.MatchDTO;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.privolia.event.EventBusSingleton;
import com.privolia.event.OnPreferencesUpdatedEvent;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 8: the tabs where login leads, with discovery settings saved on leaving that page; job 14:
 * a like that completes a match is pushed to this device, which opens the tabs with the match dialog.
 */
public class TabsTest extends AppTestSupport {

    /**
     * Index of the discovery tab, the third of the three tabs the first test checks.
     */
    private static final int DISCOVERY_PAGE = 2;

    /**
     * The top card of the swipe view, read as the "name, age" text of its name field; null while
     * there is no card.
     */
    private static String topCardName(SwipeFlingAdapterView cards) {
        View top = cards.getSelectedView();
        return top == null ? null : ((TextView) top.findViewById(R.id.is_tv_name)).getText().toString();
    }

    /**
     * Idling the main looper lets the page change, and any work it posts, run before the test goes
     * on.
     */
    private static void showPage(ViewPager pager, int page) {
        pager.setCurrentItem(page);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tabsShowThreePagesAndSaveChangedDiscoverySettingsOnLeavingThatPage() {
        // The candidate is logged in and onboarded first. The viewer logs in last, so the service
        // calls from here on act for the viewer.
        createPaidUser("chris@example.com", "secret1", "Chris", 31);
        login("chris@example.com", "secret1");
        onboard("CISGENDER_MALE", Arrays.asList("CISGENDER_MALE"), 18, 100);
        long viewer = loggedInUser("viewer@example.com");
        // The range is saved on the backend and locally, so the screen starts from the same 50000
        // metres the backend holds.
        service.saveRange(50000).toBlocking().first();
        preferences.setRange(50000);

        TabsActivity activity = Robolectric.buildActivity(TabsActivity.class).setup().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.at_tl_tabs);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.at_vp_pager);
        assertEquals(3, tabs.getTabCount());
        assertEquals(activity.getString(R.string.tab_feed), tabs.getTabAt(0).getText());
        assertEquals(activity.getString(R.string.tab_messages), tabs.getTabAt(1).getText());
        assertEquals(activity.getString(R.string.tab_discovery), tabs.getTabAt(2).getText());
        assertEquals(0, pager.getCurrentItem());
        // The feed starts empty. The backend offers only candidates whose own genders share one
        // with the viewer's favored genders, and the candidate appears once cis men are added.
        waitFor("the feed without candidates", () -> activity.findViewById(R.id.ff_tv_empty_message).getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.at_btn_profile).performClick();
        assertFalse(waitForStarted(ProfileActivity.class).hasExtra("profile_id"));

        // A one-element array, so the anonymous subscriber can set the flag that the waiting
        // lambda reads.
        boolean[] feedReloading = new boolean[1];
        Object subscriber = new Object() {
            @Subscribe
            public void onPreferencesUpdated(OnPreferencesUpdatedEvent event) {
                // The feed page hears the event first and has already started loading again.
                feedReloading[0] = activity.findViewById(R.id.ff_tv_loading_message).isShown();
            }
        };
        HashSet<String> both = new HashSet<>(Arrays.asList("CISGENDER_FEMALE", "CISGENDER_MALE"));
        // Registered on the shared event bus only for the save and unregistered in finally, so a
        // failing wait does not leave it attached for later tests.
        EventBusSingleton.getInstance().register(subscriber);
        try {
            showPage(pager, DISCOVERY_PAGE);
            // Turning cis men on changes only the page; the save reaches the backend when the
            // pager moves back to the feed.
            activity.findViewById(R.id.fd_sw_cismswitch).performClick();
            showPage(pager, 0);

            waitFor("the new genders on the backend",
                    () -> both.equals(new HashSet<>(backend.preferencesOf(viewer).getFavoredGenders())));
            waitFor("the feed to reload", () -> feedReloading[0]);
        } finally {
            EventBusSingleton.getInstance().unregister(subscriber);
        }
        assertEquals(both, preferences.getInterestedIn());
        // The distance the user did not touch stays as stored.
        assertEquals(50000, (int) backend.preferencesOf(viewer).getMaxCandidateDistanceInMeters());
        SwipeFlingAdapterView cards = (SwipeFlingAdapterView) activity.findViewById(R.id.ff_sv_swipeview);
        // After the save, the reloaded feed offers the candidate, whose card shows name and age.
        waitFor("the candidate who now matches", () -> "Chris, 31".equals(topCardName(cards)));
    }

    @Test
    public void leavingDiscoveryWithoutAChangeSavesNothing() {
        long viewer = loggedInUser("viewer@example.com");
        TabsActivity activity = Robolectric.buildActivity(TabsActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.at_vp_pager);
        // Changed elsewhere after the screen loaded its settings.
        service.updatePreferences(Arrays.asList("TRANSGENDER_FEMALE"), 20, Arrays.asList("CISGENDER_MALE"), 50, 0)
                .toBlocking().first();

        showPage(pager, DISCOVERY_PAGE);
        showPage(pager, 0);
        long left = System.currentTimeMillis();
        // No event signals that nothing was saved, so the test waits a full second before reading
        // the backend.
        waitFor("time for a save to arrive", () -> System.currentTimeMillis() - left > 1000);

        UserPreferencesResponse stored = backend.preferencesOf(viewer);
        assertEquals(Arrays.asList("TRANSGENDER_FEMALE"), stored.getFavoredGenders());
        assertEquals(20, (int) stored.getFavoredAgeRange().getFromAge());
    }

    @Test
    public void discoveryPageShowsWhatIsStoredEachTimeSoLaterChangesRevertsAndTheFeedsEnableKeep() {
        long viewer = loggedInUser("viewer@example.com");
        // Discovery is off both on the backend and locally, so the feed shows its enable button
        // instead of cards.
        service.updateCanBeDiscovered(false).toBlocking().first();
        preferences.setDiscoveryEnabled(false);
        TabsActivity activity = Robolectric.buildActivity(TabsActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.at_vp_pager);

        // Enabling from the feed stores the flag and hides the disabled panel; the empty message
        // shows once the feed has loaded.
        activity.findViewById(R.id.ff_btn_enable_discovery).performClick();
        waitFor("discovery stored", () -> preferences.getDiscoveryEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.ff_ll_discovery_disabled).getVisibility());
        waitFor("the empty feed", () -> activity.findViewById(R.id.ff_tv_empty_message).isShown());

        showPage(pager, DISCOVERY_PAGE);
        // The discovery page shows the stored flag, so its switch is on.
        assertTrue(((SwitchCompat) activity.findViewById(R.id.fd_sw_discovery)).isChecked());
        // Each round opens the page, flips one switch and leaves, and the next round starts from
        // what was saved. Cis men are added (two genders), then cis women are removed (only cis
        // men), then cis women come back (two).
        activity.findViewById(R.id.fd_sw_cismswitch).performClick();
        showPage(pager, 0);
        waitFor("cis men added", () -> preferences.getInterestedIn().size() == 2);

        showPage(pager, DISCOVERY_PAGE);
        activity.findViewById(R.id.fd_sw_ciswswitch).performClick();
        showPage(pager, 0);
        waitFor("cis women removed", () -> preferences.getInterestedIn().size() == 1);
        assertEquals(Arrays.asList("CISGENDER_MALE"), backend.preferencesOf(viewer).getFavoredGenders());

        showPage(pager, DISCOVERY_PAGE);
        activity.findViewById(R.id.fd_sw_ciswswitch).performClick();
        showPage(pager, 0);
        waitFor("cis women back", () -> backend.preferencesOf(viewer).getFavoredGenders().size() == 2);
        // The saves from the discovery page kept the enable done from the feed.
        assertTrue(backend.preferencesOf(viewer).getCanBeDiscovered());
    }

    /**
     * Sends one LIKE as the logged-in user. The backend makes a match when the ratee has already
     * liked that user back and the two have no match yet.
     */
    private void like(long rateeId) {
        RatingDTO rating = new RatingDTO();
        rating.setRateeId(rateeId);
        rating.setAttitude("LIKE");
        service.rate(new RateUsersRequest().setRatingDTOs(Arrays.asList(rating))).toBlocking().first();
    }

    @Test
    public void aLikeThatCompletesAMatchIsPushedAndItsDialogStartsTheConversationOrKeepsSearching() {
        long dana = createPaidUser("dana@example.com", "secret1", "Dana", 29);
        long viewer = loggedInUser("viewer@example.com");
        login("dana@example.com", "secret1");
        onboard("CISGENDER_FEMALE", Arrays.asList("CISGENDER_MALE"), 18, 100);
        // The other user likes the viewer first, so the viewer's later like completes the match.
        like(viewer);
        // The viewer logs in through the app, and the test waits for the device's push token on
        // the backend; the backend sends the match to that token.
        loginWithEmail("viewer@example.com", "secret1");
        waitForStarted(TabsActivity.class);
        waitFor("the device's push token on the backend", () -> backend.pushTokenOf(viewer) != null);

        TabsActivity tabs = Robolectric.buildActivity(TabsActivity.class).setup().get();
        SwipeFlingAdapterView cards = (SwipeFlingAdapterView) tabs.findViewById(R.id.ff_sv_swipeview);
        waitFor("Dana's card", () -> "Dana, 29".equals(topCardName(cards)));
        tabs.findViewById(R.id.ff_btn_like).performClick();
        // Swipes until the backend holds the viewer's rating; the mutual like then creates the
        // match and its push.
        flingUntil("the like to reach the backend", () -> backend.ratingsBy(viewer).get(dana) != null);
        // The discovery page's permission request may be started before or after the push.
        Intent opened = waitForStarted(TabsActivity.class);
        // The viewer's only match is the one just made.
        MatchDTO match = service.getMatches().toBlocking().first().getMatches().get(0);
        assertEquals(TabsActivity.class.getName(), opened.getComponent().getClassName());
        // The opened intent carries the match fields from the push: the matchee id, the match id
        // and the first name.
        assertEquals(dana, opened.getLongExtra(TabsActivity.EXTRA_MATCHEE_ID, -1));
        assertEquals(match.getMatchID(), opened.getStringExtra(TabsActivity.EXTRA_MATCH_ID));
        assertEquals("Dana", opened.getStringExtra(TabsActivity.EXTRA_NAME));

        TabsActivity activity = Robolectric.buildActivity(TabsActivity.class, opened).setup().get();
        // The intent makes the screen show the match dialog fragment under the tag match_dialog.
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("match_dialog")).getDialog();
        assertTrue(dialog.isShowing());
        // Starting the conversation opens the messages screen for this match and dismisses the
        // dialog.
        dialog.findViewById(R.id.dm_btn_startconv).performClick();
        Intent conversation = waitForStarted(DetailedMessagesActivity.class);
        assertEquals(match.getMatchID(), conversation.getStringExtra("matchId"));
        assertFalse(dialog.isShowing());

        // A second screen opened with the same intent shows the dialog again. Continuing dismisses
        // it, removes the fragment and leaves the pager on the feed page.
        TabsActivity again = Robolectric.buildActivity(TabsActivity.class, opened).setup().get();
        Dialog second = ((DialogFragment) again.getSupportFragmentManager().findFragmentByTag("match_dialog")).getDialog();
        second.findViewById(R.id.dm_btn_continue).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(second.isShowing());
        assertNull(again.getSupportFragmentManager().findFragmentByTag("match_dialog"));
        assertEquals(0, ((ViewPager) again.findViewById(R.id.at_vp_pager)).getCurrentItem());
    }
}
