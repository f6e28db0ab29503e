/*
 * Fills the five view fields of ProfileAdapter.ProfileViewHolder from the inflated row and clears
 * them again. bind looks up each view by id with findRequiredView, which fails if the layout lacks
 * it, then casts it to the field's type. unbind sets the same five fields back to null, so the
 * holder drops its view references.
 */
package com.privolia.adapter;

import butterknife.ButterKnife;

import com.privolia.R;

public class ProfileAdapter$ProfileViewHolder$$ViewBinder<T extends ProfileAdapter.ProfileViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
		target.profileImage = finder.castView(finder.findRequiredView(source, R.id.iv_profile, "field 'profileImage'"), R.id.iv_profile, "field 'profileImage'");
		target.name = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'name'"), R.id.tv_name, "field 'name'");
		target.description = finder.castView(finder.findRequiredView(source, R.id.tv_profile_bio, "field 'description'"), R.id.tv_profile_bio, "field 'description'");
		target.editPhoto = finder.castView(finder.findRequiredView(source, R.id.iv_edit_photo, "field 'editPhoto'"), R.id.iv_edit_photo, "field 'editPhoto'");
		target.edit = finder.castView(finder.findRequiredView(source, R.id.btn_edit, "field 'edit'"), R.id.btn_edit, "field 'edit'");
	}

	@Override public void unbind(T target) {
		target.profileImage = null;
		target.name = null;
		target.description = null;
		target.editPhoto = null;
		target.edit = null;
	}
}
