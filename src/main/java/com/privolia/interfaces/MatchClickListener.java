package com.privolia.interfaces;

/**
 * position is the clicked entry's index; a photo click passes the user's id, name and age instead.
 */
public interface MatchClickListener {
    public void onMatchClick(int position);
    public void onMatchPhotoClicked(long userId, String name, int age);
}
