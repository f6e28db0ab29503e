/*
 * Generated ButterKnife binder for MatchDialogFragment. bind finds each required view by id in the
 * inflated dialog layout and casts it into the fragment's field. It also gives the continue and
 * start-conversation buttons debouncing listeners that call the fragment's handlers. unbind nulls
 * all five fields. MatchDialogFragment runs it from onCreateDialog.
 */
package com.privolia.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privolia.R;

public class MatchDialogFragment$$ViewBinder<T extends MatchDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dm_iv_match1, "field 'match1'");
    target.match1 = finder.castView(view, R.id.dm_iv_match1, "field 'match1'");
    view = finder.findRequiredView(source, R.id.dm_iv_match2, "field 'match2'");
    target.match2 = finder.castView(view, R.id.dm_iv_match2, "field 'match2'");
    // The description string names both the field and the handler, so a missing id reports what
    // depended on it.
    view = finder.findRequiredView(source, R.id.dm_btn_continue, "field 'continueSearch' and method 'onContinueClick'");
    target.continueSearch = finder.castView(view, R.id.dm_btn_continue, "field 'continueSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onContinueClick();
      }
    });
    view = finder.findRequiredView(source, R.id.dm_btn_startconv, "field 'startConversation' and method 'onStartConversation'");
    target.startConversation = finder.castView(view, R.id.dm_btn_startconv, "field 'startConversation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onStartConversation();
      }
    });
    view = finder.findRequiredView(source, R.id.dm_tv_subtitle, "field 'subtitle'");
    target.subtitle = finder.castView(view, R.id.dm_tv_subtitle, "field 'subtitle'");
  }

  /**
   * Only the fields are cleared; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.match1 = null;
    target.match2 = null;
    target.continueSearch = null;
    target.startConversation = null;
    target.subtitle = null;
  }
}
