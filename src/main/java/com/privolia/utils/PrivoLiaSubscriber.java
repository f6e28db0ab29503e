package com.privolia.utils;

import rx.Subscriber;

/**
 * A Subscriber whose errors reach {@link #onErrorResponse(Throwable)}, which every screen
 * implements.
 */
public abstract class PrivoLiaSubscriber<T> extends Subscriber<T> {

    @Override
    public void onError(Throwable e) {
        onErrorResponse(e);
    }

    public abstract void onErrorResponse(Throwable e);
}
