/*
 * Tests ProfileActivity for the logged-in user and for another user, the editor screen, photo
 * picking, the full-screen viewer and error handling. rows reads the list hosted in ap_fl_content.
 * The activity installs a new adapter on every reload, so waitForRows treats a different adapter
 * with the expected child count as a finished reload. pickImage answers the next image chooser
 * with a synthetic 8×8 PNG registered in the shadow content resolver, as if the user had picked
 * it.
 */
package com.privolia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.appspot.gendr_dev.gendr.model.AdditionalUserImageDTO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 13: the own profile (bio, main and additional photos, full screen view), another user's
 * profile and the error extra. A tall screen keeps every row of the profile laid out.
 */
@Config(qualifiers = "w360dp-h1200dp")
public class ProfileTest extends AppTestSupport {

    private ProfileActivity open(Intent intent) {
        return Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
    }

    private static RecyclerView rows(ProfileActivity activity) {
        // Child 0 may be null until the profile content is added; waitForRows checks for that.
        return (RecyclerView) ((android.view.ViewGroup) activity.findViewById(R.id.ap_fl_content)).getChildAt(0);
    }

    /**
     * Waits until the profile shows a freshly loaded list with this many rows.
     */
    private static RecyclerView waitForRows(ProfileActivity activity, RecyclerView.Adapter<?> old, int count) {
        // Passing old as null on the first load accepts any non-null adapter.
        waitFor(count + " profile rows", () -> rows(activity) != null && rows(activity).getAdapter() != null
                && rows(activity).getAdapter() != old && rows(activity).getChildCount() == count);
        return rows(activity);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The next started image pick (a chooser), answered with a picked image.
     */
    private void pickImage(ProfileActivity activity, String name) {
        // A one-element array lets the lambda hand the found intent out.
        Intent[] pick = new Intent[1];
        waitFor("the image pick", () -> {
            Intent intent;
            // Drains started activities, dropping any that are not a chooser, until one is found
            // or the queue is empty.
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
                    pick[0] = intent;
                    return true;
                }
            }
            return false;
        });
        // An 8-pixel width lets the full-screen check tell this picture from a placeholder.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The name gives each pick its own URI and stream.
        Uri uri = Uri.parse("content://media/external/images/" + name);
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // Delivers the result as a reply to the chooser intent, the request the activity made.
        shadowOf(activity).receiveResult(pick[0], Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void ownProfileShowsTheHeaderAndEditsTheBio() {
        long me = loggedInUser("sam@example.com");
        service.updateBio("Likes hiking", null, null).toBlocking().first();

        ProfileActivity activity = open(new Intent(app, ProfileActivity.class));
        // Your own profile with no extra photos has two rows: the header and the trailing add row.
        View header = waitForRows(activity, null, 2).getChildAt(0);
        assertEquals("Sam, 30", text(header, R.id.tv_name));
        assertEquals("Likes hiking", text(header, R.id.tv_profile_bio));
        assertEquals(View.VISIBLE, header.findViewById(R.id.iv_edit_photo).getVisibility());
        assertEquals(View.VISIBLE, header.findViewById(R.id.btn_edit).getVisibility());

        header.findViewById(R.id.btn_edit).performClick();
        Intent edit = waitForStarted(EditProfileActivity.class);
        assertEquals("Likes hiking", edit.getStringExtra("extra_bio"));
        EditProfileActivity editor = Robolectric.buildActivity(EditProfileActivity.class, edit).setup().get();
        EditText bio = (EditText) editor.findViewById(R.id.aep_et_bio);
        assertEquals("Likes hiking", bio.getText().toString());
        bio.setText("Likes climbing");
        editor.findViewById(R.id.aep_btn_save).performClick();
        waitFor("the editor to close", editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals("Likes climbing", backend.preferencesOf(me).getBio());

        // Back on the profile, it reloads and shows the new bio.
        RecyclerView.Adapter<?> before = rows(activity).getAdapter();
        // Simulates the editor returning RESULT_OK; null data is enough to trigger the reload.
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, null);
        header = waitForRows(activity, before, 2).getChildAt(0);
        assertEquals("Likes climbing", text(header, R.id.tv_profile_bio));
    }

    @Test
    public void photosAreChangedAddedViewedFullScreenAndDeleted() {
        long me = loggedInUser("sam@example.com");
        ProfileActivity activity = open(new Intent(app, ProfileActivity.class));
        RecyclerView list = waitForRows(activity, null, 2);

        // Change the main photo.
        list.getChildAt(0).findViewById(R.id.iv_edit_photo).performClick();
        pickImage(activity, "1");
        // Changing the main photo reloads the list but keeps two rows.
        list = waitForRows(activity, list.getAdapter(), 2);
        String mainUrl = backend.preferencesOf(me).getMainProfilePhotoUrl();
        assertNotNull(mainUrl);

        // Add a photo from the trailing add row.
        list.getChildAt(1).findViewById(R.id.iv_photo).performClick();
        pickImage(activity, "2");
        // Three rows now: header, the added photo and the add row. Child 1 is the added photo and
        // shows a delete control.
        list = waitForRows(activity, list.getAdapter(), 3);
        List<AdditionalUserImageDTO> photos = backend.preferencesOf(me).getAdditionalPhotoUrls();
        assertEquals(1, photos.size());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_delete).getVisibility());

        // Both photos open full screen.
        list.getChildAt(1).findViewById(R.id.iv_photo).performClick();
        assertEquals(photos.get(0).getUrl(), waitForStarted(FullscreenImageActivity.class).getStringExtra("extra_image_url"));
        list.getChildAt(0).findViewById(R.id.iv_profile).performClick();
        Intent fullscreen = waitForStarted(FullscreenImageActivity.class);
        assertEquals(mainUrl, fullscreen.getStringExtra("extra_image_url"));
        Activity viewer = Robolectric.buildActivity(FullscreenImageActivity.class, fullscreen).setup().get();
        ImageView image = (ImageView) viewer.findViewById(R.id.afi_iv_image);
        // Picasso hands the photo over after a delay on the emulated clock.
        waitFor("the photo full screen", () -> {
            // Each poll advances the emulated clock 250 ms so a delayed image delivery can land.
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            // An intrinsic width of 8 shows that the picked 8×8 bitmap arrived.
            return image.getDrawable() != null && image.getDrawable().getIntrinsicWidth() == 8;
        });
        assertTrue(image.isShown());

        // Delete the added photo.
        list.getChildAt(1).findViewById(R.id.iv_delete).performClick();
        // Deleting the photo reloads back to two rows and empties the backend's list.
        waitForRows(activity, list.getAdapter(), 2);
        assertEquals(0, backend.preferencesOf(me).getAdditionalPhotoUrls().size());
    }

    @Test
    public void anotherUsersProfileShowsTheirNameWithoutEditControls() {
        loggedInUser("sam@example.com");
        long ann = createPaidUser("ann@example.com", "secret1", "Ann", 25);
        login("ann@example.com", "secret1");
        // Ann is onboarded so her profile can be loaded.
        onboard("CISGENDER_FEMALE", Arrays.asList("CISGENDER_MALE"), 18, 100);
        service.updateBio("Hi, I'm Ann", null, null).toBlocking().first();
        login("sam@example.com", "secret1");

        ProfileActivity activity = open(new Intent(app, ProfileActivity.class).putExtra("profile_id", ann));
        // Another user's profile has one row, the header; there is no add row.
        View header = waitForRows(activity, null, 1).getChildAt(0);
        assertEquals("Ann, 25", text(header, R.id.tv_name));
        assertEquals("Hi, I'm Ann", text(header, R.id.tv_profile_bio));
        assertEquals(View.GONE, header.findViewById(R.id.btn_edit).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.iv_edit_photo).getVisibility());
    }

    @Test
    public void errorsAreShown() {
        loggedInUser("sam@example.com");

        // The error extra is shown in a dialog (beside the profile's own loading dialog).
        open(new Intent(app, ProfileActivity.class).putExtra(ProfileActivity.ERROR_MESSAGE, "Could not open the chat"));
        List<String> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // ProgressDialog extends AlertDialog, so it is excluded to leave out the loading
            // dialog.
            if (dialog.isShowing() && dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog)) {
                shown.add(shadowOf((AlertDialog) dialog).getMessage().toString());
            }
        }
        assertEquals(Arrays.asList("Could not open the chat"), shown);

        // A profile that can't be loaded is closed with a message.
        ProfileActivity unknown = open(new Intent(app, ProfileActivity.class).putExtra("profile_id", 999999L));
        // No user has this ID, so loading fails and the activity finishes with a toast.
        waitFor("the profile to close", unknown::isFinishing);
        assertEquals("Failed to get user profile.", ShadowToast.getTextOfLatestToast());
    }
}
