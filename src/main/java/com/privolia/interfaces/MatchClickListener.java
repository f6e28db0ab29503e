package com.privolia.interfaces;

/**
 * position is the clicked entry's index; a photo click also passes the user's id and name.
 */
public interface MatchClickListener {
    public void onMatchClick(int position);
    public void onMatchPhotoClicked(long userId, String name, int position);
}
