/*
 * Wires DetailedMessageFragment to its layout. bind finds the message list and text field by id,
 * casts them into the fragment's fields, and routes clicks on the send icon to onSendClick. unbind
 * nulls only the two fields; the click listener stays on the view.
 */
package com.privolia.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privolia.R;

public class DetailedMessageFragment$$ViewBinder<T extends DetailedMessageFragment> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.fdm_rv_messages, "field 'messages'");
		target.messages = finder.castView(view, R.id.fdm_rv_messages, "field 'messages'");
		view = finder.findRequiredView(source, R.id.fdm_et_message, "field 'editTextMessage'");
		target.editTextMessage = finder.castView(view, R.id.fdm_et_message, "field 'editTextMessage'");
		view = finder.findRequiredView(source, R.id.fdm_iv_send, "method 'onSendClick'");
		// The debouncing listener drops clicks that arrive before its posted re-enable runs, so a
		// fast double tap calls onSendClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clickedView) {
				target.onSendClick();
			}
		});
	}

	@Override public void unbind(T target) {
		target.messages = null;
		target.editTextMessage = null;
	}
}
