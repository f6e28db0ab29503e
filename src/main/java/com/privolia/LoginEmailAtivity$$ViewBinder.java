/*
 * Wires the email login layout to a LoginEmailAtivity. bind looks up each required view by id,
 * stores four of them in the activity's fields, and attaches debounced click listeners that call
 * onCreateAccount, onForgot and onLogin. unbind clears only the stored fields, so it only makes
 * sense after bind, and it leaves the click listeners on the views.
 */
package com.privolia;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LoginEmailAtivity$$ViewBinder<T extends LoginEmailAtivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description if the id is missing from the layout, so a
    // layout without the view fails at bind time rather than at first use.
    view = finder.findRequiredView(source, R.id.fel_tv_create_account, "field 'createAccount' and method 'onCreateAccount'");
    target.createAccount = finder.castView(view, R.id.fel_tv_create_account, "field 'createAccount'");
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCreateAccount();
      }
    });
    view = finder.findRequiredView(source, R.id.fel_et_email, "field 'email'");
    target.email = finder.castView(view, R.id.fel_et_email, "field 'email'");
    view = finder.findRequiredView(source, R.id.fel_et_pass, "field 'pass'");
    target.pass = finder.castView(view, R.id.fel_et_pass, "field 'pass'");
    view = finder.findRequiredView(source, R.id.fel_tv_forgot, "field 'felTvForgot' and method 'onForgot'");
    target.felTvForgot = finder.castView(view, R.id.fel_tv_forgot, "field 'felTvForgot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onForgot();
      }
    });
    // The login button gets only a listener and no field, which is why unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.fel_btn_login, "method 'onLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLogin();
      }
    });
  }

  @Override public void unbind(T target) {
    target.createAccount = null;
    target.email = null;
    target.pass = null;
    target.felTvForgot = null;
  }
}
