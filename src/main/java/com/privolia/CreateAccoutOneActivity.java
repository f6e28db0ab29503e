/*
 * First sign-up step that takes an email and a password and can show or hide the password. It
 * passes both values unchecked as "username" and "password" extras to the second step.
 */
package com.privolia;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

public class CreateAccoutOneActivity extends BaseActivity {

    private static final String TAG = CreateAccoutOneActivity.class.getSimpleName();
    public static final String FACEBOOK_TOKEN = "FACEBOOK_TOKEN";

    @Bind(R.id.fel_et_pass)
    EditText password;

    @Bind(R.id.fel_et_email)
    EditText email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_accout_one);
        ButterKnife.bind(this);
    }

    @Override
    String getScreenTitle() {
        return getString(R.string.activity_name_create_step1);
    }

    @OnCheckedChanged(R.id.fel_cb_showpass)
    void onShowPass(boolean isChecked) {
        if (!isChecked) {
            // Hide Password
            password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            // Show Password
            password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // Moves the cursor back to the end of the text after the display mode changes.
        password.setSelection(password.getText().length());
    }

    @OnClick(R.id.fel_btn_next)
    void onNext() {
        Intent intent = new Intent(this, CreateAccountTwoActivity.class);
        // These extra keys must match the ones CreateAccountTwoActivity reads in onDone and login.
        intent.putExtra("username", this.email.getText().toString());
        intent.putExtra("password", this.password.getText().toString());
        startActivity(intent);
    }


}
