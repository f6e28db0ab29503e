/*
 * Wires a MatchesAdapter.MatchesViewHolder to its card layout. bind finds the photo and name views
 * by id, stores them in the holder, and attaches debounced listeners that send photo taps to
 * onPhotoClick and card taps to onMatchClick. unbind nulls both view fields.
 */
package com.privolia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privolia.R;

// Generated code from Butter Knife. Do not modify!
public class MatchesAdapter$MatchesViewHolder$$ViewBinder<T extends MatchesAdapter.MatchesViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with this description if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.inm_iv_photo, "field 'photo' and method 'onPhotoClick'");
    target.photo = finder.castView(view, R.id.inm_iv_photo, "field 'photo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPhotoClick();
      }
    });
    view = finder.findRequiredView(source, R.id.inm_tv_name, "field 'name'");
    target.name = finder.castView(view, R.id.inm_tv_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.inm_ll_new_match_card, "method 'onMatchClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMatchClick();
      }
    });
  }

  /**
   * The listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.photo = null;
    target.name = null;
  }
}
