/*
 * Connects the name field, the birthday text and the photo view to the activity's fields. Taps on
 * the birthday text, the photo and the done button go to onSelectBirthday, onImageClicked and
 * onDone through debouncing listeners, which drop rapid repeat taps. unbind nulls only the three
 * fields and leaves the listeners in place.
 */
package com.privolia;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CreateAccountTwoActivity$$ViewBinder<T extends com.privolia.CreateAccountTwoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fca_et_name, "field 'name'");
    target.name = finder.castView(view, R.id.fca_et_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.fca_tv_date, "field 'date' and method 'onSelectBirthday'");
    target.date = finder.castView(view, R.id.fca_tv_date, "field 'date'");
    // Birthday text is both a bound field and a tap target, so one lookup serves both.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSelectBirthday();
      }
    });
    view = finder.findRequiredView(source, R.id.fca_iv_photo, "field 'image' and method 'onImageClicked'");
    target.image = finder.castView(view, R.id.fca_iv_photo, "field 'image'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onImageClicked();
      }
    });
    // The done button has no field, only a click handler.
    view = finder.findRequiredView(source, R.id.fca_btn_done, "method 'onDone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDone();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.name = null;
    target.date = null;
    target.image = null;
  }
}
