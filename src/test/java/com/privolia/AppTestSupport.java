package com.privolia;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.appspot.gendr_dev.gendr.model.AuthenticatedUserResponse;
import com.braintreepayments.api.dropin.DropInActivity;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.facebook.AccessToken;
import com.google.api.client.util.DateTime;
import com.privolia.network.PrivoLiaService;
import com.privolia.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh backend replacement on 127.0.0.1, with the app pointed at it, and
 * makes the accounts a test needs through the same backend calls the app makes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    protected BackendServer backend;
    protected PrivoLiaService service;
    protected PreferenceUtils preferences;
    protected Application app;

    @Before
    public void startBackend() {
        backend = BackendServer.start(0);
        System.setProperty(PrivoLiaService.BACKEND_PROPERTY, backend.getBaseUrl());
        app = RuntimeEnvironment.getApplication();
        service = PrivoLiaService.getInstance(app);
        preferences = PreferenceUtils.getInstance(app);
    }

    @After
    public void stopBackend() {
        DropInActivity.setPaid(false);
        AccessToken.setCurrentAccessToken(null);
        System.clearProperty(PrivoLiaService.BACKEND_PROPERTY);
        backend.stop();
    }

    /**
     * Runs the main looper until the condition holds, while background requests finish.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("Timed out waiting for " + what);
    }

    /**
     * Runs the main looper's clock on, so the card's fling animation ends, until the condition holds.
     */
    protected static void flingUntil(String what, BooleanSupplier condition) {
        waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return condition.getAsBoolean();
        });
    }

    /**
     * Logs in through the app's email login screen.
     */
    protected LoginEmailAtivity loginWithEmail(String email, String password) {
        LoginEmailAtivity activity = Robolectric.buildActivity(LoginEmailAtivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.fel_et_email)).setText(email);
        ((EditText) activity.findViewById(R.id.fel_et_pass)).setText(password);
        activity.findViewById(R.id.fel_btn_login).performClick();
        return activity;
    }

    /**
     * Waits for an activity of this class to be started and returns its intent; intents started
     * before it are passed over.
     */
    protected Intent waitForStarted(Class<?> activityClass) {
        Intent[] found = new Intent[1];
        waitFor(activityClass.getSimpleName() + " to start", () -> {
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(activityClass.getName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * A nonce from the billing stand-in while test code has set it to paid.
     */
    protected static String paidNonce() {
        DropInActivity.setPaid(true);
        try {
            DropInActivity dropIn = Robolectric.buildActivity(DropInActivity.class).create().get();
            PaymentMethodNonce nonce = shadowOf(dropIn).getResultIntent()
                    .getParcelableExtra(DropInActivity.EXTRA_PAYMENT_METHOD_NONCE);
            return nonce.getNonce();
        } finally {
            DropInActivity.setPaid(false);
        }
    }

    /**
     * Fails if any line of the system log so far holds the secret.
     */
    protected static void assertNotLogged(String secret) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg != null && item.msg.contains(secret));
        }
    }

    protected static DateTime birthdate(int age) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -age);
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        return new DateTime(calendar.getTime());
    }

    /**
     * Registers an email account and pays for it; returns its user id.
     */
    protected long createPaidUser(String email, String password, String firstName, int age) {
        long userId = service.createAccount(firstName, "Tester", email, password, birthdate(age))
                .toBlocking().first().getUserID();
        service.processEmailAccount(paidNonce(), userId).toBlocking().first();
        return userId;
    }

    /**
     * Logs in as the app does and stores the session.
     */
    protected void login(String email, String password) {
        AuthenticatedUserResponse response = service.loginWithEmail(email, password).toBlocking().first();
        preferences.saveAuthenticationData(response.getAuthToken(), response.getUserId(),
                response.getFirstName(), response.getLastName(), response.getProfileImageUrl());
    }

    /**
     * Completes onboarding for the logged-in user, on the backend and in the stored settings.
     */
    protected void onboard(String ownGender, List<String> favoredGenders, int fromAge, int toAge) {
        service.updatePreferences(favoredGenders, fromAge, Arrays.asList(ownGender), toAge, 0).toBlocking().first();
        preferences.setInterestedIn(new HashSet<>(favoredGenders));
        preferences.setOwnGender(new HashSet<>(Arrays.asList(ownGender)));
        preferences.setAgePreferences(fromAge, toAge);
    }

    /**
     * A paid, logged-in and onboarded user who is interested in cis women of any age.
     */
    protected long loggedInUser(String email) {
        long userId = createPaidUser(email, "secret1", "Sam", 30);
        login(email, "secret1");
        onboard("CISGENDER_MALE", Arrays.asList("CISGENDER_FEMALE"), 18, 100);
        return userId;
    }
}
