/*
 * Generated ButterKnife binder that wires LoginFragment's views and click handlers. bind looks up
 * each required view by id in the source, casts it into the matching fragment field, and gives the
 * three clickable views a debouncing listener that calls the fragment's handler. unbind nulls
 * every field again. It has to run after the layout is inflated, which is why LoginFragment calls
 * ButterKnife.bind in onViewCreated.
 */
package com.privolia.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privolia.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if an id is missing from the layout, and the quoted description names
   * the field or method in that failure message; castView casts the found view to the field's
   * declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_iv_logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.fl_iv_logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.fl_pb_progressbar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.fl_pb_progressbar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.fl_ll_buttons, "field 'buttons'");
    target.buttons = finder.castView(view, R.id.fl_ll_buttons, "field 'buttons'");
    view = finder.findRequiredView(source, R.id.fl_rl_splash_screen, "field 'splashScreen'");
    target.splashScreen = finder.castView(view, R.id.fl_rl_splash_screen, "field 'splashScreen'");
    view = finder.findRequiredView(source, R.id.fl_tv_privacy_info, "field 'privacy'");
    target.privacy = finder.castView(view, R.id.fl_tv_privacy_info, "field 'privacy'");
    view = finder.findRequiredView(source, R.id.fl_btn_login_fb, "field 'fbLogin' and method 'onFacebookLoginClick'");
    target.fbLogin = finder.castView(view, R.id.fl_btn_login_fb, "field 'fbLogin'");
    // The debouncing wrapper ignores rapid repeat clicks, so a double tap calls
    // onFacebookLoginClick once; the email and privacy buttons are wrapped the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFacebookLoginClick();
      }
    });
    view = finder.findRequiredView(source, R.id.fl_btn_login_email, "field 'loginBtn' and method 'onLoginEmailClick'");
    target.loginBtn = finder.castView(view, R.id.fl_btn_login_email, "field 'loginBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLoginEmailClick();
      }
    });
    view = finder.findRequiredView(source, R.id.fl_ll_fbprivacy, "field 'fbPrivacy'");
    target.fbPrivacy = finder.castView(view, R.id.fl_ll_fbprivacy, "field 'fbPrivacy'");
    view = finder.findRequiredView(source, R.id.fl_iv_arrow_down, "field 'arrowDown'");
    target.arrowDown = finder.castView(view, R.id.fl_iv_arrow_down, "field 'arrowDown'");
    view = finder.findRequiredView(source, R.id.fl_rl_privacy, "field 'privacyButton' and method 'onInfoClick'");
    target.privacyButton = finder.castView(view, R.id.fl_rl_privacy, "field 'privacyButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInfoClick();
      }
    });
    view = finder.findRequiredView(source, R.id.fl_tv_tagline, "field 'tagLine'");
    target.tagLine = finder.castView(view, R.id.fl_tv_tagline, "field 'tagLine'");
  }

  /**
   * Clearing every bound field lets the fragment drop its references to the old view hierarchy;
   * the listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.logo = null;
    target.progressBar = null;
    target.buttons = null;
    target.splashScreen = null;
    target.privacy = null;
    target.fbLogin = null;
    target.loginBtn = null;
    target.fbPrivacy = null;
    target.arrowDown = null;
    target.privacyButton = null;
    target.tagLine = null;
  }
}
