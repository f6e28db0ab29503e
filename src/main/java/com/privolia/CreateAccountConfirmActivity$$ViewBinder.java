/*
 * Attaches the resend text view from the given source to the activity's field, and unbind clears
 * the field again; findRequiredView fails the bind if the id is absent.
 */
package com.privolia;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CreateAccountConfirmActivity$$ViewBinder<T extends com.privolia.CreateAccountConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fcc_tv_resend, "field 'resend'");
    target.resend = finder.castView(view, R.id.fcc_tv_resend, "field 'resend'");
  }

  @Override
  public void unbind(T target) {
    target.resend = null;
  }
}
