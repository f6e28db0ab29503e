/*
 * Signs a user in with email and password and sends them onward. A login tap passes both fields to
 * PrivoLiaService on a new thread and handles the reply on the main thread. Success stores the
 * session, then a second request loads the user's preferences, which decide between the
 * interest-selection screen and the tabs screen. A 401 reply instead opens PaymentActivity with a
 * customer id taken from the error message. Both requests are held in one CompositeSubscription
 * that onDestroy clears, so replies that arrive after the screen is gone are not delivered.
 */
package com.privolia;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appspot.gendr_dev.gendr.model.AuthenticatedUserResponse;
import com.appspot.gendr_dev.gendr.model.UserPreferencesResponse;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.privolia.network.PrivoLiaService;
import com.privolia.utils.DialogUtils;
import com.privolia.utils.PreferenceUtils;
import com.privolia.utils.PrivoLiaSubscriber;

import java.util.HashSet;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LoginEmailAtivity extends BaseActivity {
    private static final String TAG = LoginEmailAtivity.class.getSimpleName();
    @Bind(R.id.fel_tv_create_account)
    TextView createAccount;

    @Bind(R.id.fel_et_email)
    EditText email;

    @Bind(R.id.fel_et_pass)
    EditText pass;

    @Bind(R.id.fel_tv_forgot)
    TextView felTvForgot;

    PrivoLiaService privoLiaService;
    /**
     * Holds both network subscriptions for the life of the activity; it is cleared in onDestroy.
     */
    CompositeSubscription compositeSubscription = new CompositeSubscription();
    private PreferenceUtils preferenceUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_email_ativity);
        // Binding must run before the span setup below, which reads createAccount and felTvForgot.
        ButterKnife.bind(this);
        privoLiaService = PrivoLiaService.getInstance(getApplicationContext());
        preferenceUtils = PreferenceUtils.getInstance(getApplicationContext());

        Spannable createAccountText = new SpannableString(getString(R.string.create_account));
        // The create_account string must contain "Create". The color span starts at its first
        // occurrence and runs to the end of the text; without the word, indexOf gives -1, which
        // setSpan rejects as a start.
        createAccountText.setSpan(new ForegroundColorSpan(Color.parseColor("#FFEA2F")), createAccountText.toString().indexOf("Create"), createAccountText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        createAccount.setText(createAccountText);

        // Underlines the whole of whatever text the layout gave the forgot link, from 0 to its
        // length.
        Spannable spannable = new SpannableString(felTvForgot.getText());
        spannable.setSpan(
                new UnderlineSpan(), 0, spannable.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        felTvForgot.setText(spannable);
    }

    @Override
    String getScreenTitle() {
        return getString(R.string.activity_name_login_email);
    }

    @OnClick(R.id.fel_btn_login)
    void onLogin() {
        login();
    }

    @OnClick(R.id.fel_tv_create_account)
    void onCreateAccount() {
        // This screen is not finished here, so back from account creation returns to login.
        Intent intent = new Intent(this, CreateAccoutOneActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.fel_tv_forgot)
    void onForgot() {
        Intent intent = new Intent(this, ForgotPassActivity.class);
        startActivity(intent);
    }


    private void login() {
        // Email and password are read at tap time; the request runs on a new thread and its
        // callbacks run on the main thread, where views and dialogs can be touched.
        compositeSubscription.add(privoLiaService.loginWithEmail(
                email.getText().toString(),
                pass.getText().toString()).subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new PrivoLiaSubscriber<AuthenticatedUserResponse>() {
            @Override
            public void onCompleted() {
                Log.e(TAG, "Operation completed");
            }

            @Override
            public void onErrorResponse(Throwable e) {
                // Only a GoogleJsonResponseException with status 401 means payment is required;
                // any other error, including other statuses, falls through to the failure dialog.
                if (e instanceof GoogleJsonResponseException) {
                    GoogleJsonResponseException ex = (GoogleJsonResponseException) e;
                    if (ex.getStatusCode() == 401) {
                        Log.i(TAG, "User needs to pay");
                        // Everything from index 33 of the server's message onward is parsed as the
                        // customer id; a shorter message or non-digits there make substring or
                        // parseLong throw inside this callback.
                        String msg = ex.getDetails().get("message").toString();
                        long customerId = Long.parseLong(msg.substring(33));
                        gotoPaymentPage(customerId);
                        // Returning skips the failure dialog, since the payment screen takes over.
                        return;
                    }
                }

                Log.e(TAG, "Failed to login", e);
                DialogUtils.showErrorDialog("Failed to login", LoginEmailAtivity.this);
            }

            @Override
            public void onNext(AuthenticatedUserResponse authenticatedUserResponse) {
                // The session is saved first, and the preferences request is started from inside
                // onUserLoggedIn.
                onUserLoggedIn(authenticatedUserResponse);
                Log.e(TAG, "Authenticated");
            }
        }));
    }

    private void gotoPaymentPage(long customerId) {
        Intent intent = new Intent(this, PaymentActivity.class);
        // false makes PaymentActivity take its email branch and send CUSTOMER_ID with the payment
        // nonce.
        intent.putExtra(PaymentActivity.IS_FACEBOOK_USER, false);
        intent.putExtra(PaymentActivity.CUSTOMER_ID, customerId);
        startActivityForResult(intent, REQUEST_PAYMENT);
    }

    private void onUserLoggedIn(AuthenticatedUserResponse userResponse) {
        getSharedPreferences("PREFERENCE", MODE_PRIVATE);

        // Token, user id, names and image URL are stored, and the login is then marked as
        // non-Facebook, before any navigation starts.
        preferenceUtils.saveAuthenticationData(userResponse.getAuthToken(), userResponse.getUserId(),
                userResponse.getFirstName(), userResponse.getLastName(), userResponse.getProfileImageUrl());
        PushNotificationReceiver.sendToken(this);
        preferenceUtils.setFacebookLogin(false);
        goToNext();
    }

    private void goToNext() {
        // Only forwards to getPreferences, so every successful login makes the preferences
        // request.
        getPreferences();
    }

    private void getPreferences() {
        compositeSubscription.add(privoLiaService.getPreferences().
                subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new PrivoLiaSubscriber<UserPreferencesResponse>() {
            @Override
            public void onCompleted() {
                Log.e(TAG, "Operation completed");
            }

            @Override
            public void onErrorResponse(Throwable e) {
                Log.e(TAG, "Failed to get preferences", e);
                DialogUtils.showErrorDialog("Failed to get preferences", LoginEmailAtivity.this);
            }

            @Override
            public void onNext(UserPreferencesResponse userPreferencesResponse) {
                // If any of own genders, favored genders or favored age range is missing, nothing
                // is saved and the user goes to the interest-selection screen.
                if (userPreferencesResponse.getOwnGenders() == null ||
                        userPreferencesResponse.getFavoredGenders() == null ||
                        userPreferencesResponse.getFavoredAgeRange() == null) {
                    gotoHomepage();
                    return;
                }

                // The lists are copied into sets, so duplicate gender entries collapse before they
                // are stored.
                Set<String> favouredGender = new HashSet<String>(userPreferencesResponse.getFavoredGenders());
                Set<String> ownGender = new HashSet<String>(userPreferencesResponse.getOwnGenders());
                preferenceUtils.setInterestedIn(favouredGender);
                // The range's from and to ages are stored together as one pair.
                preferenceUtils.setAgePreferences(userPreferencesResponse.getFavoredAgeRange()
                        .getFromAge(), userPreferencesResponse.getFavoredAgeRange().getToAge());
                preferenceUtils.setOwnGender(ownGender);
                preferenceUtils.setAge(userPreferencesResponse.getCurrentAge());
                preferenceUtils.setDiscoveryEnabled(userPreferencesResponse.getCanBeDiscovered());
                preferenceUtils.setRange(userPreferencesResponse.getMaxCandidateDistanceInMeters());
                gotoFeedpage();
            }
        }));
    }


    private void gotoHomepage() {
        Intent intent = new Intent(LoginEmailAtivity.this, SelectInterentedinActivity.class);
        startActivity(intent);
        // finish removes the login screen, so back from the next screen does not return here.
        finish();
    }


    private void gotoFeedpage() {
        Intent intent = new Intent(LoginEmailAtivity.this, TabsActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes pending requests so their callbacks no longer run against this destroyed
        // activity.
        compositeSubscription.clear();
    }

    private static final int REQUEST_PAYMENT = 100;
}
