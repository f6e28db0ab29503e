/*
 * Keeps a queue of feed users fetched page by page through a HomeFeedFetcher and hands them out
 * one per call as an Observable of Optional. Each call takes the queue head. If the queue was
 * empty, it fetches a page and emits the first new user. If the queue then drops below the
 * threshold, it fetches the next page before emitting the taken user. Each fetch replaces the
 * stored Pageable with the one the fetcher returns. Users are filtered against the ids already
 * emitted, and clearContext restarts paging and forgets both collections.
 */
package com.privolia.homefeed;

import android.support.annotation.NonNull;
import android.util.Log;

import com.appspot.gendr_dev.gendr.model.UserDTO;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.privolia.utils.Pageable;
import com.privolia.utils.Pair;

import java.util.LinkedList;
import java.util.Set;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * class encapsulating current home feed state and loads home feed actual data if needed.
 * <p>
 * Load next page of elements if actual number of elements is smaller than
 * <code>loadMoreDataIfLessElementsThan</code>.
 * <p>Use <code>elementsPerPage</code> argument to build {@link com.privolia.utils.Pageable} object.
 */
public class CurrentHomeFeedContext {

    private static final String TAG = CurrentHomeFeedContext.class.getName();

    private final HomeFeedFetcher homeFeedFetcher;

    private final int loadMoreDataIfLessElementsThan;

    private final int elementsPerPage;

    /**
     * Ids of every user emitted by getNextElement; they are not queued or emitted again until
     * clearContext empties the set.
     */
    private final Set<Long> shownUsers = Sets.newHashSet();

    /**
     * FIFO queue of fetched users not yet emitted; queueNewUsers fills it at the tail and
     * getNextElement takes from the head.
     */
    private final LinkedList<UserDTO> usersToShow = Lists.newLinkedList();

    /**
     * Paging state for the next fetch; it starts as a first-page Pageable and is replaced by the
     * Pageable each fetch returns.
     */
    private Pageable currentPageable;

    private OnNewElementLoadedListener onNewElementLoadedListener;

    public CurrentHomeFeedContext(HomeFeedFetcher homeFeedFetcher, int elementsPerPage,
            int loadMoreDataIfLessElementsThan) {
        Preconditions.checkArgument(elementsPerPage > 0);
        Preconditions.checkArgument(loadMoreDataIfLessElementsThan > 0);
        // All three checks throw IllegalArgumentException; for example, 10 per page with a
        // threshold of 3 passes, while 3 and 3 fails.
        Preconditions.checkArgument(elementsPerPage > loadMoreDataIfLessElementsThan);
        this.homeFeedFetcher = homeFeedFetcher;
        this.loadMoreDataIfLessElementsThan = loadMoreDataIfLessElementsThan;
        this.elementsPerPage = elementsPerPage;
        this.currentPageable = new Pageable(elementsPerPage);
    }

    public void setOnNewElementLoadedListener(OnNewElementLoadedListener onNewElementLoadedListener) {
        this.onNewElementLoadedListener = onNewElementLoadedListener;
    }

    /**
     * Restarts from a first-page Pageable with the same page size and empties the queue and the
     * emitted-id set, so users shown before can be emitted again.
     */
    public synchronized void clearContext() {
        this.currentPageable = new Pageable(elementsPerPage);
        usersToShow.clear();
        shownUsers.clear();
    }


    /**
     * <p>Get next element to show on screen if any. If there are no candidates to show empty {@link Optional} will be
     * returned. If error occurred during fetching data to show error will be also returned.
     *
     * @return {@link Observable} with {@link Optional} as its content.
     */
    public synchronized Observable<Optional<UserDTO>> getNextElement() {
        // The head is removed when getNextElement is called, because just() receives an already
        // evaluated value; the steps below run only when the returned Observable is subscribed.
        return Observable.just(Optional.fromNullable(usersToShow.pollFirst())).flatMap(
                new Func1<Optional<UserDTO>, Observable<Optional<UserDTO>>>() {
            @Override
            public Observable<Optional<UserDTO>> call(Optional<UserDTO> elementToShow) {
                // The queue was empty, so fetch a page and emit its first user not shown before.
                if (!elementToShow.isPresent()) {
                    return homeFeedFetcher.fetchAll(currentPageable).flatMap(
                            new Func1<Pair<Pageable, ImmutableList<UserDTO>>, Observable<Optional<UserDTO>>>() {
                                @Override
                                public Observable<Optional<UserDTO>> call(
                                        Pair<Pageable, ImmutableList<UserDTO>> fetchResult) {
                                    currentPageable = fetchResult.first;
                                    queueNewUsers(fetchResult.second);
                                    Log.d(TAG, "getNextElement - no users fetch first page");
                                    return Observable.just(Optional.fromNullable(usersToShow.pollFirst()));
                                }
                            });
                } else if (usersToShow.size() < loadMoreDataIfLessElementsThan) {
                    return homeFeedFetcher.fetchAll(currentPageable).flatMap(
                            new Func1<Pair<Pageable, ImmutableList<UserDTO>>, Observable<Optional<UserDTO>>>() {
                                @Override
                                public Observable<Optional<UserDTO>> call(
                                        Pair<Pageable, ImmutableList<UserDTO>> fetchResult) {
                                    Log.d(TAG, String.format(
                                            "getNextElement - fetched next page [thread: %s,newCandidates: %s, newPageable: %s]",
                                            Thread.currentThread(), fetchResult.second.size(), fetchResult.first));
                                    currentPageable = fetchResult.first;
                                    queueNewUsers(fetchResult.second);
                                    // Emits the element taken before the fetch, not one from the
                                    // new page, so queue order is kept.
                                    return Observable.just(elementToShow);
                                }
                            }).doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // put the taken element back so it is not lost on a failed fetch
                            if (elementToShow.isPresent()) {
                                // addFirst restores it at the head, so the next call returns it
                                // first.
                                usersToShow.addFirst(elementToShow.get());
                            }
                        }
                    });
                } else {
                    Log.d(TAG, String.format("getNextElement [usersToShow: %d, shownUsers: %d, elementToShow: %s",
                            usersToShow.size(), shownUsers.size(), elementToShow));
                    return Observable.just(elementToShow);
                }
            }
        }).flatMap(new Func1<Optional<UserDTO>, Observable<Optional<UserDTO>>>() {
            @Override
            public Observable<Optional<UserDTO>> call(Optional<UserDTO> candidate) {
                // A repeated user becomes an absent Optional instead of the next queued user being
                // polled, so a caller can get empty while the queue still holds users.
                if (candidate.isPresent() && shownUsers.contains(candidate.get().getId())) {
                    Log.d(TAG, String.format("getNextElement [user shown before: %d]", candidate.get().getId()));
                    return Observable.just(Optional.<UserDTO>absent());
                }
                return Observable.just(candidate);
            }
        }).doOnNext(new Action1<Optional<UserDTO>>() {
            @Override
            public void call(Optional<UserDTO> nextCandidate) {
                if (nextCandidate.isPresent()) {
                    // Recording the id here makes both the check above and queueNewUsers reject
                    // this user from now on.
                    shownUsers.add(nextCandidate.get().getId());
                }
            }
        });
    }


    /**
     * Queues the fetched users, skipping those already emitted (matched by id) or already queued
     * (matched by equals).
     */
    private void queueNewUsers(ImmutableList<UserDTO> users) {
        for (UserDTO userDTO : users) {
            // The queue check relies on UserDTO.equals and scans the linked list linearly, while
            // the id check uses the emitted set.
            if (!shownUsers.contains(userDTO.getId()) && !usersToShow.contains(userDTO)) {
                usersToShow.addLast(userDTO);
                if (onNewElementLoadedListener != null) {
                    // Called synchronously once per newly queued user, in page order, on the
                    // thread the fetch result arrives on.
                    onNewElementLoadedListener.onNewCandidateLoaded(userDTO);
                }
            }
        }
    }

    /**
     * Receives each user as it enters the queue, before it is emitted.
     */
    public interface OnNewElementLoadedListener {

        public void onNewCandidateLoaded(@NonNull UserDTO newCandidate);
    }

}
