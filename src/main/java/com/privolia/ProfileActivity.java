/*
 * Shows one user's profile inside ProfileFragment, with a toolbar whose up arrow acts as back. The
 * user id and display name come from intent extras, and an optional ERROR_MESSAGE extra is shown
 * in a dialog.
 */
package com.privolia;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.privolia.fragment.ProfileFragment;
import com.privolia.utils.DialogUtils;

/**
 * User profile page. Shows the personal profile when no user id is passed.
 */

public class ProfileActivity extends BaseActivity {
    public static final String EXTRA_USER_ID = "profile_id";
    public static final String EXTRA_NAME_AGE = "name_plus_age";
    public static final String ERROR_MESSAGE = "ERROR_MESSAGE";

    @Override
    String getScreenTitle() {
        // -1 selects the personal profile title.
        return getString(getIntent().getLongExtra(EXTRA_USER_ID, -1) == -1 ?
                R.string.activity_name_personal_profile : R.string.activity_name_profile);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // Binding must come before setSupportActionBar, which needs the toolbar field filled.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one.
        if (savedInstanceState == null) {
            long profile_id = getIntent().getLongExtra(EXTRA_USER_ID, -1);
            String name = getIntent().getStringExtra(EXTRA_NAME_AGE);
            if (name == null) {
                // Callers that pass no name get "Unknown" shown instead.
                name = "Unknown";
            }
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.ap_fl_content, ProfileFragment.newInstance(profile_id, name))
                    .commit();
        }
        // This check sits outside the first-creation branch, so the dialog appears again each time
        // the screen is recreated.
        String eMessage = getIntent().getStringExtra(ERROR_MESSAGE);
        if (eMessage != null) {
            DialogUtils.showErrorDialog(eMessage, this);
        }
    }

    @Bind(R.id.ap_toolbar)
    Toolbar toolbar;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The up arrow behaves exactly like the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
