/*
 * Connects FeedFragment to its inflated layout: bind looks up eight views by id and stores them in
 * the fragment's fields, then wires three buttons to the fragment's dislike, like and
 * enable-discovery methods. unbind later clears those eight fields so the fragment no longer holds
 * the views. The text passed with each lookup names the field or method, and it appears in the
 * error raised when a view is missing.
 */
package com.privolia.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privolia.R;

public class FeedFragment$$ViewBinder<T extends com.privolia.fragment.FeedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from source, so every
    // field is non-null once bind returns. castView then casts the view to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.ff_sv_swipeview, "field 'swipeableCards'");
    target.swipeableCards = finder.castView(view, R.id.ff_sv_swipeview, "field 'swipeableCards'");
    view = finder.findRequiredView(source, R.id.ff_ll_buttons, "field 'buttons'");
    target.buttons = finder.castView(view, R.id.ff_ll_buttons, "field 'buttons'");
    view = finder.findRequiredView(source, R.id.ff_ll_discovery_disabled, "field 'discoveryDisabledView'");
    target.discoveryDisabledView = finder.castView(view, R.id.ff_ll_discovery_disabled, "field 'discoveryDisabledView'");
    view = finder.findRequiredView(source, R.id.ff_tv_discovery_disabled, "field 'discoveryDisabledMessage'");
    target.discoveryDisabledMessage = finder.castView(view, R.id.ff_tv_discovery_disabled, "field 'discoveryDisabledMessage'");
    view = finder.findRequiredView(source, R.id.ff_rl_empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.ff_rl_empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.ff_tv_empty_message, "field 'emptyViewMessage'");
    target.emptyViewMessage = finder.castView(view, R.id.ff_tv_empty_message, "field 'emptyViewMessage'");
    view = finder.findRequiredView(source, R.id.ff_tv_loading_message, "field 'loadingMessage'");
    target.loadingMessage = finder.castView(view, R.id.ff_tv_loading_message, "field 'loadingMessage'");
    view = finder.findRequiredView(source, R.id.ff_pb_loading, "field 'loadingAnim'");
    target.loadingAnim = finder.castView(view, R.id.ff_pb_loading, "field 'loadingAnim'");
    view = finder.findRequiredView(source, R.id.ff_btn_dislike, "method 'onDislike'");
    // Each button goes through DebouncingOnClickListener, which drops a click that arrives before
    // the previous debounced click has been handled, so one tap reaches onDislike once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onDislike();
      }
    });
    view = finder.findRequiredView(source, R.id.ff_btn_like, "method 'onLike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onLike();
      }
    });
    view = finder.findRequiredView(source, R.id.ff_btn_enable_discovery, "method 'onEnableDiscoveryClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onEnableDiscoveryClick();
      }
    });
  }

  /**
   * Only the eight bound fields are set to null. The click listeners stay on their buttons and
   * still point at the fragment while those views exist.
   */
  @Override
  public void unbind(T target) {
    target.swipeableCards = null;
    target.buttons = null;
    target.discoveryDisabledView = null;
    target.discoveryDisabledMessage = null;
    target.emptyView = null;
    target.emptyViewMessage = null;
    target.loadingMessage = null;
    target.loadingAnim = null;
  }
}
