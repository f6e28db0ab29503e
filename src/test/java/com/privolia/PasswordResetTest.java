/*
 * Tests password reset end to end. The forgot screen, reached from the email login screen, sends a
 * code for the entered email and opens the reset screen. The reset screen takes the code and a new
 * password twice. The backend exposes the code it sent, and logsIn checks which password the
 * account accepts through the service. Local checks on empty or mismatched input stop the request
 * before it reaches the backend.
 */
package com.privolia;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 6: a reset code is sent for the email, and the code with a new password twice changes it.
 */
public class PasswordResetTest extends AppTestSupport {

    private static final String EMAIL = "reset@example.com";

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click runs posted work, such as toasts and starts, before assertions.
        ShadowLooper.idleMainLooper();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private ForgotPassActivity openForgotFromLogin() {
        // Opening the forgot screen from the login screen's link also tests that link.
        LoginEmailAtivity login = Robolectric.buildActivity(LoginEmailAtivity.class).setup().get();
        click(login, R.id.fel_tv_forgot);
        Intent forgot = waitForStarted(ForgotPassActivity.class);
        return Robolectric.buildActivity(ForgotPassActivity.class, forgot).setup().get();
    }

    private ResetPassActivity resetScreen() {
        return Robolectric.buildActivity(ResetPassActivity.class, ResetPassActivity.newIntent(app, EMAIL)).setup().get();
    }

    private void enterReset(ResetPassActivity reset, String code, String password, String confirm) {
        type(reset, R.id.rp_et_code, code);
        type(reset, R.id.rp_et_pass, password);
        type(reset, R.id.rp_et_pass_confirm, confirm);
        click(reset, R.id.rp_btn_reset);
    }

    private boolean logsIn(String password) {
        try {
            // An error from a blocking observable is rethrown as a RuntimeException, so a rejected
            // login yields false.
            return service.loginWithEmail(EMAIL, password).toBlocking().first().getAuthToken() != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Test
    public void forgotAndResetChangeThePasswordAndTheNewOneLogsIn() {
        createPaidUser(EMAIL, "oldpass1", "Eve", 35);
        ForgotPassActivity forgot = openForgotFromLogin();

        type(forgot, R.id.afp_et_email, EMAIL);
        click(forgot, R.id.afp_btn_send);
        Intent resetIntent = waitForStarted(ResetPassActivity.class);
        assertEquals(EMAIL, resetIntent.getStringExtra(ResetPassActivity.EXTRA_EMAIL));
        // The forgot screen finishes once the code is sent.
        assertTrue(forgot.isFinishing());
        // The backend records the last code sent for the email.
        String code = backend.getSentResetCode(EMAIL);
        assertNotNull(code);

        ResetPassActivity reset = Robolectric.buildActivity(ResetPassActivity.class, resetIntent).setup().get();
        enterReset(reset, code, "newpass2", "newpass2");
        waitFor("the reset screen to close", reset::isFinishing);
        assertEquals("Password reset successful. Please try to login.", ShadowToast.getTextOfLatestToast());

        assertTrue(logsIn("newpass2"));
        assertFalse(logsIn("oldpass1"));
    }

    @Test
    public void emptyMismatchedAndWrongInputChangesNothing() {
        createPaidUser(EMAIL, "oldpass1", "Eve", 35);

        ForgotPassActivity forgot = openForgotFromLogin();
        click(forgot, R.id.afp_btn_send);
        assertEquals("Please enter your email.", ShadowToast.getTextOfLatestToast());
        // An empty email sends no code and keeps the screen open.
        assertNull(backend.getSentResetCode(EMAIL));
        assertFalse(forgot.isFinishing());

        // Requests the code through the service, skipping the forgot screen.
        service.resetPassword(EMAIL).toBlocking().first();
        String code = backend.getSentResetCode(EMAIL);
        ResetPassActivity reset = resetScreen();

        // An empty code or empty passwords fail the local check before any request is made.
        enterReset(reset, "", "newpass2", "newpass2");
        assertEquals("Please check the input and try again.", ShadowToast.getTextOfLatestToast());
        enterReset(reset, code, "", "");
        assertEquals("Please check the input and try again.", ShadowToast.getTextOfLatestToast());
        // The comparison is case-sensitive: "newpass2" and "Newpass2" do not match.
        enterReset(reset, code, "newpass2", "Newpass2");
        assertEquals("Passwords do not match.", ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());

        // Picks a six-digit code that differs from the real one. If the real code is "000000",
        // "000001" is used; otherwise "000000" is used.
        String wrong = code.equals("000000") ? "000001" : "000000";
        enterReset(reset, wrong, "newpass2", "newpass2");
        waitFor("the failure toast", () -> "Failed to reset your password.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reset.isFinishing());

        // The old password still logs in and the new one does not, so none of the attempts changed
        // anything.
        assertTrue(logsIn("oldpass1"));
        assertFalse(logsIn("newpass2"));
    }
}
