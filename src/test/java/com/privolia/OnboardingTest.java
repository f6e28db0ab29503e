/*
 * Tests the two onboarding screens. The interested-in screen passes its checked genders to the
 * I-am screen in a "gender" extra. Done on the I-am screen saves own and favored genders, with an
 * 18–100 age range, to the backend and to local preferences, then opens the tabs. When the I-am
 * screen is started for a result it returns the chosen gender and saves nothing. The click helper
 * idles the main looper so posted dialogs and activity starts happen before assertions.
 */
package com.privolia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 7: interested-in, then I am, saves the preferences and opens the tabs; the I-am screen
 * started for a result hands the chosen gender back instead.
 */
public class OnboardingTest extends AppTestSupport {

    private static String latestDialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when no alert dialog has been shown since the last reset.
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static boolean checked(Activity activity, int id) {
        return ((CheckBox) activity.findViewById(id)).isChecked();
    }

    /**
     * A paid, logged-in account that has not been onboarded yet.
     */
    private long newUser(String email) {
        // Paid and logged in, but no onboard call, so no preferences exist yet.
        long userId = createPaidUser(email, "secret1", "Gus", 27);
        login(email, "secret1");
        return userId;
    }

    private SelectIamActivity iAm(Intent intent) {
        return Robolectric.buildActivity(SelectIamActivity.class, intent).setup().get();
    }

    @Test
    public void onboardingSavesThePreferencesAndOpensTheTabs() {
        long userId = newUser("gus@example.com");
        SelectInterentedinActivity interestedIn = Robolectric.buildActivity(SelectInterentedinActivity.class).setup().get();
        click(interestedIn, R.id.fsin_cb_ciswomen);
        click(interestedIn, R.id.fsin_cb_tgwomen);
        click(interestedIn, R.id.fsin_btn_done);

        Intent next = waitForStarted(SelectIamActivity.class);
        // The list keeps the order the boxes were checked in: cis women, then trans women.
        assertEquals(Arrays.asList("CISGENDER_FEMALE", "TRANSGENDER_FEMALE"), next.getStringArrayListExtra("gender"));

        SelectIamActivity iAm = iAm(next);
        click(iAm, R.id.fsi_cb_cismen);
        click(iAm, R.id.fsi_btn_done);
        waitForStarted(TabsActivity.class);

        assertEquals(Arrays.asList("CISGENDER_MALE"), backend.preferencesOf(userId).getOwnGenders());
        assertEquals(Arrays.asList("CISGENDER_FEMALE", "TRANSGENDER_FEMALE"), backend.preferencesOf(userId).getFavoredGenders());
        // Neither screen sets ages, so the saved range is the default 18 to 100.
        assertEquals(Integer.valueOf(18), backend.preferencesOf(userId).getFavoredAgeRange().getFromAge());
        assertEquals(Integer.valueOf(100), backend.preferencesOf(userId).getFavoredAgeRange().getToAge());
        // Local interested-in is compared as a set, so order does not matter here.
        assertEquals(new HashSet<>(Arrays.asList("CISGENDER_FEMALE", "TRANSGENDER_FEMALE")), preferences.getInterestedIn());
        assertEquals(Arrays.asList("CISGENDER_MALE"), preferences.getOwnGender());
        assertEquals(18, preferences.getFromAge());
        assertEquals(100, preferences.getToAge());
    }

    @Test
    public void eachStepRefusesNoChoiceAndIAmKeepsExactlyOne() {
        long userId = newUser("hal@example.com");

        SelectInterentedinActivity interestedIn = Robolectric.buildActivity(SelectInterentedinActivity.class).setup().get();
        click(interestedIn, R.id.fsin_btn_done);
        assertEquals("Please select who you are interested in and try again", latestDialogMessage());
        click(interestedIn, R.id.fsin_cb_cismen);
        // Checking and then unchecking the same box leaves nothing selected.
        click(interestedIn, R.id.fsin_cb_cismen);
        // Clearing the latest dialog stops the next assertion from passing on the first dialog.
        ShadowAlertDialog.reset();
        click(interestedIn, R.id.fsin_btn_done);
        assertEquals("Please select who you are interested in and try again", latestDialogMessage());
        // Neither refused Done started an activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        // The gender extra is filled as the interested-in screen would fill it.
        SelectIamActivity iAm = iAm(new Intent(app, SelectIamActivity.class)
                .putStringArrayListExtra("gender", new ArrayList<>(Arrays.asList("CISGENDER_MALE"))));
        click(iAm, R.id.fsi_btn_done);
        assertEquals("Please select your gender and try again", latestDialogMessage());
        assertNull(shadowOf(app).getNextStartedActivity());

        click(iAm, R.id.fsi_cb_tgmen);
        click(iAm, R.id.fsi_cb_ciswomen);
        click(iAm, R.id.fsi_cb_ciswomen);
        // The boxes act as a single choice: each click checks that box and clears the others. A
        // second click on cis women keeps it checked, so the choice never drops to zero.
        assertTrue(checked(iAm, R.id.fsi_cb_ciswomen));
        assertFalse(checked(iAm, R.id.fsi_cb_tgmen));
        assertFalse(checked(iAm, R.id.fsi_cb_cismen));
        assertFalse(checked(iAm, R.id.fsi_cb_tgwomen));

        // A Done that fails, here on an expired session, then Done again: the choice goes once.
        preferences.saveAuthenticationData("expired", userId, "Gus", "Tester", null);
        click(iAm, R.id.fsi_btn_done);
        // Waits for the progress dialog of the failed update to close.
        waitFor("the failed update", () -> !ShadowDialog.getLatestDialog().isShowing());
        login("hal@example.com", "secret1");
        click(iAm, R.id.fsi_btn_done);
        waitForStarted(TabsActivity.class);
        // After a valid login the second Done succeeds. The saved list holds exactly one entry, so
        // the failed attempt added nothing.
        assertEquals(Arrays.asList("CISGENDER_FEMALE"), backend.preferencesOf(userId).getOwnGenders());
    }

    @Test
    public void startedForAResultItPreselectsAndHandsTheChosenGenderBack() {
        long userId = loggedInUser("ida@example.com");
        ActivityController<SelectIamActivity> controller = Robolectric.buildActivity(SelectIamActivity.class,
                new Intent(app, SelectIamActivity.class).putExtra(SelectIamActivity.OWN_GENDER, "TRANSGENDER_MALE"));
        // The calling activity is set before setup, so the activity knows it was started for a
        // result when it is created.
        shadowOf(controller.get()).setCallingActivity(new ComponentName(app, EditProfileActivity.class));
        SelectIamActivity iAm = controller.setup().get();

        // The OWN_GENDER extra preselects trans men and nothing else.
        assertTrue(checked(iAm, R.id.fsi_cb_tgmen));
        assertFalse(checked(iAm, R.id.fsi_cb_cismen));

        click(iAm, R.id.fsi_cb_ciswomen);
        click(iAm, R.id.fsi_btn_done);
        assertTrue(iAm.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(iAm).getResultCode());
        assertEquals("CISGENDER_FEMALE", shadowOf(iAm).getResultIntent().getStringExtra(SelectIamActivity.OWN_GENDER));

        // No activity is started, and both the backend and local preferences keep the
        // CISGENDER_MALE that loggedInUser saved.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(Arrays.asList("CISGENDER_MALE"), backend.preferencesOf(userId).getOwnGenders());
        assertEquals(Arrays.asList("CISGENDER_MALE"), preferences.getOwnGender());
    }
}
