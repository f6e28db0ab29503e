/*
 * Lazily creates one shared Otto Bus. The volatile field plus a second null check under the class
 * lock make concurrent first callers all receive the same instance.
 */
package com.privolia.event;

import com.squareup.otto.Bus;

public final class EventBusSingleton {
    private static volatile Bus instance = null;

    private EventBusSingleton() {
    }

    public static Bus getInstance() {
        if (instance == null) {
            synchronized (EventBusSingleton.class) {
                if (instance == null) {
                    instance = new Bus();
                }
            }
        }
        return instance;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }
}
