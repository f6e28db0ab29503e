/*
 * Hosts SelectIamFragment for the user's own gender and builds it in one of two ways, depending on
 * how the screen was started.
 */
package com.privolia;

import android.os.Bundle;

import com.privolia.fragment.SelectIamFragment;

import java.util.ArrayList;

public class SelectIamActivity extends BaseActivity {
    public static final String OWN_GENDER = "own_gender";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_iam);

        SelectIamFragment fragment;
        // getCallingActivity is null unless the screen was started for a result. A plain start
        // reads the "gender" list extra; a start for result reads the OWN_GENDER string.
        if (getCallingActivity() == null) {
            ArrayList<String> stringArrayList = getIntent().getStringArrayListExtra("gender");
            fragment = SelectIamFragment.newInstance(stringArrayList);
        } else {
            String ownGender = getIntent().getStringExtra(OWN_GENDER);
            fragment = SelectIamFragment.newReqInstance(ownGender);
        }
        // This runs on every creation, so a recreated screen replaces any restored fragment with a
        // new one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.asi_fl_content, fragment)
                .commit();
    }

    @Override
    String getScreenTitle() {
        return getString(R.string.activity_name_i_am);
    }
}
