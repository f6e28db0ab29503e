/*
 * Collects which of four genders the user is interested in and, on Done, opens SelectIamActivity
 * with that list as the "gender" extra. Each checkbox gets its own click listener in
 * onViewCreated, after ButterKnife binding. The listener adds or removes its gender name from
 * interestedIn according to the box's new checked state. doneClick refuses an empty list with an
 * error dialog.
 */
package com.privolia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privolia.R;
import com.privolia.SelectIamActivity;
import com.privolia.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectInterestedinFragment extends BaseFragment {

	@Bind(R.id.fsin_cb_cismen)
	CheckBox cisgenderMen;

	@Bind(R.id.fsin_cb_ciswomen)
	CheckBox cisgenderWomen;

	@Bind(R.id.fsin_cb_tgmen)
	CheckBox transgenderMen;

	@Bind(R.id.fsin_cb_tgwomen)
	CheckBox transgenderWomen;

	/**
	 * Names appear in click order. Because a name is added only on check and removed only on
	 * uncheck, it appears at most once.
	 */
	List<String> interestedIn = new ArrayList<>();

	public static SelectInterestedinFragment newInstance() {
		return new SelectInterestedinFragment();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		return inflater
				.inflate(R.layout.fragment_select_interestedin, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(this, view);
		// Must run after bind, because the checkbox fields are null until then.
		setCheckBoxListener();
	}

	public void setCheckBoxListener() {
		cisgenderMen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// By the time onClick runs, the click has already toggled the box, so checked
				// means this tap just turned it on.
				boolean checked = ((CheckBox) v).isChecked();
				if (checked) {
					interestedIn.add("CISGENDER_MALE");
				} else {
					// remove(Object) drops the matching string by equality; it does nothing if the
					// name is absent.
					interestedIn.remove("CISGENDER_MALE");
				}
			}
		});

		cisgenderWomen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean checked = ((CheckBox) v).isChecked();
				if (checked) {
					interestedIn.add("CISGENDER_FEMALE");
				} else {
					interestedIn.remove("CISGENDER_FEMALE");
				}
			}
		});

		transgenderMen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean checked = ((CheckBox) v).isChecked();
				if (checked) {
					interestedIn.add("TRANSGENDER_MALE");
				} else {
					interestedIn.remove("TRANSGENDER_MALE");
				}
			}
		});
		transgenderWomen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean checked = ((CheckBox) v).isChecked();
				if (checked) {
					interestedIn.add("TRANSGENDER_FEMALE");
				} else {
					interestedIn.remove("TRANSGENDER_FEMALE");
				}
			}
		});
	}

	@OnClick(R.id.fsin_btn_done)
	public void doneClick() {
		if (interestedIn.isEmpty()) {
			DialogUtils.showErrorDialog("Please select who you are interested in and try again", getActivity());
		} else {
			Intent i = new Intent(getActivity(), SelectIamActivity.class);
			// The cast holds because the field is created as an ArrayList and this file never
			// reassigns it.
			i.putStringArrayListExtra("gender", (ArrayList<String>) interestedIn);
			startActivity(i);
		}
	}
}
