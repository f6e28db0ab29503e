/*
 * Shows a profile as a vertical list built by ProfileAdapter, either the user's own or another
 * user's, chosen by the user ID stored in the arguments. onViewCreated loads the profile through
 * the service. The response, with a name and age label, becomes a new adapter that reports taps
 * back through profileCallback. Those taps start image picking, bio editing, a full-screen view or
 * an image delete. onActivityResult sends picked images to an upload and an edit return to a
 * reload, and each successful upload or delete reloads the profile too. All requests share one
 * CompositeSubscription and one progress dialog, both released in onDestroy.
 */
package com.privolia.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.appspot.gendr_dev.gendr.model.UserPreferencesResponse;
import com.privolia.EditProfileActivity;
import com.privolia.FullscreenImageActivity;
import com.privolia.R;
import com.privolia.adapter.ProfileAdapter;
import com.privolia.interfaces.ProfileCallback;
import com.privolia.network.PrivoLiaService;
import com.privolia.utils.ImagePicker;
import com.privolia.utils.PrivoLiaSubscriber;
import com.privolia.utils.UserUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ProfileFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ProfileFragment extends Fragment {

    private static final String TAG = "ProfileFragment";

    /**
     * Argument keys written by newInstance.
     */
    private static final String EXTRA_USER_ID = "extra_user_id";
    private static final String EXTRA_NAME = "extra_name_age";

    /**
     * Request codes for startActivityForResult; they must stay distinct because onActivityResult
     * tells the three flows apart only by these values.
     */
    private static final int PICK_MAIN_IMAGE_ID = 1000;
    private static final int PICK_ADD_IMAGE_ID = 1001;
    private static final int REQUEST_EDIT = 1002;

    PrivoLiaService privoLiaService;
    CompositeSubscription compositeSubscription = new CompositeSubscription();

    RecyclerView recyclerView;

    private ProgressDialog dialog;

    /**
     * Handed to every ProfileAdapter built in updateUser. The pickers and the editor are started
     * from this fragment, so their results arrive in onActivityResult below.
     */
    private ProfileCallback profileCallback = new ProfileCallback() {
        @Override
        public void onImageAdd() {
            Intent addImageIntent = ImagePicker.getPickImageIntent(getActivity());
            startActivityForResult(addImageIntent, PICK_ADD_IMAGE_ID);
        }

        @Override
        public void onMainImageUpdate() {
            Intent updateImageIntent = ImagePicker.getPickImageIntent(getActivity());
            startActivityForResult(updateImageIntent, PICK_MAIN_IMAGE_ID);
        }

        @Override
        public void onEdit(UserPreferencesResponse userPreferences) {
            Intent editIntent = new Intent(getActivity(), EditProfileActivity.class);
            // Only the bio is passed to the editor, under the key "extra_bio"; any change made
            // there shows up through the reload that REQUEST_EDIT triggers.
            editIntent.putExtra("extra_bio", userPreferences.getBio());
            startActivityForResult(editIntent, REQUEST_EDIT);
        }

        @Override
        public void onDeleteAdditionalPhoto(String imageUrl) {
            deleteImage(imageUrl);
        }

        @Override
        public void viewPhoto(String url) {
            Intent intent = new Intent(getActivity(), FullscreenImageActivity.class);
            intent.putExtra("extra_image_url", url);
            startActivity(intent);
        }
    };

    public ProfileFragment() {
    }

    /**
     * Stores the user ID, where -1 means the own profile, and the label as arguments, which
     * survive the fragment being recreated; getProfile reads the ID from them on every load.
     */
    public static Fragment newInstance(long userId, String nameAge) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(EXTRA_USER_ID, userId);
        bundle.putString(EXTRA_NAME, nameAge);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before the view exists, so the getProfile call in onViewCreated has a service.
        privoLiaService = PrivoLiaService.getInstance(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The inflated layout's root must itself be the RecyclerView; any other root makes this
        // cast throw ClassCastException.
        recyclerView = (RecyclerView) view;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Loading here means the profile is fetched again each time the view is recreated.
        getProfile();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes pending requests, so their callbacks do not run after the fragment is
        // destroyed. Their dialog goes with it.
        compositeSubscription.clear();
        // Still null when no request has ever shown the dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A picked image is uploaded as the main image for PICK_MAIN_IMAGE_ID (1000) and not as
        // main for PICK_ADD_IMAGE_ID (1001), with resultCode left to the picker to interpret. An
        // edit return reloads the profile whatever its result code.
        switch (requestCode) {
            case PICK_MAIN_IMAGE_ID:
            case PICK_ADD_IMAGE_ID:
                Bitmap bitmap = ImagePicker.getImageFromResult(getActivity(), resultCode, data);
                uploadProfile(bitmap, requestCode == PICK_MAIN_IMAGE_ID);
                break;
            case REQUEST_EDIT:
                getProfile();
                break;
            default:
                // Codes not started here get the default handling.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    public void getProfile() {
        // The dialog is shown before subscribing and dismissed in both onNext and onErrorResponse.
        showDialog();
        // One subscriber serves both request branches below, and only one of them subscribes on
        // each call.
        PrivoLiaSubscriber<UserPreferencesResponse> subscriber =
                new PrivoLiaSubscriber<UserPreferencesResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.e(TAG, "Operation completed");
                    }

                    @Override
                    public void onErrorResponse(Throwable e) {
                        Log.e(TAG, "Failed to get user profile ", e);
                        Toast.makeText(getActivity(), "Failed to get user profile.", Toast.LENGTH_SHORT).show();
                        dismissDialog();
                        // A load failure closes the hosting activity after the toast, so a failed
                        // reload after an upload, delete or edit also leaves the screen.
                        getActivity().finish();
                    }

                    @Override
                    public void onNext(UserPreferencesResponse userPreferencesResponse) {
                        // The label is built from the response's first name and current age, not
                        // from the label stored in the arguments.
                        updateUser(userPreferencesResponse,
                                getArguments().getLong(EXTRA_USER_ID),
                                UserUtil.createPresentationLabel(UserUtil.getFirstName(userPreferencesResponse), userPreferencesResponse.getCurrentAge()));
                        dismissDialog();
                    }
                };

        // -1 means the current user's own profile
        if (getArguments().getLong(EXTRA_USER_ID) == -1L) {
            compositeSubscription.add(
                    privoLiaService.getPreferences()
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(subscriber)
            );
        } else {
            compositeSubscription.add(
                    privoLiaService.getPreferencesForUser(getArguments().getLong(EXTRA_USER_ID))
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(subscriber)
            );
        }
    }

    private void updateUser(UserPreferencesResponse userPreferencesResponse, long id, String nameAge) {
        // Each load replaces the adapter, and the flag tells it whether this is the own profile
        // (ID -1).
        ProfileAdapter adapter = new ProfileAdapter(profileCallback, userPreferencesResponse, id == -1, nameAge);
        recyclerView.setAdapter(adapter);
    }

    /**
     * isMain, true only for the main-image picker, is passed through to the service and logged
     * with the outcome.
     */
    private void uploadProfile(Bitmap imageBitmap, final boolean isMain) {
        showDialog();
        compositeSubscription.add(privoLiaService.uploadProfile(
                getActivity(),
                imageBitmap,
                isMain)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PrivoLiaSubscriber<List<String>>() {
                    @Override
                    public void onCompleted() {
                        Log.e(TAG, "Operation completed");
                    }

                    // On failure the dialog is dismissed and the error logged, and the profile
                    // already on screen stays as it was.
                    @Override
                    public void onErrorResponse(Throwable e) {
                        dismissDialog();
                        Log.e(TAG, "Failed to update profile image: " + isMain, e);
                    }

                    @Override
                    public void onNext(List<String> images) {
                        Log.i(TAG, "profile image uploaded: " + isMain);
                        // A successful upload triggers a full reload of the profile, which shows
                        // the dialog again.
                        dismissDialog();
                        getProfile();
                    }
                }));
    }

    /**
     * Deletes by the image URL that the adapter reported through onDeleteAdditionalPhoto.
     */
    private void deleteImage(final String imageUrl) {
        showDialog();
        compositeSubscription.add(privoLiaService.deleteImage(imageUrl)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PrivoLiaSubscriber<String>() {
                    @Override
                    public void onCompleted() {
                        Log.e(TAG, "Operation completed");
                    }

                    @Override
                    public void onErrorResponse(Throwable e) {
                        dismissDialog();
                        Log.e(TAG, "Failed to delete profile image: " + imageUrl, e);
                    }

                    // On success the dialog is dismissed and the profile reloaded, so the list is
                    // rebuilt from the server's current data.
                    @Override
                    public void onNext(String s) {
                        Log.i(TAG, "profile image deleted: " + imageUrl);
                        dismissDialog();
                        getProfile();
                    }
                }));
    }

    /**
     * Assumes showDialog has run, because dialog is only created there; every caller in this class
     * reaches this line after its own request called showDialog.
     */
    private void dismissDialog() {
        dialog.dismiss();
    }

    private void showDialog() {

        // One dialog is created lazily and reused. The isShowing check stops it being shown twice
        // when calls overlap.
        if (dialog == null) {
            dialog = new ProgressDialog(getActivity());
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
