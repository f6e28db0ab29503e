/*
 * Implements HomeFeedFetcher over PrivoLiaService. The Pageable's page size, max id, since id and
 * pagination id go to getFeedItems, and each response becomes a pair of a new Pageable and an
 * immutable candidate list. The new Pageable keeps the requested page size but takes its three ids
 * from the response, so the caller can pass it back for the following page. Errors from the
 * service pass through unchanged.
 */
package com.privolia.homefeed;

import com.appspot.gendr_dev.gendr.model.GetRatingFeedCollectionEndpointResponse;
import com.appspot.gendr_dev.gendr.model.UserDTO;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.privolia.network.PrivoLiaService;
import com.privolia.utils.Pageable;
import com.privolia.utils.Pair;

import rx.Observable;
import rx.functions.Func1;

/**
 * Uses {@link com.privolia.network.PrivoLiaService} internally to fetch data from.
 */
public class RestHomeFeedFetcher implements HomeFeedFetcher {

    private final PrivoLiaService privoLiaService;

    public RestHomeFeedFetcher(PrivoLiaService privoLiaService) {
        // A null service fails here with NullPointerException rather than on the first fetch.
        this.privoLiaService = Preconditions.checkNotNull(privoLiaService);
    }

    @Override
    public Observable<Pair<Pageable, ImmutableList<UserDTO>>> fetchAll(Pageable pageable) {
        return privoLiaService.getFeedItems(pageable.getElementsPerSize(), pageable.getMaxId(),
                pageable.getSinceId(), pageable.getPaginationId()).flatMap(
                new Func1<GetRatingFeedCollectionEndpointResponse, Observable<Pair<Pageable, ImmutableList<UserDTO>>>>() {
                    @Override
                    public Observable<Pair<Pageable, ImmutableList<UserDTO>>> call(
                            GetRatingFeedCollectionEndpointResponse ratingFeedCollectionEndpointResponse) {
                        // A null or empty candidate list becomes an empty ImmutableList, so
                        // callers can iterate it without a null check.
                        return Observable.just(new Pair<Pageable, ImmutableList<UserDTO>>(
                                new Pageable(pageable.getElementsPerSize(), ratingFeedCollectionEndpointResponse.getMaxId(),
                                        ratingFeedCollectionEndpointResponse.getSinceId(),
                                        ratingFeedCollectionEndpointResponse.getPaginationId()),
                                (ratingFeedCollectionEndpointResponse.getCandidates() == null
                                        || ratingFeedCollectionEndpointResponse.getCandidates().isEmpty())
                                        ? ImmutableList.<UserDTO>of()
                                        : ImmutableList.copyOf(
                                        ratingFeedCollectionEndpointResponse.getCandidates())));
                    }
                });
    }
}
