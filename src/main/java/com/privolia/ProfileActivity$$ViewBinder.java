/*
 * Binds the profile layout's toolbar into ProfileActivity.toolbar, throwing if the id is absent;
 * unbind sets the field back to null.
 */
package com.privolia;

import android.view.View;

import butterknife.ButterKnife;

public class ProfileActivity$$ViewBinder<T extends ProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ap_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.ap_toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
  }
}
