package com.privolia.interfaces;

/**
 * New and old message entries get separate callbacks, each passed the clicked position. A profile
 * click passes the user's id, name and age.
 */
public interface MessageClickListener {
    public void onNewMessageClick(int position);
    public void onOldMessageClick(int position);
    public void onProfileClick(long userId, String name,int age);


}
