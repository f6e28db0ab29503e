/*
 * Callback for a profile click, given the user's id and name.
 */
package com.privolia.interfaces;

public interface OnProfileClickListener {
    void onProfileClick(long userId, String name);
}
