/*
 * Walks account creation through Robolectric screens. Step one passes email and password as intent
 * extras to step two. Step two checks birthday, name and photo in that order, registers the
 * account on the backend as unpaid and starts the payment screen with the new user's id. The
 * payment screen opens the drop-in, and the tests hand its finished result back with
 * receiveResult; the payment screen's result goes back to step two the same way. Only a paid
 * result makes step two log in, upload the photo and go on; an unpaid one leaves the user logged
 * out.
 */
package com.privolia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.braintreepayments.api.dropin.DropInActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 4 and 5: creating an account in two steps, then paying for it through the drop-in.
 */
public class SignUpTest extends AppTestSupport {

    /**
     * Gives null when no alert dialog has been shown yet, so polling in waitFor can compare
     * against it before the dialog appears.
     */
    private static String latestDialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    /**
     * Idling the main looper runs what the click posted, so toasts, dialogs and started intents
     * are in place before the next assertion.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Picks the date through the app's birthday picker: 30 years and 10 days before today.
     */
    private static void pickBirthday(CreateAccountTwoActivity activity) {
        click(activity, R.id.fca_tv_date);
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -30);
        // The extra ten days keep the date clear of today's anniversary, so the user is a whole 30
        // years old without sitting on the day boundary; the first test relies on the backend
        // reading age 30.
        birthday.add(Calendar.DAY_OF_YEAR, -10);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(birthday.get(Calendar.YEAR), birthday.get(Calendar.MONTH), birthday.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Calendar months count from 0, so month index 2 must show as 3 in the month/day/year text
        // of the field.
        assertEquals((birthday.get(Calendar.MONTH) + 1) + "/" + birthday.get(Calendar.DAY_OF_MONTH) + "/" + birthday.get(Calendar.YEAR),
                ((TextView) activity.findViewById(R.id.fca_tv_date)).getText().toString());
    }

    /**
     * Picks a photo through the app's image pick intent, answered with a content Uri.
     */
    private void pickPhoto(CreateAccountTwoActivity activity) {
        click(activity, R.id.fca_iv_photo);
        // The screen starts a chooser that wraps the ACTION_GET_CONTENT request for images, so the
        // inner intent is read from EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent getContent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, getContent.getAction());
        assertEquals("image/*", getContent.getType());

        Uri uri = Uri.parse("content://media/external/images/media/7");
        // An 8 by 8 PNG is registered under the content Uri with the shadow content resolver, so
        // the screen can open real image bytes when it reads the Uri.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // Delivered as the chooser's result; the image view must then hold a drawable.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        assertNotNull(((ImageView) activity.findViewById(R.id.fca_iv_photo)).getDrawable());
    }

    private static void typeName(Activity activity, String name) {
        ((EditText) activity.findViewById(R.id.fca_et_name)).setText(name);
    }

    /**
     * Step two opened as step one opens it, for an email account.
     */
    private CreateAccountTwoActivity stepTwo(String email, String password) {
        // Uses the same username and password extras that the first test sees step one put on its
        // intent, so step two can be driven on its own.
        Intent intent = new Intent(app, CreateAccountTwoActivity.class)
                .putExtra("username", email).putExtra("password", password);
        return Robolectric.buildActivity(CreateAccountTwoActivity.class, intent).setup().get();
    }

    /**
     * Fills step two completely and sends it; returns the payment intent it starts.
     */
    private Intent completeStepTwo(CreateAccountTwoActivity activity) {
        // Filled in the order in which the screen checks them; the payment intent is what the done
        // button starts once all three checks pass.
        pickBirthday(activity);
        typeName(activity, "Ann Lee");
        pickPhoto(activity);
        click(activity, R.id.fca_btn_done);
        return waitForStarted(PaymentActivity.class);
    }

    /**
     * Runs the payment screen with the drop-in stand-in's answer; returns the finished screen.
     */
    private PaymentActivity pay(Intent paymentIntent) {
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, paymentIntent).setup().get();
        // The payment screen starts this during setup. Building it runs its create, which finishes
        // it at once with a result.
        Intent dropInIntent = waitForStarted(DropInActivity.class);
        DropInActivity dropIn = Robolectric.buildActivity(DropInActivity.class, dropInIntent).create().get();
        assertTrue(dropIn.isFinishing());
        // Hands the drop-in's result code and intent to the payment screen as if the drop-in had
        // returned. The tests that expect a payment call DropInActivity.setPaid(true) before this.
        shadowOf(payment).receiveResult(dropInIntent, shadowOf(dropIn).getResultCode(), shadowOf(dropIn).getResultIntent());
        return payment;
    }

    @Test
    public void signUpCreatesTheAccountAndOpensPaymentForIt() {
        CreateAccoutOneActivity one = Robolectric.buildActivity(CreateAccoutOneActivity.class).setup().get();
        ((EditText) one.findViewById(R.id.fel_et_email)).setText("ann@example.com");
        EditText password = (EditText) one.findViewById(R.id.fel_et_pass);
        password.setText("annpass1");
        // The show-password box swaps the transformation method: checked shows the text, and a
        // second click hides it again.
        click(one, R.id.fel_cb_showpass);
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(one, R.id.fel_cb_showpass);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(one, R.id.fel_btn_next);

        // Step one only forwards the credentials; the test checks its intent and then feeds it to
        // a fresh step two.
        Intent stepTwo = waitForStarted(CreateAccountTwoActivity.class);
        assertEquals("ann@example.com", stepTwo.getStringExtra("username"));
        assertEquals("annpass1", stepTwo.getStringExtra("password"));

        CreateAccountTwoActivity two = Robolectric.buildActivity(CreateAccountTwoActivity.class, stepTwo).setup().get();
        Intent payment = completeStepTwo(two);

        // Step two registered the account before payment, so the account exists unpaid, and its id
        // is the customer id the payment screen receives.
        Long userId = backend.userIdByEmail("ann@example.com");
        assertNotNull(userId);
        assertEquals(userId.longValue(), payment.getLongExtra(PaymentActivity.CUSTOMER_ID, 0));
        assertFalse(backend.isPaid(userId));
        // The birthday picked 30 years and 10 days ago reaches the backend as age 30.
        assertEquals(Integer.valueOf(30), backend.preferencesOf(userId).getCurrentAge());
        // "Ann Lee" reaches the backend as first name "Ann" and last name "Lee".
        assertEquals("Ann Lee", backend.preferencesOf(userId).getFullName());
    }

    @Test
    public void stepTwoChecksBirthdayThenNameThenPhotoAndRefusesADuplicateEmail() {
        // Another account already holds this email, so registration can fail only after the
        // screen's own checks pass.
        long existing = createPaidUser("taken@example.com", "other1", "Tia", 28);
        CreateAccountTwoActivity two = stepTwo("taken@example.com", "newpass1");

        // Each click on done with a field missing stops at the first missing one: birthday, then a
        // name without a space, then the photo. None of these clicks starts anything.
        click(two, R.id.fca_btn_done);
        assertEquals("Pick your birthday!", ShadowToast.getTextOfLatestToast());

        pickBirthday(two);
        typeName(two, "Ann");
        click(two, R.id.fca_btn_done);
        assertEquals("Enter first name and last name separated by whitespace", ShadowToast.getTextOfLatestToast());

        typeName(two, "Ann Lee");
        click(two, R.id.fca_btn_done);
        assertEquals(app.getString(R.string.upload_image_required), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        pickPhoto(two);
        click(two, R.id.fca_btn_done);
        // The answer arrives asynchronously, so the test polls for the dialog; the backend answers
        // a registered email with a 409 conflict.
        waitFor("the duplicate email dialog",
                () -> app.getString(R.string.error_email_already_exists).equals(latestDialogMessage()));
        // Nothing is started, the old account keeps its id and the screen stays open for another
        // try.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(Long.valueOf(existing), backend.userIdByEmail("taken@example.com"));
        assertFalse(two.isFinishing());
    }

    @Test
    public void unpaidDropInChargesNothingAndStepTwoReportsTheFailure() {
        CreateAccountTwoActivity two = stepTwo("bea@example.com", "beapass1");
        Intent paymentIntent = completeStepTwo(two);
        // The account exists, unpaid, as soon as step two is done.
        long userId = backend.userIdByEmail("bea@example.com");

        // Without setPaid(true) the drop-in's result is not a payment: the payment screen stays
        // open and the backend keeps the account unpaid.
        PaymentActivity payment = pay(paymentIntent);
        ShadowLooper.idleMainLooper();
        assertFalse(payment.isFinishing());
        assertFalse(backend.isPaid(userId));

        // Backing out finishes the payment screen with a result. Handed to step two, that result
        // makes the screen show the failure and log no one in.
        payment.onBackPressed();
        assertTrue(payment.isFinishing());
        shadowOf(two).receiveResult(paymentIntent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        assertEquals("Failed to proceed with payment.", latestDialogMessage());
        assertFalse(preferences.isUserLoggedIn());
        assertFalse(backend.isPaid(userId));
    }

    @Test
    public void paidDropInPaysTheAccountAndStepTwoLogsInUploadsThePhotoAndRoutesOn() {
        CreateAccountTwoActivity two = stepTwo("cid@example.com", "cidpass1");
        Intent paymentIntent = completeStepTwo(two);
        long userId = backend.userIdByEmail("cid@example.com");

        // Set before the payment screen starts, so the drop-in it opens answers with a paid
        // result.
        DropInActivity.setPaid(true);
        ActivityController<PaymentActivity> controller = Robolectric.buildActivity(PaymentActivity.class, paymentIntent).setup();
        Intent dropInIntent = waitForStarted(DropInActivity.class);
        // Turned while the drop-in is open: the new screen waits for that drop-in, opening none.
        PaymentActivity payment = controller.recreate().get();
        // No event marks a drop-in that was never started, so the test waits half a second and
        // then checks that none was.
        long turned = System.currentTimeMillis();
        waitFor("time for a second drop-in", () -> System.currentTimeMillis() - turned > 500);
        assertNull(shadowOf(app).getNextStartedActivity());
        DropInActivity dropIn = Robolectric.buildActivity(DropInActivity.class, dropInIntent).create().get();
        // The result goes to the recreated instance. That instance must finish with RESULT_OK once
        // the backend has marked the account paid.
        shadowOf(payment).receiveResult(dropInIntent, shadowOf(dropIn).getResultCode(), shadowOf(dropIn).getResultIntent());
        waitFor("the payment screen to finish", payment::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(payment).getResultCode());
        assertTrue(backend.isPaid(userId));

        // Step two then logs in with a session the backend knows and uploads the photo; the
        // backend gives a main photo URL only once a main image exists. It then starts
        // SelectInterentedinActivity and finishes.
        shadowOf(two).receiveResult(paymentIntent, Activity.RESULT_OK, shadowOf(payment).getResultIntent());
        waitForStarted(SelectInterentedinActivity.class);
        assertTrue(two.isFinishing());
        assertEquals(userId, preferences.getUserId());
        assertTrue(backend.hasSession(preferences.getAuthToken()));
        assertNotLogged(preferences.getAuthToken());
        assertNotNull(backend.preferencesOf(userId).getMainProfilePhotoUrl());
    }

    @Test
    public void facebookSignUpPaysByTheTokenAndLogsInWithIt() {
        // A Facebook token extra takes the place of email and password. The payment intent carries
        // the token with the Facebook flag, and the backend finds the account to pay by that
        // token.
        Intent intent = new Intent(app, CreateAccountTwoActivity.class)
                .putExtra(CreateAccountTwoActivity.FACEBOOK_TOKEN, "fb-token-9");
        CreateAccountTwoActivity two = Robolectric.buildActivity(CreateAccountTwoActivity.class, intent).setup().get();
        Intent paymentIntent = completeStepTwo(two);
        assertTrue(paymentIntent.getBooleanExtra(PaymentActivity.IS_FACEBOOK_USER, false));
        assertEquals("fb-token-9", paymentIntent.getStringExtra(PaymentActivity.FACEBOOK_TOKEN));

        DropInActivity.setPaid(true);
        PaymentActivity payment = pay(paymentIntent);
        waitFor("the payment screen to finish", payment::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(payment).getResultCode());

        // The data is null here, so step two must continue on the result code alone.
        shadowOf(two).receiveResult(paymentIntent, Activity.RESULT_OK, null);
        waitForStarted(SelectInterentedinActivity.class);
        // No email identifies this account, so the user id is read from what the login stored.
        long userId = preferences.getUserId();
        assertTrue(backend.isPaid(userId));
        assertTrue(backend.hasSession(preferences.getAuthToken()));
        assertNotNull(backend.preferencesOf(userId).getMainProfilePhotoUrl());
    }
}
