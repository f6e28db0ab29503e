/*
 * Binds MessagesFragment's messagesMatches field to the list view in the inflated layout and sets
 * it back to null on unbind.
 */
package com.privolia.fragment;

import butterknife.ButterKnife;

import com.privolia.R;

public class MessagesFragment$$ViewBinder<T extends com.privolia.fragment.MessagesFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the field when the layout has no view with
        // this ID, and castView then casts the view to the field's type.
        target.messagesMatches = finder.castView(finder.findRequiredView(source, R.id.fm_rv_messages_matches, "field 'messagesMatches'"), R.id.fm_rv_messages_matches, "field 'messagesMatches'");
    }

    @Override
    public void unbind(T target) {
        target.messagesMatches = null;
    }
}
