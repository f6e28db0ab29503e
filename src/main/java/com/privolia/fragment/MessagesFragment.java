/*
 * Shows the user's matches in a vertical list, fetching them from the service each time the
 * fragment resumes or its page becomes visible while resumed. Each response is split into two
 * lists. Matches with no last message content keep the order the server sent. Matches with a last
 * message are sorted newest first. Both lists go into a fresh MessagesAdapter whose click
 * callbacks open a conversation for the tapped match or the tapped user's profile. Pending
 * requests live in one CompositeSubscription that onPause clears.
 */
package com.privolia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.appspot.gendr_dev.gendrMatches.model.FetchMatchesResponse;
import com.appspot.gendr_dev.gendrMatches.model.MatchDTO;
import com.google.api.client.util.DateTime;
import com.privolia.DetailedMessagesActivity;
import com.privolia.ProfileActivity;
import com.privolia.R;
import com.privolia.adapter.MessagesAdapter;
import com.privolia.interfaces.MessageClickListener;
import com.privolia.network.IPrivoLiaService;
import com.privolia.network.PrivoLiaService;
import com.privolia.utils.PrivoLiaSubscriber;
import com.privolia.utils.UserUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MessagesFragment extends BaseFragment {

    private static String TAG = "MessagesFragment";

    /**
     * Set in onCreate, which runs before onResume; setUserVisibleHint only fetches once resumed,
     * so getMatches has a service whenever it is called.
     */
    IPrivoLiaService privoLiaService;
    CompositeSubscription compositeSubscription = new CompositeSubscription();

    /**
     * Holds the last response's list exactly as returned, which may be null; the two lists below
     * are the ones passed to the adapter.
     */
    List<MatchDTO> matchesList = new ArrayList<>();
    /**
     * The same two list objects are cleared and refilled on every response, and refreshAdapter
     * hands them to the adapter and to the click listener, so a clicked index is read against
     * their latest contents.
     */
    List<MatchDTO> newMatchesList = new ArrayList<>();
    List<MatchDTO> oldMatchesList = new ArrayList<>();

    @Bind(R.id.fm_rv_messages_matches) RecyclerView messagesMatches;

    // Most recent last message first
    private Comparator<? super MatchDTO> matchesComparator = new Comparator<MatchDTO>()
    {
        @Override
        public int compare(MatchDTO o1, MatchDTO o2) {
            // The arguments are swapped to sort in descending order: if A's last message time is
            // 2000 and B's is 1000, Long.compare(1000, 2000) is negative, so A is placed before B.
            return Long.compare(o2.getLastMessageTime().getValue(), o1.getLastMessageTime().getValue());
        }
    };

    public MessagesFragment() {
    }

    public static MessagesFragment newInstance() {
        return new MessagesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        privoLiaService = PrivoLiaService.getInstance(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_messages, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before the layout manager is set, because it is what fills
        // messagesMatches.
        ButterKnife.bind(this, view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        messagesMatches.setLayoutManager(layoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();
        getMatches();
    }

    /**
     * Pending requests are dropped with the screen; onResume asks again.
     */
    @Override
    public void onPause() {
        super.onPause();
        compositeSubscription.clear();
    }

    public void getMatches() {
        // This may run twice in a row, from onResume and from setUserVisibleHint. Each call adds
        // another subscription, until onPause. The request runs on a new thread and results come
        // back on the main thread, where the adapter is replaced.
        compositeSubscription.add(privoLiaService.getMatches()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PrivoLiaSubscriber<FetchMatchesResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.e(TAG, "Operation completed");
                    }

                    @Override
                    public void onErrorResponse(Throwable e) {
                        Log.e(TAG, "Failed to get matches", e);
                    }

                    @Override
                    public void onNext(FetchMatchesResponse response) {
                        // When this is null, the check below leaves both lists empty, and the
                        // adapter is still rebuilt, showing no entries.
                        matchesList = response.getMatches();

                        newMatchesList.clear();
                        oldMatchesList.clear();

                        // A match counts as new while it has no last message content; new matches
                        // keep their arrival order.
                        if(matchesList != null)
                            for (MatchDTO match : matchesList)
                                if(match.getLastMessageContent() == null)
                                    newMatchesList.add(match);
                                else
                                    oldMatchesList.add(match);

                        // Only the old matches are sorted, and the comparator reads each one's
                        // last message time.
                        Collections.sort(oldMatchesList, matchesComparator);

                        refreshAdapter(newMatchesList, oldMatchesList);

                    }
                })
        );

    }

    /**
     * Builds a new adapter on every call instead of updating the current one, then swaps it onto
     * the list. Click positions index into the list they belong to: onOldMessageClick(2) opens the
     * third entry of oldMatchesList.
     */
    public void refreshAdapter(final List<MatchDTO> newMatchesList, final List<MatchDTO> oldMatchesList) {
        messagesMatches.setHasFixedSize(true);
        final MessagesAdapter messagesAdapter = new MessagesAdapter(getActivity(), oldMatchesList, newMatchesList);
        messagesAdapter.setMessageOnClickInterface(new MessageClickListener() {
            @Override
            public void onOldMessageClick(int position) {
                // ID and match time come from the same entry, so the conversation opens for
                // exactly the tapped match.
                startConversation(oldMatchesList.get(position).getMatchID(), oldMatchesList.get(position).getMatchTime());
            }

            @Override
            public void onNewMessageClick(int position) {
                startConversation(newMatchesList.get(position).getMatchID(), newMatchesList.get(position).getMatchTime());
            }

            @Override
            public void onProfileClick(long userId, String name, int age) {
                Intent goToProfile = new Intent(getActivity(), ProfileActivity.class);
                goToProfile.putExtra(ProfileActivity.EXTRA_USER_ID, userId);
                goToProfile.putExtra(ProfileActivity.EXTRA_NAME_AGE, UserUtil.createPresentationLabel(name, age));
                startActivity(goToProfile);
            }
        });
        messagesMatches.setAdapter(messagesAdapter);
    }

    /**
     * The extras use the plain keys "matchId" and "timeSince", so the conversation screen must
     * read the same spellings; DateTime is passed as a Serializable extra.
     */
    private void startConversation(String matchID, DateTime timeSince) {
        Intent goToConversation = new Intent(getActivity(), DetailedMessagesActivity.class);
        goToConversation.putExtra("matchId", matchID);
        goToConversation.putExtra("timeSince", timeSince);
        startActivity(goToConversation);
    }

    /**
     * Refreshes when the page becomes visible while resumed, in addition to the refresh in
     * onResume.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the fragment is resumed nothing is fetched here, since onResume fetches anyway;
        // hiding the page fetches nothing.
        if (isVisibleToUser && isResumed()) {
            getMatches();
        }
    }
}
