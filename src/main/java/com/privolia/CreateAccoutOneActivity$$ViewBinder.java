/*
 * Connects the email and password fields to the activity. It routes the show-password checkbox's
 * state to onShowPass and debounced taps on the next button to onNext. unbind clears only the two
 * fields; the listeners remain attached to the views.
 */
package com.privolia;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CreateAccoutOneActivity$$ViewBinder<T extends com.privolia.CreateAccoutOneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fel_et_pass, "field 'password'");
    target.password = finder.castView(view, R.id.fel_et_pass, "field 'password'");
    view = finder.findRequiredView(source, R.id.fel_et_email, "field 'email'");
    target.email = finder.castView(view, R.id.fel_et_email, "field 'email'");
    // The checkbox has no field; its checked state is passed straight to the handler on every
    // change.
    view = finder.findRequiredView(source, R.id.fel_cb_showpass, "method 'onShowPass'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onShowPass(isChecked);
      }
    });
    view = finder.findRequiredView(source, R.id.fel_btn_next, "method 'onNext'");
    // Debouncing drops a quick second tap, so one press does not open step two twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.password = null;
    target.email = null;
  }
}
