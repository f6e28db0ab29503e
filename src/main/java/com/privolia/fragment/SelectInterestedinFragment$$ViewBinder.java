/*
 * Binds the four interested-in checkboxes of a SelectInterestedinFragment layout into the
 * fragment's fields, and routes Done clicks, debounced, to doneClick. The checkboxes get no click
 * handler here, because the fragment sets its own listeners after binding. unbind nulls the four
 * checkbox fields.
 */
package com.privolia.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privolia.R;

public class SelectInterestedinFragment$$ViewBinder<T extends SelectInterestedinFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails when the id is missing, and the description names the field in the failure
    // message.
    view = finder.findRequiredView(source, R.id.fsin_cb_cismen, "field 'cisgenderMen'");
    target.cisgenderMen = finder.castView(view, R.id.fsin_cb_cismen, "field 'cisgenderMen'");
    view = finder.findRequiredView(source, R.id.fsin_cb_ciswomen, "field 'cisgenderWomen'");
    target.cisgenderWomen = finder.castView(view, R.id.fsin_cb_ciswomen, "field 'cisgenderWomen'");
    view = finder.findRequiredView(source, R.id.fsin_cb_tgmen, "field 'transgenderMen'");
    target.transgenderMen = finder.castView(view, R.id.fsin_cb_tgmen, "field 'transgenderMen'");
    view = finder.findRequiredView(source, R.id.fsin_cb_tgwomen, "field 'transgenderWomen'");
    target.transgenderWomen = finder.castView(view, R.id.fsin_cb_tgwomen, "field 'transgenderWomen'");
    // Done is wired only as a handler with no field, so unbind leaves it alone.
    view = finder.findRequiredView(source, R.id.fsin_btn_done, "method 'doneClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doneClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.cisgenderMen = null;
    target.cisgenderWomen = null;
    target.transgenderMen = null;
    target.transgenderWomen = null;
  }
}
