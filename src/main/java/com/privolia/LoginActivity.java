package com.privolia;

import android.os.Bundle;

import com.privolia.fragment.LoginFragment;

/**
 * The app's start: hosts the login screen. Results of activities that the fragment starts reach
 * the fragment.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.al_fl_content, LoginFragment.newInstance())
                    .commit();
        }
    }

    @Override
    String getScreenTitle() {
        return getString(R.string.activity_name_login);
    }
}
