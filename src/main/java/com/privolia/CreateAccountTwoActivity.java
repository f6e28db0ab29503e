/*
 * Second sign-up step that collects a full name, a birthday and a profile picture, then creates
 * the account. A FACEBOOK_TOKEN extra selects the token path; otherwise the email and password
 * extras from step one are used. Success starts the payment screen for a result. A paid result
 * triggers a login with the same credentials, saves the session, uploads the picture, then loads
 * preferences: missing ones send the user to interest selection, and complete ones are copied
 * locally before the tabs screen opens. Each network call runs on a new thread, reports on the
 * main thread and is held in compositeSubscription until onDestroy.
 */
package com.privolia;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appspot.gendr_dev.gendr.model.AuthenticatedUserResponse;
import com.appspot.gendr_dev.gendr.model.RegistrationUserResponse;
import com.appspot.gendr_dev.gendr.model.UserPreferencesResponse;
import com.google.api.client.util.DateTime;
import com.privolia.network.PrivoLiaService;
import com.privolia.utils.DialogUtils;
import com.privolia.utils.ImagePicker;
import com.privolia.utils.PreferenceUtils;
import com.privolia.utils.PrivoLiaSubscriber;
import com.privolia.utils.TimePickerFragment;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CreateAccountTwoActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    private static final String TAG = CreateAccountTwoActivity.class.getSimpleName();
    /**
     * Intent extra key; its presence alone decides the Facebook path in onDone and login.
     */
    public static final String FACEBOOK_TOKEN = "FACEBOOK_TOKEN";
    /**
     * Request codes that onActivityResult uses to tell the payment result from the image-picker
     * result.
     */
    private static final int REQUEST_PAYMENT = 100;
    /**
     * Set only from the picker result; onDone refuses to continue while it is null, and
     * onUserLoggedIn uploads it.
     */
    private Bitmap profileImage;
    private static final int PICK_IMAGE_ID = 101;

    /**
     * Null until onDateSet runs; onDone rejects the form while it is null.
     */
    private DateTime birthday;

    @Bind(R.id.fca_et_name)
    EditText name;
    @Bind(R.id.fca_tv_date)
    TextView date;
    @Bind(R.id.fca_iv_photo)
    ImageView image;
    /**
     * Holds every in-flight call so onDestroy can cancel them all before their callbacks touch a
     * finished activity.
     */
    CompositeSubscription compositeSubscription = new CompositeSubscription();

    PrivoLiaService privoLiaService;

    private PreferenceUtils preferenceUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_account_two);
        ButterKnife.bind(this);
        privoLiaService = PrivoLiaService.getInstance(this.getApplicationContext());
        preferenceUtils = PreferenceUtils.getInstance(this.getApplicationContext());
    }

    @OnClick(R.id.fca_btn_done)
    void onDone() {

        // Checks run in this order: birthday, then name, then photo; the first failure shows a
        // message and stops.
        if (this.birthday == null) {
            Toast.makeText(this.getApplicationContext(), "Pick your birthday!", Toast.LENGTH_SHORT).show();
            return;
        }

        // Only a space anywhere is required, so " Ann" passes with an empty first name and "Ann "
        // with an empty last name.
        if (!this.name.getText().toString().contains(" ")) {
            Toast.makeText(this.getApplicationContext(), "Enter first name and last name separated by whitespace", Toast.LENGTH_SHORT).show();
            return;
        }
        if (profileImage == null) {
            errorPictureEmpty();
            return;
        }

        // The name is split at the first space: "Ann Lee Roe" gives first name "Ann" and last name
        // "Lee Roe".
        final String firstname = name.getText().toString().substring(0, name.getText().toString().indexOf(' '));
        final String lastname = name.getText().toString().substring(name.getText().toString().indexOf(' ') + 1, name.getText().length());

        Subscription sessionStatus;
        // Facebook accounts are created from the token; email accounts read the credentials that
        // step one put in the intent.
        if (isFacebookUser()) {
            sessionStatus = this.createFacebookUser(getFacebookToken(), firstname, lastname);
        } else {
            String email = getIntent().getStringExtra("username");
            String pass = getIntent().getStringExtra("password");
            sessionStatus = this.createEmailUser(email, pass, firstname, lastname);
        }

        // Results are delivered on the main thread after this method returns, so the dialog is
        // showing before any callback can dismiss it.
        showLoading();

        this.compositeSubscription.add(sessionStatus);
    }

    private String getFacebookToken() {
        return this.getIntent().getStringExtra(FACEBOOK_TOKEN);
    }

    private boolean isFacebookUser() {
        // A user counts as Facebook whenever the token extra is non-null, even if it is empty.
        return getFacebookToken() != null;
    }

    /**
     * On success, payment receives the Facebook flag and token instead of a customer id.
     */
    private Subscription createFacebookUser(String facebookToken, String firstName, String lastName) {
        return privoLiaService.createFBAccount(facebookToken, firstName, lastName, birthday)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PrivoLiaSubscriber<RegistrationUserResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.e(TAG, "Operation completed");
                    }

                    @Override
                    public void onErrorResponse(Throwable e) {
                        Log.e(TAG, "Failed to create account", e);
                        dismissLoading();
                        DialogUtils.showErrorDialog(getString(R.string.error_failed_to_create_account), CreateAccountTwoActivity.this);
                    }

                    @Override
                    public void onNext(RegistrationUserResponse registrationUserResponse) {
                        Log.e(TAG, "Registered! " + registrationUserResponse.getUserID());

                        // goto payment activity
                        Intent intent = new Intent(CreateAccountTwoActivity.this, PaymentActivity.class);
                        intent.putExtra(PaymentActivity.IS_FACEBOOK_USER, true);
                        intent.putExtra(PaymentActivity.FACEBOOK_TOKEN, getFacebookToken());
                        startActivityForResult(intent, REQUEST_PAYMENT);
                        dismissLoading();
                    }
                });
    }

    private Subscription createEmailUser(String email, String password, String firstName, String lastName) {
        return privoLiaService.createAccount(firstName, lastName, email, password, birthday)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PrivoLiaSubscriber<RegistrationUserResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.e(TAG, "Operation completed");
                    }

                    @Override
                    public void onErrorResponse(Throwable e) {
                        Log.e(TAG, "Failed to create account", e);
                        dismissLoading();
                        // A server message containing this code selects the "email already exists"
                        // text; any other error, or a null message, gets the generic failure text.
                        if (e.getMessage() != null && e.getMessage().indexOf("GENDR_CREDENTIALS_EMAIL_EXISTED_BEFORE") >= 0) {
                            DialogUtils.showErrorDialog(getString(R.string.error_email_already_exists), CreateAccountTwoActivity.this);

                        } else {
                            DialogUtils.showErrorDialog(getString(R.string.error_failed_to_create_account), CreateAccountTwoActivity.this);
                        }
                    }

                    @Override
                    public void onNext(RegistrationUserResponse registrationUserResponse) {
                        Log.e(TAG, "Registered! " + registrationUserResponse.getUserID());

                        // goto payment activity
                        Intent intent = new Intent(CreateAccountTwoActivity.this, PaymentActivity.class);
                        // The email flow passes the new user ID as CUSTOMER_ID, while the token
                        // flow passes the token instead.
                        intent.putExtra(PaymentActivity.CUSTOMER_ID, registrationUserResponse.getUserID().longValue());
                        startActivityForResult(intent, REQUEST_PAYMENT);
                        dismissLoading();
                    }
                });
    }

    @Override
    String getScreenTitle() {
        return getString(R.string.activity_name_create_step2);
    }

    /**
     * Opens the date picker fragment; the chosen date is handled by onDateSet, the listener this
     * activity implements.
     */
    @OnClick(R.id.fca_tv_date)
    void onSelectBirthday() {
        FragmentManager fm = this.getSupportFragmentManager();
        TimePickerFragment datePicker = new TimePickerFragment();
        datePicker.show(fm, "date_picker");
    }

    @OnClick(R.id.fca_iv_photo)
    void onImageClicked() {
        startActivityForResult(ImagePicker.getPickImageIntent(this), PICK_IMAGE_ID);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Month is zero-based here as in Calendar; the time of day stays at the current time.
        calendar.set(year, month, day);
        this.birthday = new DateTime(calendar.getTime());
        // Shown month is shifted by one: year 1990, month 0, day 5 displays "1/5/1990".
        this.date.setText(month + 1 + "/" + (day) + "/" + year);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes every pending call; clear leaves the composite usable, unlike unsubscribe.
        this.compositeSubscription.clear();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A paid payment result logs in. A picker result is stored whatever its resultCode.
        // Everything else, including a cancelled payment, shows the payment error dialog.
        if (requestCode == REQUEST_PAYMENT && resultCode == RESULT_OK) {
            this.login();
        } else if (requestCode == PICK_IMAGE_ID) {
            Bitmap bitmap = ImagePicker.getImageFromResult(this, resultCode, data);
            this.image.setImageBitmap(bitmap);
            this.profileImage = bitmap;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            DialogUtils.showErrorDialog("Failed to proceed with payment.", this);
        }
    }


    /**
     * Upload the image to the server
     */
    private void uploadProfile(Bitmap bitmap) {

        showLoading();

        this.compositeSubscription.add(
                privoLiaService.uploadProfile(this, bitmap, true)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new PrivoLiaSubscriber<List<String>>() {
                            @Override
                            public void onCompleted() {
                                Log.e(TAG, "Operation completed");
                            }

                            @Override
                            public void onErrorResponse(Throwable e) {
                                Log.e(TAG, "Failed to update profile image", e);
                                goToNext();
                                dismissLoading();
                            }

                            @Override
                            public void onNext(List<String> uuids) {
                                Log.i(TAG, "Profile image uploaded");

                                // Loading stays up here; getPreferences reuses the same dialog and
                                // dismisses it when it finishes.
                                goToNext();
                            }
                        })
        );
    }

    /**
     * Logs in with the same token or credentials used to create the account; success continues in
     * onUserLoggedIn.
     */
    private void login() {
        showLoading();
        final Intent intent = getIntent();
        Observable<AuthenticatedUserResponse> observable;
        if (this.isFacebookUser()) {
            observable = privoLiaService.loginFb(getFacebookToken());
        } else {
            observable = privoLiaService.loginWithEmail(intent.getStringExtra("username"), intent.getStringExtra("password"));
        }

        Subscription subscription = observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PrivoLiaSubscriber<AuthenticatedUserResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.e(TAG, "Operation completed");
                    }

                    @Override
                    public void onErrorResponse(Throwable e) {
                        Log.e(TAG, "Failed to login", e);
                        DialogUtils.showErrorDialog("Failed to login", CreateAccountTwoActivity.this);
                        dismissLoading();
                    }

                    @Override
                    public void onNext(AuthenticatedUserResponse authenticatedUserResponse) {

                        onUserLoggedIn(authenticatedUserResponse);
                        Log.e(TAG, "Authenticated");
                    }
                });

        this.compositeSubscription.add(subscription);
    }


    private void onUserLoggedIn(AuthenticatedUserResponse authenticatedUserResponse) {

        getSharedPreferences("PREFERENCE", MODE_PRIVATE);
        // Session data is saved before the token push and the upload, which need an authenticated
        // user.
        preferenceUtils.saveAuthenticationData(authenticatedUserResponse.getAuthToken(), authenticatedUserResponse.getUserId(),
                authenticatedUserResponse.getFirstName(), authenticatedUserResponse.getLastName(), authenticatedUserResponse.getProfileImageUrl());
        PushNotificationReceiver.sendToken(this);
        // Stores which sign-in method was used, taken from the token extra.
        preferenceUtils.setFacebookLogin(this.isFacebookUser());
        // onDone already required a photo, so the else branch is reached only if the bitmap was
        // cleared since then.
        if (this.profileImage != null) {
            uploadProfile(this.profileImage);
        } else {
            this.errorPictureEmpty();
        }
    }

    private void errorPictureEmpty() {
        Toast.makeText(this, R.string.upload_image_required, Toast.LENGTH_LONG).show();
        this.dismissLoading();

    }

    private void goToNext() {
        this.getPreferences();
    }

    private void getPreferences() {
        showLoading();

        this.compositeSubscription.add(
                privoLiaService.getPreferences()
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new PrivoLiaSubscriber<UserPreferencesResponse>() {
                            @Override
                            public void onCompleted() {
                                Log.e(TAG, "Operation completed");
                            }

                            @Override
                            public void onErrorResponse(Throwable e) {
                                Log.e(TAG, "Failed to get preferences", e);
                                DialogUtils.showErrorDialog("Failed to get preferences", CreateAccountTwoActivity.this);
                                dismissLoading();
                            }

                            @Override
                            public void onNext(UserPreferencesResponse preferences) {
                                dismissLoading();

                                // If any of the three preference groups is missing, the user goes
                                // to interest selection instead of the tabs screen.
                                if (preferences.getOwnGenders() == null
                                        || preferences.getFavoredGenders() == null
                                        || preferences.getFavoredAgeRange() == null) {
                                    gotoHomepage();
                                } else {
                                    // The server lists are copied into sets, so duplicate gender
                                    // values collapse to one.
                                    HashSet<String> interestedIn = new HashSet<String>(preferences.getFavoredGenders());
                                    HashSet<String> ownGender = new HashSet<String>(preferences.getOwnGenders());
                                    preferenceUtils.setInterestedIn(interestedIn);
                                    preferenceUtils.setAgePreferences(preferences.getFavoredAgeRange().getFromAge(), preferences.getFavoredAgeRange().getToAge());
                                    preferenceUtils.setOwnGender(ownGender);
                                    preferenceUtils.setAge(preferences.getCurrentAge());
                                    preferenceUtils.setRange(preferences.getMaxCandidateDistanceInMeters());
                                    preferenceUtils.setDiscoveryEnabled(preferences.getCanBeDiscovered());
                                    gotoFeedpage();
                                }
                            }
                        })
        );
    }

    private void gotoHomepage() {
        Intent intent = new Intent(this, SelectInterentedinActivity.class);
        // Starts a new task and clears the old one, so back does not return to the sign-up
        // screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);

        // The birthday is stored locally only on this path; the tabs path does not save it.
        preferenceUtils.setBirthdate(this.birthday);

        startActivity(intent);
        this.finish();
    }

    private void gotoFeedpage() {
        Intent intent = new Intent(this, TabsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(intent);
        this.finish();
    }
}
