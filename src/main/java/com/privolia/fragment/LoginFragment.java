/*
 * Login screen that signs the user in through the Facebook SDK, or hands off to the email login
 * activity, and then routes to the next screen. A Facebook token goes to the backend in
 * loginApplication. A successful reply is saved and followed by getPreferences; a 404 leads to
 * registration and a 401 to payment. getPreferences stores the returned settings and opens either
 * the interest selection screen or the tabs screen, finishing the host activity. Both network
 * calls run off the main thread, deliver on it, and are held in one CompositeSubscription that
 * onDestroy clears.
 */
package com.privolia.fragment;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appspot.gendr_dev.gendr.model.AuthenticatedUserResponse;
import com.appspot.gendr_dev.gendr.model.UserPreferencesResponse;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.privolia.CreateAccountTwoActivity;
import com.privolia.LoginEmailAtivity;
import com.privolia.PaymentActivity;
import com.privolia.PushNotificationReceiver;
import com.privolia.R;
import com.privolia.SelectInterentedinActivity;
import com.privolia.TabsActivity;
import com.privolia.network.PrivoLiaService;
import com.privolia.utils.DialogUtils;
import com.privolia.utils.PreferenceUtils;
import com.privolia.utils.PrivoLiaSubscriber;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LoginFragment extends BaseFragment {

    private static String TAG = LoginFragment.class.getSimpleName();

    /**
     * Request code used only for the payment screen; onActivityResult ignores results carrying it
     * instead of passing them to the Facebook callback manager.
     */
    private static final int REQUEST_PAYMENT = 100;

    @Bind(R.id.fl_iv_logo) ImageView logo;
    @Bind(R.id.fl_pb_progressbar) ProgressBar progressBar;
    @Bind(R.id.fl_ll_buttons) LinearLayout buttons;
    @Bind(R.id.fl_rl_splash_screen) RelativeLayout splashScreen;
    @Bind(R.id.fl_tv_privacy_info) TextView privacy;
    @Bind(R.id.fl_btn_login_fb) Button fbLogin;
    @Bind(R.id.fl_btn_login_email) Button loginBtn;
    @Bind(R.id.fl_ll_fbprivacy) LinearLayout fbPrivacy;
    @Bind(R.id.fl_iv_arrow_down) ImageView arrowDown;
    @Bind(R.id.fl_rl_privacy) RelativeLayout privacyButton;
    @Bind(R.id.fl_tv_tagline) TextView tagLine;

    PrivoLiaService privoLiaService;
    PreferenceUtils preferenceUtils;
    CallbackManager callbackManager;
    LoginManager loginManager;
    /**
     * Holds the subscriptions from loginApplication and getPreferences; it is created in the
     * constructor and cleared in onDestroy, which unsubscribes them so their callbacks no longer
     * touch the views.
     */
    CompositeSubscription compositeSubscription;

    /**
     * Screen height in pixels, read in onViewCreated and used by onInfoClick to work out how far
     * the splash screen slides.
     */
    int displayHeight;
    /**
     * True while the splash screen rests at translation 0 with the Facebook privacy note shown;
     * onInfoClick flips it and onFacebookLoginClick resets it to true.
     */
    boolean privacyHidden = true;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    public LoginFragment() {
        super();
        compositeSubscription = new CompositeSubscription();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        privoLiaService = PrivoLiaService.getInstance(getActivity());
        preferenceUtils = PreferenceUtils.getInstance(getActivity());
        // The SDK is initialised before LoginManager.getInstance so that the login manager and
        // later AccessToken lookups can be used.
        FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
        loginManager = LoginManager.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to happen before any of the view fields below are touched; the generated
        // view binder fills them.
        ButterKnife.bind(this, view);

        Typeface myTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/brad.ttf");
        tagLine.setTypeface(myTypeface);

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        displayHeight = metrics.heightPixels;

        // With a stored login the buttons are skipped: the progress bar stays as laid out while
        // preferences load, and the buttons appear only if that call fails. Otherwise the buttons
        // are shown at once.
        if (preferenceUtils.isUserLoggedIn()) {
            getPreferences();
        } else {
            progressBar.setVisibility(View.GONE);
            buttons.setVisibility(View.VISIBLE);
        }

        String myTitle = loginBtn.getText().toString();
        SpannableString content = new SpannableString(myTitle);
        loginBtn.setText(content);

        preferenceUtils = PreferenceUtils.getInstance(getActivity());

        // This callback manager receives the results forwarded from onActivityResult; the
        // registered callback then either continues the login or restores the buttons.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The backend login needs the email permission. If the user declined it, an error
                // dialog is shown and the buttons come back instead of calling loginApplication.
                if(loginResult.getAccessToken().getPermissions().contains("email")) {
                    loginApplication(loginResult.getAccessToken().getToken());
                } else {
                    DialogUtils.showErrorDialog("This app requires access to your email", getActivity());
                    progressBar.setVisibility(View.GONE);
                    buttons.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onCancel() {
                DialogUtils.showErrorDialog("Login has been canceled", getActivity());
                progressBar.setVisibility(View.GONE);
                buttons.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(FacebookException e) {
                DialogUtils.showErrorDialog("An error has occurred while trying to login, please try again", getActivity());
                progressBar.setVisibility(View.GONE);
                buttons.setVisibility(View.VISIBLE);
            }
        });

        // While the splash screen animates, the Facebook and privacy buttons are made unclickable;
        // clicks are allowed again when the animation ends.
        splashScreen.animate().setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                fbLogin.setClickable(false);
                privacyButton.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                fbLogin.setClickable(true);
                privacyButton.setClickable(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    @OnClick(R.id.fl_btn_login_fb)
    public void onFacebookLoginClick() {
        // Progress replaces the buttons during login. An open privacy panel is slid back down so
        // the splash is at rest, and privacyHidden is reset to match.
        progressBar.setVisibility(View.VISIBLE);
        buttons.setVisibility(View.GONE);
        if (!privacyHidden) {
            splashScreen.animate().translationY(0);
            fbPrivacy.setVisibility(View.VISIBLE);
            arrowDown.setVisibility(View.INVISIBLE);
            privacyHidden = true;
        }

        // If there is no current token, or the token lacks the email or the birthday permission,
        // the SDK login flow starts with this fragment so the result comes back through
        // onActivityResult; otherwise the existing token goes straight to the backend.
        if(AccessToken.getCurrentAccessToken() == null
                || !AccessToken.getCurrentAccessToken().getPermissions().contains("email") || !AccessToken.getCurrentAccessToken().getPermissions().contains("user_birthday")) {
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email"));
        } else {
            loginApplication(AccessToken.getCurrentAccessToken().getToken());
        }
    }

    @OnClick(R.id.fl_btn_login_email)
    public void onLoginEmailClick() {
        Intent i = new Intent(getActivity(), LoginEmailAtivity.class);
        startActivity(i);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Payment results are not acted on. Every other result goes to the superclass and then to
        // the callback manager, which is how a Facebook login result reaches the callback
        // registered in onViewCreated.
        if(requestCode == REQUEST_PAYMENT) {

        } else {
            super.onActivityResult(requestCode, resultCode, intent);
            callbackManager.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeSubscription.clear();
    }

    @OnClick(R.id.fl_rl_privacy)
    public void onInfoClick() {
        // The privacy text's top padding is the buttons' current height plus 16 dp; with 300 px
        // buttons at density 2 that is 300 + 32 = 332 px.
        privacy.setPadding(dpToPixels(32), buttons.getHeight() + dpToPixels(16), dpToPixels(32), dpToPixels(32));
        if (privacyHidden) {
            // Slides the splash up by the display height minus the buttons' height and the status
            // bar height. For example, a 1920 px display, 300 px buttons and a 75 px status bar
            // give a translation of -1545 px.
            splashScreen.animate().translationY(-displayHeight + buttons.getHeight() + getStatusBarHeight());
            fbPrivacy.setVisibility(View.INVISIBLE);
            arrowDown.setVisibility(View.VISIBLE);
            privacyHidden = false;
        } else {
            splashScreen.animate().translationY(0);
            fbPrivacy.setVisibility(View.VISIBLE);
            arrowDown.setVisibility(View.INVISIBLE);
            privacyHidden = true;
        }
    }

    /**
     * Looks up the platform's status_bar_height dimension by name; an identifier of 0 means it was
     * not found, and 0 px is returned.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Converts dp to pixels with the screen density and rounds to nearest by adding 0.5 before
     * truncating. For example, 16 dp at density 1.5 is 24 + 0.5 = 24.5, truncated to 24, and 3 dp
     * is 4.5 + 0.5 = 5.
     */
    public int dpToPixels(int size) {
        final float scale = getResources().getDisplayMetrics().density;
        return  (int) (size * scale + 0.5f);
    }

    /**
     * Sends the Facebook access token to the backend on a new thread and handles the reply on the
     * main thread. The token is captured so the error path can pass it on to registration or
     * payment.
     */
    private void loginApplication(final String token) {
        compositeSubscription.add(privoLiaService.loginFb(token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PrivoLiaSubscriber<AuthenticatedUserResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.e(TAG, "Operation completed");
                    }

                    @Override
                    public void onErrorResponse(Throwable e) {
                        // Only backend JSON errors are inspected. Status 404 opens registration
                        // and 401 opens payment, each returning early with the progress bar still
                        // shown; any other status or exception type falls through to the error
                        // dialog and restores the buttons.
                        if (e instanceof GoogleJsonResponseException) {
                            GoogleJsonResponseException err = (GoogleJsonResponseException)e;
                            if (err.getStatusCode() == 404) {
                                Log.i(TAG, "User needs to register itself before");
                                goToRegister(token);
                                return;
                            } else if (err.getStatusCode() == 401) {
                                Log.i(TAG, "User needs to pay");
                                gotoPaymentPage(token);
                                return;
                            }
                        }
                        Log.e(TAG, "Failed to login", e);
                        DialogUtils.showErrorDialog("Failed to login" + e.getMessage(), getActivity());
                        progressBar.setVisibility(View.GONE);
                        buttons.setVisibility(View.VISIBLE);
                    }


                    @Override
                    public void onNext(AuthenticatedUserResponse response) {
                        // A successful login saves the credentials and chains into getPreferences,
                        // which decides the next screen.
                        onUserLoggedIn(response);
                        Log.e(TAG, "Authenticated");
                    }
                })
        );
    }

    private void goToRegister(String token) {
        Intent i = new Intent(getActivity(), CreateAccountTwoActivity.class);
        i.putExtra(CreateAccountTwoActivity.FACEBOOK_TOKEN, token);
        startActivity(i);
    }

    /**
     * Saves the returned token, user id, names and image URL, registers for push, fetches
     * preferences and marks the login as a Facebook one. getPreferences only subscribes here, so
     * setFacebookLogin runs before its reply is handled on the main thread.
     */
    private void onUserLoggedIn(AuthenticatedUserResponse response) {
        Context context = getActivity();
        context.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
        preferenceUtils.saveAuthenticationData(response.getAuthToken(), response.getUserId(), response.getFirstName(), response.getLastName(), response.getProfileImageUrl());
        PushNotificationReceiver.sendToken(context);
        getPreferences();
        preferenceUtils.setFacebookLogin(true);
    }

    private void getPreferences() {
        compositeSubscription.add(privoLiaService.getPreferences()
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
                        DialogUtils.showErrorDialog("Failed to get preferences", getActivity());
                        progressBar.setVisibility(View.GONE);
                        buttons.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(UserPreferencesResponse preferences) {
                        // Age and the discovery flag are stored even if other data is missing. If
                        // own genders, favored genders or the age range is null, the user goes to
                        // gotoHomepage; otherwise the lists are copied into sets, which drops
                        // duplicates, stored, and the tabs screen opens.
                        preferenceUtils.setAge(preferences.getCurrentAge());
                        preferenceUtils.setDiscoveryEnabled(preferences.getCanBeDiscovered());
                        if(preferences.getOwnGenders() == null || preferences.getFavoredGenders() == null || preferences.getFavoredAgeRange() == null) {
                            gotoHomepage();
                        } else {
                            Set<String> interestedIn = new HashSet<>(preferences.getFavoredGenders());
                            Set<String> ownGender = new HashSet<>(preferences.getOwnGenders());
                            preferenceUtils.setInterestedIn(interestedIn);
                            preferenceUtils.setAgePreferences(preferences.getFavoredAgeRange().getFromAge(), preferences.getFavoredAgeRange().getToAge());
                            preferenceUtils.setOwnGender(ownGender);
                            gotoFeedpage();
                        }
                    }
                })
        );
    }

    /**
     * Opens the interest selection activity and finishes the host, so Back does not return to the
     * login screen.
     */
    private void gotoHomepage() {
        Intent intent = new Intent(getActivity(), SelectInterentedinActivity.class);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Passes the token and a Facebook-user flag to the payment activity.
     */
    private void gotoPaymentPage(String token) {
        Intent intent = new Intent(getActivity(), PaymentActivity.class);
        intent.putExtra(PaymentActivity.IS_FACEBOOK_USER, true);
        intent.putExtra(PaymentActivity.FACEBOOK_TOKEN, token);
        startActivityForResult(intent, REQUEST_PAYMENT);
        getActivity().finish();
    }

    private void gotoFeedpage() {
        Intent intent = new Intent(getActivity(), TabsActivity.class);
        startActivity(intent);
        getActivity().finish();
    }

}
