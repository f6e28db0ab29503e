/*
 * Shows the app's privacy policy by inflating a layout with one text view and filling it with the
 * privacy_policy string resource, read as HTML.
 */
package com.privolia.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.privolia.R;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link PrivacyFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PrivacyFragment extends BaseFragment {

    @Bind(R.id.fp_tv_privacy) TextView privacy;

    public PrivacyFragment() {
        // Required empty public constructor
    }

    public static PrivacyFragment newInstance() {
        return new PrivacyFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_privacy, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // ButterKnife.bind must run first so that privacy is set; Html.fromHtml turns the markup
        // in the resource into styled text instead of showing the tags literally.
        privacy.setText(Html.fromHtml(getActivity().getResources().getString(R.string.privacy_policy)));
    }
}
