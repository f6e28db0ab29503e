/*
 * Feeds a RecyclerView with a user's profile. Row 0 is a header built from
 * UserPreferencesResponse, followed by one tile per additional photo. On the user's own profile, a
 * trailing tile for adding a photo follows while the photo count is below MAX_IMAGES. getItemCount
 * and getItemViewType must agree on this layout, because onBindViewHolder casts holders by view
 * type and photo rows read the list at position minus one. Clicks on the header, edit, photo,
 * delete and add controls are forwarded to the ProfileCallback passed in.
 */
package com.privolia.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.appspot.gendr_dev.gendr.model.AdditionalUserImageDTO;
import com.appspot.gendr_dev.gendr.model.UserPreferencesResponse;
import com.privolia.R;
import com.privolia.interfaces.ProfileCallback;
import com.privolia.utils.PicassoImageLoader;

import java.util.List;

public class ProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Photo cap: once the additional list holds exactly this many, no add tile is shown.
     */
    private static final int MAX_IMAGES = 5;

    private static final int VIEW_PROFILE = 100;
    private static final int VIEW_ADD_IMAGE = 101;
    private static final int VIEW_ADDITIONAL_IMAGE = 102;

    private UserPreferencesResponse userPreferences;
    private final ProfileCallback callback;
    private boolean isPersonal;
    private String userName;

    public ProfileAdapter(ProfileCallback callback, UserPreferencesResponse userPreferences, boolean isPersonal, String userName) {
        this.callback = callback;
        this.isPersonal = isPersonal;
        this.userPreferences = userPreferences;
        this.userName = userName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_PROFILE: {
                return new ProfileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile, parent, false), userPreferences, userName, isPersonal, callback);
            }
            // The add tile and the photo tiles share the item_image layout; onBindViewHolder
            // decides later which one the holder shows.
            default: {
                return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false), userPreferences, callback);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case VIEW_PROFILE: {
                updateProfile((ProfileViewHolder)holder);
                break;
            }
            case VIEW_ADD_IMAGE: {
                updateLoadImage((ImageViewHolder)holder);
                break;
            }
            case VIEW_ADDITIONAL_IMAGE: {
                updateImage((ImageViewHolder)holder, position);
                break;
            }
        }
    }

    /**
     * The header receives its data in the ProfileViewHolder constructor, so nothing is rebound
     * here.
     */
    private void updateProfile(ProfileViewHolder holder) {
    }

    private void updateLoadImage(ImageViewHolder holder) {
        holder.updateAsAddImage();
    }

    private void updateImage(ImageViewHolder holder, int position) {
        // Position 0 is the header, so photo row n shows list entry n - 1.
        holder.update(userPreferences.getAdditionalPhotoUrls().get(position - 1), isPersonal);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header. Of the later rows, only the last one on a personal
        // profile becomes the add tile, and only while the photo count is not exactly MAX_IMAGES.
        boolean hasMaxImages = userPreferences != null && userPreferences.getAdditionalPhotoUrls() != null && userPreferences.getAdditionalPhotoUrls().size() == MAX_IMAGES;
        if (position == 0 ) {
            return VIEW_PROFILE;
        } else {
            return (isPersonal && position == getItemCount() - 1 && !hasMaxImages) ? VIEW_ADD_IMAGE : VIEW_ADDITIONAL_IMAGE;
        }
    }

    @Override
    public int getItemCount() {
        // With no preferences the list is empty, so the header holder, which dereferences them, is
        // never created.
        if (userPreferences == null) {
            return 0;
        }

        List<AdditionalUserImageDTO> additionalPhotoUrls = userPreferences.getAdditionalPhotoUrls();
        // Counts the header plus each photo, then adds the add tile for a personal profile below
        // the cap. Example: a personal profile with 3 photos gives 4, then 5 rows (header, photos
        // at 1-3, add tile at 4). With 5 photos the count stays at 6 and no add tile appears.
        int result = (additionalPhotoUrls == null ? 0 : additionalPhotoUrls.size()) + 1;
        return !isPersonal || result == MAX_IMAGES + 1 ?  result : result + 1;
    }

    static class ProfileViewHolder  extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_profile)
        ImageView profileImage;

        @Bind(R.id.tv_name)
        TextView name;

        @Bind(R.id.tv_profile_bio)
        TextView description;

        @Bind(R.id.iv_edit_photo)
        ImageView editPhoto;

        @Bind(R.id.btn_edit)
        Button edit;

        /**
         * Populates the header once, at creation. Fields are bound first, then the main photo is
         * loaded with a placeholder, followed by the bio and the name with its gender icon. The
         * edit controls are shown only on the user's own profile, and the click handlers capture
         * these constructor arguments.
         */
        public ProfileViewHolder(View itemView, UserPreferencesResponse userPreferences, String userName, boolean isPersonal, ProfileCallback callback) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            String imageUrl = userPreferences.getMainProfilePhotoUrl();
            PicassoImageLoader picassoImageLoader = PicassoImageLoader.getInstance(itemView.getContext());
            picassoImageLoader.clearCache(imageUrl);
            picassoImageLoader.load(profileImage, imageUrl, false, R.drawable.ic_user_placeholder);

            if (userPreferences.getBio() != null) {
                description.setText(userPreferences.getBio());
            }

            // Requires at least one own gender; only the first one picks the icon.
            String myGender = userPreferences.getOwnGenders().get(0);
            name.setCompoundDrawablesWithIntrinsicBounds(getDrawable(myGender), 0, 0, 0);
            name.setText(userName);

            int visibility = isPersonal ? View.VISIBLE : View.GONE;
            edit.setVisibility(visibility);
            editPhoto.setVisibility(visibility);

            edit.setOnClickListener(view -> callback.onEdit(userPreferences));
            profileImage.setOnClickListener(view -> callback.viewPhoto(imageUrl));
            editPhoto.setOnClickListener((view) -> callback.onMainImageUpdate());
        }

        /**
         * Maps a gender value to its icon. Any other value returns 0, which
         * setCompoundDrawablesWithIntrinsicBounds treats as no drawable.
         */
        private int getDrawable(String gender) {
            switch (gender) {

                case "CISGENDER_MALE":
                    return R.drawable.ic_cis_man;
                case "CISGENDER_FEMALE":
                    return R.drawable.ic_cis_girl;
                case "TRANSGENDER_MALE":
                    return R.drawable.ic_trans_man;
                case "TRANSGENDER_FEMALE":
                    return R.drawable.ic_trans_girl;
            }
            return 0;
        }
    }

    /**
     * The same holder type serves photo tiles and the add tile, so each update method sets its own
     * click listeners and delete-icon visibility.
     */
    static class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private ImageView delete;
        private ProfileCallback callback;

        public ImageViewHolder(View itemView, UserPreferencesResponse userPreferences, ProfileCallback callback) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_photo);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);

            delete = (ImageView) itemView.findViewById(R.id.iv_delete);
            this.callback = callback;
        }

        void update(AdditionalUserImageDTO dto, boolean isPersonal) {
            // Converts 8dp to pixels for the current screen density, e.g. 16px at density 2.0.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, image.getResources().getDisplayMetrics());
            PicassoImageLoader.getInstance(image.getContext().getApplicationContext()).load(image, dto.getUrl(), padding);
            image.setOnClickListener((view) -> callback.viewPhoto(dto.getUrl()));
            delete.setVisibility(isPersonal ? View.VISIBLE : View.GONE);
            delete.setOnClickListener((view) -> callback.onDeleteAdditionalPhoto(dto.getId()));
        }

        void updateAsAddImage() {
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            image.setImageResource(R.drawable.photo_placeholder);
            image.setOnClickListener((view) -> callback.onImageAdd());

            delete.setVisibility(View.GONE);
            // Clears any delete listener left over from a photo this holder showed earlier.
            delete.setOnClickListener(null);
        }
    }
}
