/*
 * Connects the reset-password layout to ResetPassActivity. The code, password and confirmation
 * fields are stored, and the cancel and reset buttons both get debounced listeners that call the
 * same onClick, which tells them apart by view id. unbind nulls the three fields but leaves the
 * listeners in place.
 */
package com.privolia;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ResetPassActivity$$ViewBinder<T extends ResetPassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rp_et_code, "field 'rpEtCode'");
    target.rpEtCode = finder.castView(view, R.id.rp_et_code, "field 'rpEtCode'");
    view = finder.findRequiredView(source, R.id.rp_et_pass, "field 'rpEtPass'");
    target.rpEtPass = finder.castView(view, R.id.rp_et_pass, "field 'rpEtPass'");
    view = finder.findRequiredView(source, R.id.rp_et_pass_confirm, "field 'rpEtPassConfirm'");
    target.rpEtPassConfirm = finder.castView(view, R.id.rp_et_pass_confirm, "field 'rpEtPassConfirm'");
    // p0 is the clicked button, passed through so that onClick can switch on its id.
    view = finder.findRequiredView(source, R.id.rp_btn_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rp_btn_reset, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.rpEtCode = null;
    target.rpEtPass = null;
    target.rpEtPassConfirm = null;
  }
}
