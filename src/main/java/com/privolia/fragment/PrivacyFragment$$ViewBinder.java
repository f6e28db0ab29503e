/*
 * Binds PrivacyFragment's privacy text view from the inflated layout, failing when that ID is
 * absent, and nulls the field on unbind.
 */
package com.privolia.fragment;

import butterknife.ButterKnife;

import com.privolia.R;

public class PrivacyFragment$$ViewBinder<T extends com.privolia.fragment.PrivacyFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.privacy = finder.castView(finder.findRequiredView(source, R.id.fp_tv_privacy, "field 'privacy'"), R.id.fp_tv_privacy, "field 'privacy'");
    }

    @Override
    public void unbind(T target) {
        target.privacy = null;
    }
}
