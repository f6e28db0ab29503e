/*
 * Exercises the feed page of the tabs activity against the local backend, with candidates made
 * through the same account, payment and onboarding calls the app uses. The viewer is logged in
 * last so that the shared service and stored settings belong to the viewer when the activity
 * starts. Ratings are read back through the backend's ratingsBy, which maps a rated user's id to
 * the attitude string. After a button press the tests advance the main looper's clock so the
 * card's fling animation ends before the rating is looked for. The last test watches the fragment
 * lifecycle to catch whether the loading message shows at the moment the feed resumes.
 */
package com.privolia;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.appspot.gendr_dev.gendr.model.RateUsersRequest;
import com.appspot.gendr_dev.gendr.model.RatingDTO;
import com.appspot.gendr_dev.gendrMatches.model.MatchDTO;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.privolia.fragment.FeedFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 9: the feed page of the tabs shows candidate cards from the backend; like and dislike rate
 * the top card, a tap opens the profile, and the loading, empty and discovery-disabled states.
 */
public class FeedTest extends AppTestSupport {

    /**
     * A paid cis woman interested in cis men, made as the app's onboarding would; returns her id.
     */
    private long candidate(String email, String firstName, int age) {
        // Each candidate logs in as herself to onboard, which leaves her session stored; callers
        // must log in as the viewer afterwards.
        long id = createPaidUser(email, "secret1", firstName, age);
        login(email, "secret1");
        onboard("CISGENDER_FEMALE", Arrays.asList("CISGENDER_MALE"), 18, 100);
        return id;
    }

    /**
     * Null when the swipe view has no selected card; otherwise the card's name label, which reads
     * as the name, a comma and the age.
     */
    private static String topCardName(SwipeFlingAdapterView cards) {
        View top = cards.getSelectedView();
        return top == null ? null : ((TextView) top.findViewById(R.id.is_tv_name)).getText().toString();
    }

    /**
     * A down and an up 50 ms apart at the view's centre, so it registers as a tap rather than a
     * swipe.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * The viewer is liked by the second candidate beforehand, so the viewer's like later makes
     * exactly one match while the dislike of the first makes none.
     */
    @Test
    public void feedShowsCandidatesAndTheButtonsAndATapActOnTheTopCard() {
        // Only created here; login and onboarding come after the candidates so the viewer's
        // session is the last one stored.
        long viewer = createPaidUser("viewer@example.com", "secret1", "Sam", 30);
        long alice = candidate("alice@example.com", "Alice", 25);
        long beth = candidate("beth@example.com", "Beth", 27);
        // Sent while the second candidate's session is the stored one, so this rating is hers, of
        // the viewer.
        RatingDTO bethLikesViewer = new RatingDTO();
        bethLikesViewer.setRateeId(viewer);
        bethLikesViewer.setAttitude("LIKE");
        service.rate(new RateUsersRequest().setRatingDTOs(Arrays.asList(bethLikesViewer))).toBlocking().first();
        login("viewer@example.com", "secret1");
        onboard("CISGENDER_MALE", Arrays.asList("CISGENDER_FEMALE"), 18, 100);

        TabsActivity activity = Robolectric.buildActivity(TabsActivity.class).setup().get();
        SwipeFlingAdapterView cards = (SwipeFlingAdapterView) activity.findViewById(R.id.ff_sv_swipeview);
        // Cards arrive from a background request, so poll until both are in the adapter.
        waitFor("both candidates as cards", () -> cards.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, cards.getVisibility());
        // Candidates come in creation order, so the first one made is on top.
        assertEquals("Alice, 25", topCardName(cards));

        // A tap on the top card opens that candidate's profile.
        tap(cards.getSelectedView());
        // The profile intent names the candidate by id under profile_id; the default of -1 would
        // show up if the extra were missing.
        Intent profile = waitForStarted(ProfileActivity.class);
        assertEquals(alice, profile.getLongExtra("profile_id", -1));

        activity.findViewById(R.id.ff_btn_dislike).performClick();
        // Each poll moves the looper's clock on a second so the card's fling ends and the rating
        // goes out.
        flingUntil("the dislike to reach the backend", () -> "DISLIKE".equals(backend.ratingsBy(viewer).get(alice)));
        waitFor("the next card on top", () -> "Beth, 27".equals(topCardName(cards)));

        // Swipes closer together than 200 ms count as one, so the next one waits that long.
        long swiped = System.currentTimeMillis();
        // Polls the wall clock for 250 ms, a margin past the 200 ms window.
        waitFor("the swipe pause", () -> System.currentTimeMillis() - swiped > 250);

        activity.findViewById(R.id.ff_btn_like).performClick();
        flingUntil("the like to reach the backend", () -> "LIKE".equals(backend.ratingsBy(viewer).get(beth)));
        // Exactly two ratings, so the earlier tap on the card did not rate it.
        assertEquals(2, backend.ratingsBy(viewer).size());
        List<MatchDTO> matches = service.getMatches().toBlocking().first().getMatches();
        // The like answers the second candidate's earlier like, giving one match, with her.
        assertEquals(1, matches.size());
        assertEquals(beth, (long) matches.get(0).getUserID());
    }

    /**
     * A drag started within 200 ms of a button fling must rate the card under the finger instead
     * of being merged into the earlier swipe.
     */
    @Test
    public void aCardFlungSoonAfterAnotherIsTheOneRated() {
        long viewer = createPaidUser("viewer@example.com", "secret1", "Sam", 30);
        long alice = candidate("alice@example.com", "Alice", 25);
        long beth = candidate("beth@example.com", "Beth", 27);
        login("viewer@example.com", "secret1");
        onboard("CISGENDER_MALE", Arrays.asList("CISGENDER_FEMALE"), 18, 100);

        TabsActivity activity = Robolectric.buildActivity(TabsActivity.class).setup().get();
        SwipeFlingAdapterView cards = (SwipeFlingAdapterView) activity.findViewById(R.id.ff_sv_swipeview);
        waitFor("both candidates as cards", () -> cards.getAdapter().getCount() == 2);
        activity.findViewById(R.id.ff_btn_dislike).performClick();
        // Advances only the looper's clock by 250 ms, enough for the dislike's fling to end and
        // the second card to come up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals("Beth, 27", topCardName(cards));

        // Dragged off to the right within 200 ms of the dislike.
        View card = cards.getSelectedView();
        long now = SystemClock.uptimeMillis();
        float x = card.getWidth() / 2f;
        float y = card.getHeight() / 2f;
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moves one full card width to the right in 20 ms of event time, far enough to fling the
        // card out as a like.
        card.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x + card.getWidth(), y, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, x + card.getWidth(), y, 0));
        // Runs the dragged card's fling animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));

        // Both ratings must arrive separately: the first candidate disliked, the second liked.
        waitFor("both ratings on the backend", () -> backend.ratingsBy(viewer).size() == 2);
        assertEquals("DISLIKE", backend.ratingsBy(viewer).get(alice));
        assertEquals("LIKE", backend.ratingsBy(viewer).get(beth));
    }

    /**
     * Discovery is off on the backend and in the stored settings before the feed is built.
     */
    @Test
    public void feedWithDiscoveryOffShowsOnlyThatPanelUntilTurnedBackOn() {
        long viewer = loggedInUser("viewer@example.com");
        service.updateCanBeDiscovered(false).toBlocking().first();
        preferences.setDiscoveryEnabled(false);

        // The callback below is registered between resume() and visible(), and records what the
        // feed fragment shows when it resumes.
        ActivityController<TabsActivity> controller = Robolectric.buildActivity(TabsActivity.class)
                .create().start().postCreate(null).resume();
        TabsActivity activity = controller.get();
        boolean[] loadingOnResume = new boolean[1];
        // Not recursive (false), so only fragments managed directly by the activity's fragment
        // manager are reported.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentResumed(FragmentManager fm, Fragment f) {
                        if (f instanceof FeedFragment) {
                            // isShown is true only if the view and each of its ancestors are
                            // visible, so this records whether loading is on screen at that
                            // moment.
                            loadingOnResume[0] = f.getView().findViewById(R.id.ff_tv_loading_message).isShown();
                        }
                    }
                }, false);
        controller.visible();
        assertFalse("no loading while discovery is off", loadingOnResume[0]);
        // Only the discovery-disabled panel is visible; the card stack is GONE.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ff_ll_discovery_disabled).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ff_sv_swipeview).getVisibility());

        // Turning discovery on updates the backend and the stored setting, each polled for below
        // because they finish asynchronously.
        activity.findViewById(R.id.ff_btn_enable_discovery).performClick();
        waitFor("discovery turned on", () -> backend.preferencesOf(viewer).getCanBeDiscovered());
        waitFor("discovery stored", () -> preferences.getDiscoveryEnabled());
        // No candidates exist, so the feed ends in its empty state, with loading and the discovery
        // panel both gone.
        waitFor("the empty feed", () -> activity.findViewById(R.id.ff_tv_empty_message).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ff_rl_empty_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ff_tv_loading_message).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ff_ll_discovery_disabled).getVisibility());
    }
}
