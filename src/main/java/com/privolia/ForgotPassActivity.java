/*
 * Screen where the user types an email to get a password reset code. An empty box is rejected
 * locally. Otherwise a backend request is sent, with the loading view shown meanwhile. Success
 * opens the reset screen with the same address and closes this one; failure shows an error dialog
 * and leaves the form open. onDestroy clears the pending request.
 */
package com.privolia;

import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.appspot.gendr_dev.gendr.model.BaseResponse;
import com.privolia.network.PrivoLiaService;
import com.privolia.utils.DialogUtils;
import com.privolia.utils.PrivoLiaSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Asks the backend to send a password reset code to the typed email, then opens the reset screen
 * for that email.
 */
public class ForgotPassActivity extends BaseActivity {

    private static final String TAG = ForgotPassActivity.class.getSimpleName();

    EditText email;
    CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pass);
        email = (EditText) findViewById(R.id.afp_et_email);
        findViewById(R.id.afp_btn_send).setOnClickListener(view -> sendCode());
    }

    @Override
    String getScreenTitle() {
        return getString(R.string.activity_name_forgot_pass);
    }

    private void sendCode() {
        // Read once and captured, so the reset screen gets exactly the address the code was sent
        // to, even if the box is edited during the request.
        final String address = email.getText().toString();
        // Only a truly empty box is caught; text made only of spaces is not trimmed and is sent as
        // typed.
        if (address.isEmpty()) {
            Toast.makeText(this, "Please enter your email.", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        // The network call runs on a new thread, and the callbacks switch back to the main thread
        // to show dialogs and start the next screen.
        compositeSubscription.add(PrivoLiaService.getInstance(this).resetPassword(address)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PrivoLiaSubscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.e(TAG, "Operation completed");
                    }

                    @Override
                    public void onErrorResponse(Throwable e) {
                        Log.e(TAG, "Failed to send the reset code", e);
                        dismissLoading();
                        DialogUtils.showErrorDialog("Failed to send the reset code.", ForgotPassActivity.this);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        dismissLoading();
                        startActivity(ResetPassActivity.newIntent(ForgotPassActivity.this, address));
                        // Closing this screen means pressing back on the reset screen skips it.
                        finish();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes a request still in flight so its callbacks never reach this finished
        // activity.
        compositeSubscription.clear();
    }
}
