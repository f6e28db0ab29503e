/*
 * Shows a swipeable stack of candidate users and sends a like or dislike rating for each card that
 * leaves the stack. Candidates come one at a time from CurrentHomeFeedContext through an RxJava
 * chain that runs on an I/O thread and delivers on the main thread; they are appended to feedList
 * and shown through the adapter. The first card is removed when a swipe ends, and a stack that is
 * nearly empty asks for another candidate. Four private methods switch the screen between the
 * loading, cards, empty and discovery-disabled states. Network subscriptions go into one
 * CompositeSubscription that is cleared in onDestroy, and the fragment stays on the event bus from
 * onCreate to onDestroy so it can reload the feed when preferences change.
 */
package com.privolia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appspot.gendr_dev.gendr.model.BaseResponse;
import com.appspot.gendr_dev.gendr.model.RateUsersRequest;
import com.appspot.gendr_dev.gendr.model.RatingDTO;
import com.appspot.gendr_dev.gendr.model.UserDTO;
import com.google.common.base.Optional;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.squareup.otto.Subscribe;
import com.privolia.ProfileActivity;
import com.privolia.R;
import com.privolia.adapter.FeedCardAdapter;
import com.privolia.event.EventBusSingleton;
import com.privolia.event.OnPreferencesUpdatedEvent;
import com.privolia.homefeed.CurrentHomeFeedContext;
import com.privolia.homefeed.RestHomeFeedFetcher;
import com.privolia.network.PrivoLiaService;
import com.privolia.utils.NullTarget;
import com.privolia.utils.PicassoImageLoader;
import com.privolia.utils.PreferenceUtils;
import com.privolia.utils.PrivoLiaSubscriber;
import com.privolia.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FeedFragment extends BaseFragment {

    private static String TAG = "FeedFragment";

    PreferenceUtils preferenceUtils;
    /**
     * Time of the last accepted card removal, in milliseconds. Because it starts at 0, the first
     * removal always passes the 200 ms check.
     */
    private long lastSwipeTs = 0;
    private static final long SWIPE_TRESH = 200L;

    public static FeedFragment newInstance() {
        return new FeedFragment();
    }

    PrivoLiaService privoLiaService;
    /**
     * Holds the feed, rating and discovery subscriptions so onDestroy can cancel them together.
     */
    CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Bind(R.id.ff_sv_swipeview) SwipeFlingAdapterView swipeableCards;
    @Bind(R.id.ff_ll_buttons) LinearLayout buttons;

    @Bind(R.id.ff_ll_discovery_disabled) LinearLayout discoveryDisabledView;
    @Bind(R.id.ff_tv_discovery_disabled) TextView discoveryDisabledMessage;

    @Bind(R.id.ff_rl_empty_view) RelativeLayout emptyView;
    @Bind(R.id.ff_tv_empty_message) TextView emptyViewMessage;
    @Bind(R.id.ff_tv_loading_message) TextView loadingMessage;
    @Bind(R.id.ff_pb_loading) ProgressBar loadingAnim;

    AlphaAnimation alphaAnimation;


    FeedCardAdapter adapter;
    /**
     * Cards in stack order. Index 0 is the top card, which removeFirstObjectInAdapter drops, and
     * new candidates are appended at the end.
     */
    List<UserDTO> feedList = new ArrayList<>();
    /**
     * Ratings waiting to be sent. The list is filled from stored liked and disliked ids when the
     * view is created, and each swipe replaces it with a single entry.
     */
    List<RatingDTO> ratingDTOList = new ArrayList<>();
    private CurrentHomeFeedContext mCurrentHomeFeedContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceUtils = PreferenceUtils.getInstance(getActivity());
        privoLiaService = PrivoLiaService.getInstance(getActivity());
        // The feed context must exist before onViewCreated registers its new-element listener and
        // before onResume may ask it for a candidate.
        mCurrentHomeFeedContext = new CurrentHomeFeedContext(
                new RestHomeFeedFetcher(privoLiaService), 20, 15);

        adapter = new FeedCardAdapter(getActivity() , R.layout.item_stack, feedList );
        // Registered here and unregistered in onDestroy, so preference events reach the fragment
        // for its whole life.
        EventBusSingleton.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusSingleton.getInstance().unregister(this);
        // clear unsubscribes every pending request, so its callbacks no longer run after the
        // fragment is destroyed.
        compositeSubscription.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("TAG", "onResume!");
        // Disabled discovery takes precedence: the notice is shown and nothing is fetched, even
        // when feedList is empty.
        if (!preferenceUtils.getDiscoveryEnabled()) {
            showDiscovery();
        } else if (feedList.isEmpty()) {
            // Fetch only when discovery is on and there are no cards, so coming back to the
            // fragment keeps the stack it already had.
            loadNextCandidate();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feed, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("TAG", "onViewCreated!");
        // Rebuilds pending ratings from stored ids. Each id must parse as a long, or
        // Long.parseLong throws NumberFormatException and view creation fails.
        for (String userId : preferenceUtils.getLikedUserIds()) {
            RatingDTO rating = new RatingDTO();
            rating.setRateeId(Long.parseLong(userId));
            rating.setAttitude("LIKE");
            ratingDTOList.add(rating);
        }
        for (String userId : preferenceUtils.getDislikedUserIds()) {
            RatingDTO rating = new RatingDTO();
            rating.setRateeId(Long.parseLong(userId));
            rating.setAttitude("DISLIKE");
            ratingDTOList.add(rating);
        }

        // Binding must come before the listener setup below, which dereferences swipeableCards.
        ButterKnife.bind(this, view);

        alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(1000);

        swipeableCards.setOnItemClickListener(new SwipeFlingAdapterView.OnItemClickListener() {
            @Override
            public void onItemClicked(int itemPosition, Object dataObject) {
                Intent profileActivity = new Intent(getActivity(), ProfileActivity.class);
                // itemPosition is used directly as an index into feedList, so this relies on the
                // stack showing feedList in the same order.
                profileActivity.putExtra(ProfileActivity.EXTRA_USER_ID, feedList.get(itemPosition).getId());
                profileActivity.putExtra(ProfileActivity.EXTRA_NAME_AGE, UserUtil.createPresentationLabel(feedList.get(itemPosition)));
                startActivity(profileActivity);
            }
        });

        swipeableCards.setAdapter(adapter);
        // A Handler made without a looper uses the current thread's looper. That is the main
        // thread here, because onViewCreated runs there.
        final Handler currentThreadHandler = new Handler();
        mCurrentHomeFeedContext.setOnNewElementLoadedListener(new CurrentHomeFeedContext.OnNewElementLoadedListener() {
            @Override
            // Posts the caching back to the thread that created the handler
            public void onNewCandidateLoaded(@NonNull final UserDTO newCandidate) {
                currentThreadHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        cacheImage(newCandidate);
                    }
                });
            }
        });
        swipeableCards.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {
            @Override
            public void removeFirstObjectInAdapter() {
                Log.d(TAG, "removeFirstObjectInAdapter");

                // Drops a removal that comes within 200 ms of the last accepted one. Example: with
                // lastSwipeTs at 5000, a call at 5150 returns (150 < 200), while a call at 5250
                // proceeds and sets lastSwipeTs to 5250.
                if ((System.currentTimeMillis() - lastSwipeTs) < SWIPE_TRESH) {
                    return;
                }

                lastSwipeTs = System.currentTimeMillis();

                if (feedList != null && !feedList.isEmpty()) {
                    feedList.remove(0);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onLeftCardExit(Object dataObject) {
                // The card that left is rated, also when its removal above was dropped.
                rateLikeDislike((UserDTO) dataObject, "DISLIKE");
                Log.d(TAG, "onLeftCardExit");
            }

            @Override
            public void onRightCardExit(Object dataObject) {

                rateLikeDislike((UserDTO) dataObject, "LIKE");
                Log.d(TAG, "onRightCardExit");
            }

            @Override
            public void onAdapterAboutToEmpty(int itemsInAdapter) {
                Log.d(TAG, "onAdapterAboutToEmpty(" + itemsInAdapter + ")");
                // The stack is about to run out, so one more candidate is requested.
                // loadNextCandidate shows the loading state only if feedList is already empty.
                loadNextCandidate();
            }

            @Override
            public void onScroll(float scrollProgressPercent) {
            }
        });
    }

    @Subscribe
    public void onPreferencesUpdatedEvent(OnPreferencesUpdatedEvent event) {
        // Old cards are cleared and the adapter notified before the context is reset, so the fetch
        // below starts from the reset context with an empty stack.
        feedList.clear();
        adapter.notifyDataSetChanged();
        mCurrentHomeFeedContext.clearContext();
        loadNextCandidate();
    }

    private void loadNextCandidate() {
        // The loading state takes over the screen only when there is nothing to show. With cards
        // present, the fetch runs behind them.
        if (feedList.isEmpty()) {
            showLoading();
        }
        // getNextElement runs on an I/O thread, and the result comes back on the main thread,
        // where feedList and the views may be changed. An absent Optional adds nothing; the screen
        // then shows cards if any remain and the empty state otherwise.
        compositeSubscription.add(mCurrentHomeFeedContext.getNextElement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Optional<UserDTO>>() {
                    @Override
                    public void call(Optional<UserDTO> optUser) {
                        if (optUser.isPresent()) {
                            feedList.add(optUser.get());
                            adapter.notifyDataSetChanged();
                        }
                        if (!feedList.isEmpty()) {
                            showCards();
                        } else {
                            showEmpty();
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d(TAG, "Could not process getNextElement", throwable);
                        // Leave the loading state when there are no cards to show
                        if (feedList.isEmpty()) {
                            showEmpty();
                        }
                    }
                }));
    }

    @OnClick(R.id.ff_btn_dislike)
    public void onDislike() {
        // getTopCardListener is null when no card is on top, so a tap on an empty stack does
        // nothing.
        if (swipeableCards.getTopCardListener() == null) {
            return;
        }

        // selectLeft sends the top card off to the left, the same as a left swipe.
        swipeableCards.getTopCardListener().selectLeft();
    }

    @OnClick(R.id.ff_btn_like)
    public void onLike() {
        if (swipeableCards.getTopCardListener() == null) {
            return;
        }

        swipeableCards.getTopCardListener().selectRight();
    }

    @OnClick(R.id.ff_btn_enable_discovery)
    public void onEnableDiscoveryClick() {
        // This only asks the server. The preference and the screen change later, in
        // updateCanBeDiscovered's onNext, once a response arrives.
        updateCanBeDiscovered(true);
    }

    private void showLoading() {
        // Hides the stack and buttons and shows the empty container with only the spinner and
        // loading text. discoveryDisabledView is left as it was.
        swipeableCards.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        loadingMessage.setVisibility(View.VISIBLE);
        loadingAnim.setVisibility(View.VISIBLE);

        emptyViewMessage.setVisibility(View.GONE);
        buttons.setVisibility(View.GONE);
    }

    private void showCards() {
        // The only state that shows the like and dislike buttons, and it also hides the
        // discovery-disabled notice.
        swipeableCards.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        loadingMessage.setVisibility(View.GONE);
        loadingAnim.setVisibility(View.GONE);
        buttons.setVisibility(View.VISIBLE);
        discoveryDisabledView.setVisibility(View.GONE);
    }

    private void showEmpty() {
        // Reuses emptyView, this time with the message in place of the spinner.
        swipeableCards.setVisibility(View.GONE);
        buttons.setVisibility(View.GONE);
        loadingMessage.setVisibility(View.GONE);
        loadingAnim.setVisibility(View.GONE);

        emptyView.setVisibility(View.VISIBLE);
        emptyViewMessage.setVisibility(View.VISIBLE);
    }

    private void showDiscovery() {
        String message = getString(R.string.discovery_disabled_message);
        SpannableString styledMessage = new SpannableString(message);
        // The string resource must contain a line break. Text before the first break is drawn at
        // 1.7 times the size, and the rest, break included, at 0.9 times.
        styledMessage.setSpan(new RelativeSizeSpan(1.7f), 0, message.indexOf("\n"), 0);
        styledMessage.setSpan(new RelativeSizeSpan(0.9f), message.indexOf("\n"), message.length(), 0);
        discoveryDisabledMessage.setText(styledMessage);

        swipeableCards.setVisibility(View.GONE);
        buttons.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        discoveryDisabledView.setVisibility(View.VISIBLE);
    }

    private void cacheImage(UserDTO user) {
        // Starts loading the candidate's profile image before its card is shown, handing the
        // result to a NullTarget rather than to a view.
        PicassoImageLoader.getInstance(getActivity()).load(new NullTarget(), user.getProfileImageUrl());
    }

    private void rate(RateUsersRequest request) {
        // The request is sent on a new thread and handled on the main thread. Errors are only
        // logged, and ratingDTOList is cleared only when the server accepts the rating.
        compositeSubscription.add(privoLiaService.rate(request).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PrivoLiaSubscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.e(TAG, "Rated an user!");
                    }

                    @Override
                    public void onErrorResponse(Throwable e) {
                        Log.e(TAG, "Failed to rate user", e);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // Boolean.TRUE.equals treats a null success flag as a failure without
                        // unboxing it.
                        if (!Boolean.TRUE.equals(response.getSuccess())) {
                            Log.e(TAG, "Rating was not accepted");
                            return;
                        }
                        // We just clear the list. No need to do anything more.
                        ratingDTOList.clear();
                    }

                }));
    }

    private void updateCanBeDiscovered(final boolean isDiscovered) {
        compositeSubscription.add(privoLiaService.updateCanBeDiscovered(isDiscovered)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PrivoLiaSubscriber<BaseResponse>() {

                    @Override
                    public void onCompleted() {
                        Log.e(TAG, "Operation completed");
                    }

                    @Override
                    public void onErrorResponse(Throwable e) {
                        Log.e(TAG, "Failed to update preferences", e);
                    }

                    @Override
                    public void onNext(BaseResponse successResponse) {
                        // The preference is written only after the server answers, then read back
                        // to pick the screen. With isDiscovered true, the notice is hidden and a
                        // candidate is fetched; with false, the notice is shown again.
                        preferenceUtils.setDiscoveryEnabled(isDiscovered);

                        if (!preferenceUtils.getDiscoveryEnabled()) {
                            showDiscovery();
                        } else {
                            discoveryDisabledView.setVisibility(View.GONE);
                            loadNextCandidate();
                        }
                    }
                }));
    }

    /**
     * Sends exactly one rating per call, because the shared list is cleared first. ratedUser
     * must not be null.
     */
    public void rateLikeDislike(UserDTO ratedUser, String type) {
        // Clearing first drops any ratings rebuilt from stored ids or left over from an earlier
        // call.
        ratingDTOList.clear();
        RatingDTO ratingDTO = new RatingDTO();
        ratingDTO.setRateeId(ratedUser.getId());
        ratingDTO.setAttitude(type);
        ratingDTOList.add(ratingDTO);

        // Only the exact string LIKE counts as a like. Any other type, such as DISLIKE, is stored
        // as a dislike.
        if (type.equals("LIKE")) {
            preferenceUtils.setLikedUserIds(ratedUser.getId());
        } else {
            preferenceUtils.setDislikedUserIds(ratedUser.getId());
        }


        RateUsersRequest rateUsersRequest = new RateUsersRequest();
        // A copy, since the shared list changes while the request is sent on another thread.
        rateUsersRequest.setRatingDTOs(new ArrayList<>(ratingDTOList));
        rate(rateUsersRequest);
    }
}
