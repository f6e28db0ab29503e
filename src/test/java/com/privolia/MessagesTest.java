/*
 * Robolectric tests of the Messages tab and of a single conversation, run against the backend
 * reached through `service`, `backend` and the login helpers of AppTestSupport. Each scenario
 * first builds its state through the API: users, mutual likes that make a match, and messages sent
 * as either party. It then builds an activity and polls the rendered RecyclerViews with waitFor
 * until the asynchronous loads have landed. The helpers switch the logged-in account, so call
 * order matters: match and sendAs each leave the session as a named user, and any later service
 * call acts as that user.
 */
package com.privolia;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.appspot.gendr_dev.gendr.model.RateUsersRequest;
import com.appspot.gendr_dev.gendr.model.RatingDTO;
import com.appspot.gendr_dev.gendrMatches.model.MatchDTO;
import com.appspot.gendr_dev.gendrMatches.model.MessageDTO;
import com.google.api.client.util.DateTime;
import com.privolia.adapter.MatchesAdapter;
import com.privolia.fragment.MessagesFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Jobs 11 and 12: the matches and conversations list on the Messages page, and one conversation.
 * A tall screen keeps every row of the lists laid out.
 */
@Config(qualifiers = "w360dp-h1200dp")
public class MessagesTest extends AppTestSupport {

    /**
     * Both users like each other, as the feed would send it; the second like makes the match.
     * Ends logged in as the first user.
     */
    private String match(String email, long userId, String otherEmail, long otherId) {
        // The other user likes first and the named user likes back. That order leaves the session
        // as `email`, the account whose getMatches call follows.
        login(otherEmail, "secret1");
        like(userId);
        login(email, "secret1");
        like(otherId);
        // getMatches runs as `email`, so this scans that user's matches for the one whose other
        // party is otherId and returns the first such match ID.
        for (MatchDTO match : service.getMatches().toBlocking().first().getMatches()) {
            if (match.getUserID() == otherId) {
                return match.getMatchID();
            }
        }
        // Reached when no returned match has otherId, for example when one of the two likes did
        // not register.
        throw new AssertionError("No match with " + otherId);
    }

    private void like(long userId) {
        // Sends one LIKE for userId as whoever is logged in. Blocking on first() makes the rating
        // land before the caller's next login switches the session.
        service.rate(new RateUsersRequest().setRatingDTOs(Arrays.asList(
                new RatingDTO().setRateeId(userId).setAttitude("LIKE")))).toBlocking().first();
    }

    /**
     * Sends as the given user, then logs back in as backToEmail.
     */
    private void sendAs(String senderEmail, String matchId, String text, String backToEmail) {
        login(senderEmail, "secret1");
        // Blocking on first() stores the message before the session switches back.
        service.sendMessage(matchId, text).toBlocking().first();
        login(backToEmail, "secret1");
    }

    /**
     * Reads the view with viewId from each attached child and skips children that lack it, so rows
     * of another type drop out. Only laid-out children are seen, not every adapter item.
     */
    private static List<String> texts(RecyclerView list, int viewId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(viewId);
            if (text != null) {
                out.add(text.getText().toString());
            }
        }
        return out;
    }

    /**
     * index is a child position among attached views, not an adapter position. The two agree only
     * while the list is unscrolled and every row is attached.
     */
    private static View row(RecyclerView list, int index) {
        return list.getChildAt(index);
    }

    @Test
    public void anEmptyNewMatchesRowShowsItsNote() {
        // With no matches at all the adapter still reports one item, the row that carries the
        // note.
        MatchesAdapter matches = new MatchesAdapter(app, new ArrayList<>());
        assertEquals(1, matches.getItemCount());
        // The holder's itemView is itself the TextView showing the note.
        RecyclerView.ViewHolder holder = matches.onCreateViewHolder(new FrameLayout(app), matches.getItemViewType(0));
        assertEquals(app.getString(R.string.no_new_matches), ((TextView) holder.itemView).getText().toString());
    }

    /**
     * Has no assertion: the test passes as long as setUserVisibleHint on a fragment with no view
     * or activity yet does not throw.
     */
    @Test
    public void thePagerMayShowTheMessagesPageBeforeItIsCreated() {
        // It fetches once resumed instead.
        MessagesFragment.newInstance().setUserVisibleHint(true);
    }

    @Test
    public void messagesPageListsNewMatchesAndConversationsNewestFirstAndTapsOpenThem() {
        long me = loggedInUser("sam@example.com");
        long ann = createPaidUser("ann@example.com", "secret1", "Ann", 25);
        long bea = createPaidUser("bea@example.com", "secret1", "Bea", 26);
        long cid = createPaidUser("cid@example.com", "secret1", "Cid", 27);
        String withAnn = match("sam@example.com", me, "ann@example.com", ann);
        String withBea = match("sam@example.com", me, "bea@example.com", bea);
        // The three matches are made in the order Ann, Bea, Cid, all from Sam's side, so the
        // session ends as Sam.
        String withCid = match("sam@example.com", me, "cid@example.com", cid);
        // Bea's conversation was matched earlier, Cid's has the later message: Cid's comes first.
        sendAs("bea@example.com", withBea, "Hello from Bea", "sam@example.com");
        long sentToBea = System.currentTimeMillis();
        // Waiting until the clock has moved past sentToBea makes Cid's message strictly later than
        // Bea's, so the newest-first order cannot tie.
        waitFor("the clock to move on", () -> System.currentTimeMillis() > sentToBea);
        // Sent as Sam, because sendAs just logged back in as Sam.
        service.sendMessage(withCid, "Hello Cid").toBlocking().first();

        TabsActivity tabs = Robolectric.buildActivity(TabsActivity.class).setup().get();
        ((ViewPager) tabs.findViewById(R.id.at_vp_pager)).setCurrentItem(1);
        // Page index 1 of the pager is the Messages page.
        RecyclerView list = (RecyclerView) tabs.findViewById(R.id.fm_rv_messages_matches);
        // Ann has no messages, so she has no conversation row. Only the Bea and Cid rows carry
        // im_tv_name, which gives a count of two.
        waitFor("two conversations", () -> texts(list, R.id.im_tv_name).size() == 2);

        assertEquals(Arrays.asList("Cid", "Bea"), texts(list, R.id.im_tv_name));
        assertEquals(Arrays.asList("Hello Cid", "Hello from Bea"), texts(list, R.id.im_tv_last_message));
        // Child 1 of the list is the new-matches strip. Ann, matched but never messaged, is its
        // only card, and it shows name and age as "Ann, 25".
        RecyclerView newMatches = (RecyclerView) row(list, 1).findViewById(R.id.inms_rv_matches);
        waitFor("the new match card", () -> newMatches.getChildCount() == 1);
        assertEquals("Ann, 25", texts(newMatches, R.id.inm_tv_name).get(0));

        // A conversation row opens that conversation, its photo the other user's profile.
        row(list, 4).findViewById(R.id.im_ll_message).performClick();
        // Child 4 is Bea's conversation and child 3 is Cid's, matching the Cid-then-Bea order.
        // waitForStarted returns the intent of the activity that was started.
        assertEquals(withBea, waitForStarted(DetailedMessagesActivity.class).getStringExtra("matchId"));
        row(list, 3).findViewById(R.id.im_iv_photo).performClick();
        // A missing profile_id would fall back to -1 and fail against Cid's ID.
        assertEquals(cid, waitForStarted(ProfileActivity.class).getLongExtra("profile_id", -1));

        // So do the new match card and its photo.
        newMatches.getChildAt(0).findViewById(R.id.inm_ll_new_match_card).performClick();
        assertEquals(withAnn, waitForStarted(DetailedMessagesActivity.class).getStringExtra("matchId"));
        newMatches.getChildAt(0).findViewById(R.id.inm_iv_photo).performClick();
        assertEquals(ann, waitForStarted(ProfileActivity.class).getLongExtra("profile_id", -1));
    }

    private List<MessageDTO> storedMessages(String matchId) {
        // A timestamp at the epoch asks for every message since 1970, so this returns the whole
        // stored conversation.
        return service.getMessages(matchId, new DateTime(new Date(0))).toBlocking().first().getMessages();
    }


    @Test
    public void conversationShowsMessagesOldestFirstSendsAndShowsAPushedMessage() {
        long me = loggedInUser("sam@example.com");
        long ann = createPaidUser("ann@example.com", "secret1", "Ann", 25);
        String matchId = match("sam@example.com", me, "ann@example.com", ann);
        // This session is followed by a wait for the device's push token to reach the backend. The
        // message pushed later in the test needs that token.
        loginWithEmail("sam@example.com", "secret1");
        waitFor("the device's push token on the backend", () -> backend.pushTokenOf(me) != null);
        sendAs("ann@example.com", matchId, "Hi Sam", "sam@example.com");
        service.sendMessage(matchId, "Hi Ann").toBlocking().first();

        // timeSince is set to now; the two existing messages are still expected to show.
        Intent intent = new Intent(app, DetailedMessagesActivity.class)
                .putExtra("matchId", matchId).putExtra("timeSince", new DateTime(new Date()));
        DetailedMessagesActivity activity = Robolectric.buildActivity(DetailedMessagesActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.fdm_rv_messages);
        waitFor("the conversation", () -> texts(list, R.id.idm_tv_text).size() == 2);

        // Ann's message was sent before Sam's, so oldest first puts "Hi Sam" on top.
        assertEquals(Arrays.asList("Hi Sam", "Hi Ann"), texts(list, R.id.idm_tv_text));
        // Only the other user's messages carry a photo.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.idm_iv_photo).getVisibility());
        // Row 1 is Sam's own message, so its photo is gone.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.idm_iv_photo).getVisibility());

        // Sending stores the message and the list shows it.
        EditText field = (EditText) activity.findViewById(R.id.fdm_et_message);
        field.setText("How are you?");
        activity.findViewById(R.id.fdm_iv_send).performClick();
        // The field is cleared as soon as Send is clicked.
        assertEquals("", field.getText().toString());
        waitFor("the sent message", () -> texts(list, R.id.idm_tv_text).size() == 3);
        assertEquals(Arrays.asList("Hi Sam", "Hi Ann", "How are you?"), texts(list, R.id.idm_tv_text));
        List<MessageDTO> stored = storedMessages(matchId);
        // Index 2 of the stored list is the third message, the one just sent, and its sender must
        // be Sam.
        assertEquals("How are you?", stored.get(2).getContent());
        assertEquals(me, (long) stored.get(2).getSenderID());

        // Empty text is not sent.
        ShadowLooper.idleMainLooper();
        // The field is still empty from the previous send. The store count of 4, checked below
        // rather than 5, proves this click sent nothing.
        activity.findViewById(R.id.fdm_iv_send).performClick();

        // A message from the other user is pushed to this device and the open conversation shows it.
        sendAs("ann@example.com", matchId, "Fine, thanks", "sam@example.com");
        // Sent as Ann through the backend and not through this screen, so it can only appear by
        // being pushed to the device.
        waitFor("the new message", () -> texts(list, R.id.idm_tv_text).contains("Fine, thanks"));
        assertEquals(Arrays.asList("Hi Sam", "Hi Ann", "How are you?", "Fine, thanks"), texts(list, R.id.idm_tv_text));
        assertEquals(4, storedMessages(matchId).size());

        // The other sender's photo opens their profile.
        row(list, 3).findViewById(R.id.idm_iv_photo).performClick();
        // Child 3 is Ann's newest message and carries her photo; its click opens her profile.
        assertEquals(ann, waitForStarted(ProfileActivity.class).getLongExtra("profile_id", -1));
    }
}
