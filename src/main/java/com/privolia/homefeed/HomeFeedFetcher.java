package com.privolia.homefeed;

import com.appspot.gendr_dev.gendr.model.UserDTO;
import com.google.common.collect.ImmutableList;
import com.privolia.utils.Pageable;
import com.privolia.utils.Pair;

import rx.Observable;

/**
 * Encapsulates data fetching used to build home feed.
 */
public interface HomeFeedFetcher {

    /**
     * Emits the Pageable for the following fetch, paired with the users of this page.
     */
    public Observable<Pair<Pageable, ImmutableList<UserDTO>>> fetchAll(Pageable pageable);
}
