/*
 * Wires a MessagesAdapter.MessagesViewHolder to its conversation row layout. bind fills the photo,
 * name, lastMessage and time fields through required id lookups and attaches debounced listeners,
 * so a photo tap reaches onPhotoClicked and a tap on the row container reaches onClickMessage.
 * unbind nulls the four view fields but leaves the listeners on the views.
 */
package com.privolia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privolia.R;

// Generated code from Butter Knife. Do not modify!
public class MessagesAdapter$MessagesViewHolder$$ViewBinder<T extends MessagesAdapter.MessagesViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The photo view is both a bound field and a click target, so a single lookup serves both.
    view = finder.findRequiredView(source, R.id.im_iv_photo, "field 'photo' and method 'onPhotoClicked'");
    target.photo = finder.castView(view, R.id.im_iv_photo, "field 'photo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPhotoClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.im_tv_name, "field 'name'");
    target.name = finder.castView(view, R.id.im_tv_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.im_tv_last_message, "field 'lastMessage'");
    target.lastMessage = finder.castView(view, R.id.im_tv_last_message, "field 'lastMessage'");
    view = finder.findRequiredView(source, R.id.im_tv_time, "field 'time'");
    target.time = finder.castView(view, R.id.im_tv_time, "field 'time'");
    // The row container is looked up only to attach its listener and is not stored.
    view = finder.findRequiredView(source, R.id.im_ll_message, "method 'onClickMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickMessage();
      }
    });
  }

  @Override public void unbind(T target) {
    target.photo = null;
    target.name = null;
    target.lastMessage = null;
    target.time = null;
  }
}
