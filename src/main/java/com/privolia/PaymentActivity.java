/*
 * Takes a payment through the Braintree drop-in and reports the outcome to the screen that started
 * it. On first creation it asks PrivoLiaService for a client token, then opens the drop-in for a
 * result. The nonce it returns goes to the server with either a Facebook token or a customer id,
 * as the IS_FACEBOOK_USER extra selects. A successful reply sets RESULT_OK and closes the screen.
 * The paymentUiStarted flag, kept across recreation, prevents a second token request while the
 * drop-in is open, and onDestroy clears pending requests.
 */
package com.privolia;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.appspot.gendr_dev.gendr.model.BaseResponse;
import com.appspot.gendr_dev.gendr.model.BraintreeClientTokenResponse;
import com.braintreepayments.api.PaymentRequest;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.privolia.network.PrivoLiaService;
import com.privolia.utils.DialogUtils;
import com.privolia.utils.PrivoLiaSubscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PaymentActivity extends BaseActivity {

    private static final String TAG = PaymentActivity.class.getSimpleName();
    /**
     * onActivityResult matches this code to recognize the drop-in's reply.
     */
    private static final int REQUEST_CODE = 1234;
    /**
     * Extra keys the caller fills: IS_FACEBOOK_USER picks the branch in sendNonce, and
     * FACEBOOK_TOKEN or CUSTOMER_ID supplies the account for that branch.
     */
    public static final String FACEBOOK_TOKEN = "facebookToken";
    public static final String IS_FACEBOOK_USER = "isFacebookUser";
    public static final String CUSTOMER_ID = "customer";
    private static final String PAYMENT_UI_STARTED = "paymentUiStarted";
    /**
     * Set once the drop-in has been launched and saved in onSaveInstanceState; nothing in this
     * class resets it.
     */
    private boolean paymentUiStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        privoLiaService = PrivoLiaService.getInstance(this);
        // A screen recreated while the payment UI is open gets that UI's result instead of a new
        // token and a second payment UI.
        paymentUiStarted = savedInstanceState != null && savedInstanceState.getBoolean(PAYMENT_UI_STARTED);
        if (!paymentUiStarted) {
            fetchBraintreeToken();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(PAYMENT_UI_STARTED, paymentUiStarted);
    }

    @Override
    String getScreenTitle() {
        return getString(R.string.activity_name_payment);
    }

    PrivoLiaService privoLiaService;
    CompositeSubscription compositeSubscription = new CompositeSubscription();

    private void fetchBraintreeToken() {
        compositeSubscription.add(privoLiaService.braintreeToken().
                subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new PrivoLiaSubscriber<BraintreeClientTokenResponse>() {
            @Override
            public void onCompleted() {
                Log.e(TAG, "Operation completed");
            }

            @Override
            public void onErrorResponse(Throwable e) {
                // A failed token fetch shows an error and leaves the screen open with no result
                // set.
                Log.e(TAG, "Failed to get braintree token", e);
                DialogUtils.showErrorDialog("Failed to proceed with payment.", PaymentActivity.this);
            }

            @Override
            public void onNext(BraintreeClientTokenResponse braintreeClientTokenResponse) {
                Log.e(TAG, "Braintree token received");
                PaymentRequest paymentRequest = new PaymentRequest().
                        clientToken(braintreeClientTokenResponse.getClientToken());
                // The flag is set before launching, so a recreation during the drop-in finds it in
                // the saved state.
                paymentUiStarted = true;
                startActivityForResult(paymentRequest.getIntent(PaymentActivity.this), REQUEST_CODE);
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeSubscription.clear();
    }

    private void sendNonce(String nonce) {
        Observable<BaseResponse> baseResponseObservable;
        // Without IS_FACEBOOK_USER the email path is taken, and a missing CUSTOMER_ID is sent as
        // 0.
        if (getIntent().getBooleanExtra(IS_FACEBOOK_USER, false)) {
            String facebookToken = getIntent().getStringExtra(FACEBOOK_TOKEN);
            baseResponseObservable = privoLiaService.processFBAccount(nonce, facebookToken);
        } else {
            long customerId = getIntent().getLongExtra(CUSTOMER_ID, 0);
            baseResponseObservable = privoLiaService.processEmailAccount(nonce, customerId);
        }

        compositeSubscription.add(baseResponseObservable.
                subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new PrivoLiaSubscriber<BaseResponse>() {
            @Override
            public void onCompleted() {
                Log.e(TAG, "Operation completed");
            }

            @Override
            public void onErrorResponse(Throwable e) {
                Log.e(TAG, "Failed to proceed with nonce.", e);
                DialogUtils.showErrorDialog("Failed to proceed with payment.", PaymentActivity.this);
                // On failure the result is set to canceled, but the screen stays open behind the
                // error dialog.
                setResult(RESULT_CANCELED);
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                // RESULT_OK is set before finish, so the calling screen receives it in its
                // onActivityResult.
                setResult(RESULT_OK);
                finish();
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a successful drop-in reply is handled; a cancelled or failed one leaves this screen
        // open with nothing sent.
        if (requestCode == REQUEST_CODE &&
                resultCode == RESULT_OK) {
            // The nonce object is read from the drop-in's result extra, and only its string value
            // goes to the server.
            PaymentMethodNonce nonce = data.getParcelableExtra("com.braintreepayments.api.dropin.EXTRA_PAYMENT_METHOD_NONCE");
            sendNonce(nonce.getNonce());
        }
    }
}
