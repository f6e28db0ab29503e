/*
 * Binds the nested RecyclerView of a MessagesAdapter.MatchesViewHolder. bind looks it up by id
 * into the holder's matches field, failing if the layout lacks that view, and unbind clears it.
 */
package com.privolia.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.privolia.R;

// Generated code from Butter Knife. Do not modify!
public class MessagesAdapter$MatchesViewHolder$$ViewBinder<T extends MessagesAdapter.MatchesViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.inms_rv_matches, "field 'matches'");
    target.matches = finder.castView(view, R.id.inms_rv_matches, "field 'matches'");
  }

  @Override public void unbind(T target) {
    target.matches = null;
  }
}
