/*
 * Wires the four gender checkboxes, the Done button and the back arrow of a SelectIamFragment
 * layout to the fragment's fields and handlers. bind looks up each view by id and stores the four
 * checkboxes in the target's package-visible fields. It routes each click through a debouncing
 * listener to onGenderClick, nextClick or onBackPressed. unbind only nulls the checkbox fields and
 * does not remove the click listeners.
 */
package com.privolia.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privolia.R;

public class SelectIamFragment$$ViewBinder<T extends SelectIamFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the string is the
    // description that goes into that failure's message.
    view = finder.findRequiredView(source, R.id.fsi_cb_cismen, "field 'cisman' and method 'onGenderClick'");
    target.cisman = finder.castView(view, R.id.fsi_cb_cismen, "field 'cisman'");
    // All four checkboxes share onGenderClick, which receives the clicked view so it can tell them
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGenderClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fsi_cb_tgmen, "field 'tgman' and method 'onGenderClick'");
    target.tgman = finder.castView(view, R.id.fsi_cb_tgmen, "field 'tgman'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGenderClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fsi_cb_ciswomen, "field 'ciswoman' and method 'onGenderClick'");
    target.ciswoman = finder.castView(view, R.id.fsi_cb_ciswomen, "field 'ciswoman'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGenderClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fsi_cb_tgwomen, "field 'tgwoman' and method 'onGenderClick'");
    target.tgwoman = finder.castView(view, R.id.fsi_cb_tgwomen, "field 'tgwoman'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGenderClick(p0);
      }
    });
    // Done and back are bound only as click handlers with no field, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.fsi_btn_done, "method 'nextClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClick();
      }
    });
    view = finder.findRequiredView(source, R.id.fsi_iv_back, "method 'onBackPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override public void unbind(T target) {
    target.cisman = null;
    target.tgman = null;
    target.ciswoman = null;
    target.tgwoman = null;
  }
}
