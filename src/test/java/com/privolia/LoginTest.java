/*
 * Covers the launcher screen, the email login screen and the Facebook button, each against the
 * local backend. Accounts are set up through the service in each state the app routes on (none,
 * unpaid, paid but not onboarded, paid and onboarded), and each test waits for the activity the
 * app starts next, reading the extras it carries and the session it stores. latestDialogMessage
 * reads Robolectric's most recent alert dialog for the error paths.
 */
package com.privolia;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.facebook.AccessToken;
import com.privolia.fragment.LoginFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 1 to 3: the app's start, email login and Facebook login, each routed as the backend answers.
 */
public class LoginTest extends AppTestSupport {

    private LoginActivity launch() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Null when no alert dialog has been shown yet, so it can be polled before the dialog appears.
     */
    private static String latestDialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void launcherShowsLoginButtonsAndPrivacyPanelSlidesInAndOut() {
        LoginActivity activity = launch();
        View view = activity.findViewById(R.id.al_fl_content);

        assertEquals(View.VISIBLE, view.findViewById(R.id.fl_ll_buttons).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.fl_pb_progressbar).getVisibility());
        assertTrue(view.findViewById(R.id.fl_btn_login_fb).isShown());
        assertTrue(view.findViewById(R.id.fl_btn_login_email).isShown());

        // The first tap on the privacy row hides the Facebook privacy text and shows the down
        // arrow; the second tap below reverses both.
        view.findViewById(R.id.fl_rl_privacy).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.INVISIBLE, view.findViewById(R.id.fl_ll_fbprivacy).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.fl_iv_arrow_down).getVisibility());

        view.findViewById(R.id.fl_rl_privacy).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, view.findViewById(R.id.fl_ll_fbprivacy).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.fl_iv_arrow_down).getVisibility());

        // The email button leads to the email login screen.
        view.findViewById(R.id.fl_btn_login_email).performClick();
        waitForStarted(LoginEmailAtivity.class);
    }

    @Test
    public void storedSessionSkipsTheButtonsAndRoutesOn() {
        // A paid, onboarded account whose session is stored before the launcher starts.
        loggedInUser("stored@example.com");

        LoginActivity activity = launch();

        assertEquals(View.GONE, activity.findViewById(R.id.fl_ll_buttons).getVisibility());
        waitForStarted(TabsActivity.class);
        // The launcher finishes itself once it routes on to the tabs.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emailLoginStoresTheSessionAndRoutesByPreferences() {
        long complete = createPaidUser("complete@example.com", "pass1", "Ann", 25);
        createPaidUser("new@example.com", "pass2", "Bea", 26);
        login("complete@example.com", "pass1");
        onboard("CISGENDER_FEMALE", Arrays.asList("CISGENDER_MALE"), 20, 40);
        // Clears the session the setup login stored, so the screen's own login is what stores the
        // values checked below.
        preferences.saveAuthenticationData(null, null, null, null, null);

        loginWithEmail("complete@example.com", "pass1");
        waitForStarted(TabsActivity.class);
        // The stored token must be one the backend holds a session for.
        assertTrue(backend.hasSession(preferences.getAuthToken()));
        assertEquals(complete, preferences.getUserId());
        // The age range comes back from the backend, where the onboarding above set it to 20 to
        // 40.
        assertEquals(20, preferences.getFromAge());
        assertEquals(40, preferences.getToAge());

        loginWithEmail("new@example.com", "pass2");
        // Paid but never onboarded, this account goes to choosing whom it is interested in.
        waitForStarted(SelectInterentedinActivity.class);
    }

    @Test
    public void emailLoginOfAnUnpaidAccountGoesToPaymentAndOtherErrorsShowADialog() {
        // Created without payment, so login must send it to payment.
        long unpaid = service.createAccount("Cid", "Tester", "unpaid@example.com", "pass3", birthdate(40))
                .toBlocking().first().getUserID();

        loginWithEmail("unpaid@example.com", "pass3");
        Intent payment = waitForStarted(PaymentActivity.class);
        assertEquals(unpaid, payment.getLongExtra(PaymentActivity.CUSTOMER_ID, 0));
        // The default is true, so this holds only if the extra was set to false.
        assertFalse(payment.getBooleanExtra(PaymentActivity.IS_FACEBOOK_USER, true));

        loginWithEmail("unpaid@example.com", "wrong");
        // A wrong password shows the generic failure dialog and stores no session.
        waitFor("the error dialog", () -> "Failed to login".equals(latestDialogMessage()));
        assertFalse(preferences.isUserLoggedIn());
    }

    @Test
    public void facebookLoginRoutesByTheBackendsAnswer() {
        LoginActivity activity = launch();
        View login = activity.findViewById(R.id.fl_btn_login_fb);

        // No email permission: the user is told and the buttons come back.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token-1", Arrays.asList("public_profile")));
        // With a token lacking the email permission, the app shows a dialog and brings the buttons
        // back.
        login.performClick();
        waitFor("the permission dialog", () -> "This app requires access to your email".equals(latestDialogMessage()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_ll_buttons).getVisibility());

        // Unknown token: registration, carrying the token.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token-1", Arrays.asList("email")));
        // Lets work posted by the previous attempt run before the next tap.
        ShadowLooper.idleMainLooper();
        login.performClick();
        // The backend knows no account for this token, so the app opens registration with the
        // token as an extra.
        Intent register = waitForStarted(CreateAccountTwoActivity.class);
        assertEquals("fb-token-1", register.getStringExtra(CreateAccountTwoActivity.FACEBOOK_TOKEN));

        // Registered but unpaid: payment, carrying the token.
        long userId = service.createFBAccount("fb-token-1", "Dee", "Tester", birthdate(33)).toBlocking().first().getUserID();
        ShadowLooper.idleMainLooper();
        login.performClick();
        Intent payment = waitForStarted(PaymentActivity.class);
        assertTrue(payment.getBooleanExtra(PaymentActivity.IS_FACEBOOK_USER, false));
        assertEquals("fb-token-1", payment.getStringExtra(PaymentActivity.FACEBOOK_TOKEN));

        // Paid: the session is stored, preferences are fetched and the user is routed on.
        service.processFBAccount(paidNonce(), "fb-token-1").toBlocking().first();
        // A new launcher, so the earlier screen's state plays no part in this attempt.
        LoginActivity again = launch();
        again.findViewById(R.id.fl_btn_login_fb).performClick();
        // Paid but not onboarded, so the route ends at choosing whom the user is interested in.
        waitForStarted(SelectInterentedinActivity.class);
        assertEquals(userId, preferences.getUserId());
        assertTrue(backend.hasSession(preferences.getAuthToken()));
        // The stored token must not appear in any log line.
        assertNotLogged(preferences.getAuthToken());
    }
}
