package com.privolia.event;

import java.util.UUID;

/**
 * Event that broadcasts that the Preferences for the current user are
 * now up to date.
 */
public final class OnPreferencesUpdatedEvent {

    /**
     * A random id per instance makes each event unequal to every other, even though the events
     * carry no data.
     */
    private final String id = UUID.randomUUID().toString();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OnPreferencesUpdatedEvent that = (OnPreferencesUpdatedEvent) o;

        // Events are equal only when their ids match.
        return !(id != null ? !id.equals(that.id) : that.id != null);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}
