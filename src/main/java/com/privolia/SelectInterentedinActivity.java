/*
 * Hosts a new SelectInterestedinFragment, built with no arguments, under the interested-in title;
 * LoginEmailAtivity sends users here when their stored preferences are incomplete.
 */
package com.privolia;

import android.os.Bundle;

import com.privolia.fragment.SelectInterestedinFragment;

/**
 * For checking user preferences who they are looking for
 */
public class SelectInterentedinActivity extends BaseActivity {
    String gender;
    String genderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_interestedin);

        gender = getIntent().getStringExtra("gender");

        // Each creation, including recreation, replaces the content with a new fragment instance.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.asin_fl_content, SelectInterestedinFragment.newInstance())
                .commit();
    }

    @Override
    String getScreenTitle() {
        return getString(R.string.activity_name_interested_in);
    }

}
