/*
 * Sets a new password from a reset code. The email arrives as an extra that newIntent sets; the
 * user types the code and the new password twice. A reset tap checks that input before calling
 * PrivoLiaService.resetPassword. A progress dialog covers the request, success closes the screen,
 * and the single CompositeSubscription is cleared in onDestroy.
 */
package com.privolia;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appspot.gendr_dev.gendr.model.BaseResponse;
import com.privolia.network.PrivoLiaService;
import com.privolia.utils.PrivoLiaSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ResetPassActivity extends BaseActivity {

    private static final String TAG = ResetPassActivity.class.getSimpleName();

    public static final String EXTRA_EMAIL = "extr_email";

    /**
     * Read once in onCreate; it is null if the screen was started without EXTRA_EMAIL.
     */
    private String email;

    @Bind(R.id.rp_et_code)
    EditText rpEtCode;

    @Bind(R.id.rp_et_pass)
    EditText rpEtPass;
    @Bind(R.id.rp_et_pass_confirm)
    EditText rpEtPassConfirm;
    /**
     * Created anew for each request and dismissed by that request's callbacks or by onDestroy.
     */
    private ProgressDialog progress;

    CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pass);
        ButterKnife.bind(this);
        email = getIntent().getStringExtra(EXTRA_EMAIL);
    }

    @OnClick({R.id.rp_btn_cancel, R.id.rp_btn_reset})
    public void onClick(View v) {
        // Any other view id falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.rp_btn_cancel:
                finish();
                break;
            case R.id.rp_btn_reset:
                resetPassword();
                break;
        }
    }

    @Override
    String getScreenTitle() {
        return getString(R.string.activity_name_reset_pass);
    }

    /**
     * Starts this screen with the email that resetPassword later sends.
     */
    public static Intent newIntent(Context context, String email) {
        Intent intent = new Intent(context, ResetPassActivity.class);
        intent.putExtra(EXTRA_EMAIL, email);
        return intent;
    }

    private void resetPassword() {
        String code = rpEtCode.getText().toString();
        String password = rpEtPass.getText().toString();
        String passwordConfirm = rpEtPassConfirm.getText().toString();


        // All three fields must be non-empty; nothing is trimmed, so spaces count as input.
        if (code.isEmpty() || password.isEmpty() || passwordConfirm.isEmpty()) {
            Toast.makeText(this, "Please check the input and try again.", Toast.LENGTH_SHORT).show();
            return;
        }

        // This runs after the emptiness test, so an empty pair gets the first message rather than
        // this one.
        if (!password.equals(passwordConfirm)) {
            Toast.makeText(this, "Passwords do not match.", Toast.LENGTH_LONG).show();
            return;
        }
        // The indeterminate dialog is shown before subscribing, so it covers the whole request.
        progress = ProgressDialog.show(this, null, "Loading...", true);
        PrivoLiaService privoLiaService = PrivoLiaService.getInstance(this);
        compositeSubscription.add(privoLiaService.resetPassword(email, code, password).subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new PrivoLiaSubscriber<BaseResponse>() {
            @Override
            public void onCompleted() {
                Log.e(TAG, "Operation completed");
            }

            @Override
            public void onErrorResponse(Throwable e) {
                // Both outcomes dismiss the dialog, but only success finishes the screen, so after
                // a failure the typed values remain for another try.
                progress.dismiss();
                Toast.makeText(ResetPassActivity.this, "Failed to reset your password.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                progress.dismiss();
                Toast.makeText(ResetPassActivity.this, "Password reset successful. Please try to login.", Toast.LENGTH_SHORT).show();
                finish();
            }
        }));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeSubscription.clear();
        // The cleared callbacks no longer dismiss the dialog, so it goes with the screen.
        if (progress != null) {
            progress.dismiss();
        }
    }
}
