/*
 * Callbacks for profile actions: editing preferences, deleting or viewing photos, updating the
 * main image and adding images.
 */
package com.privolia.interfaces;

import com.appspot.gendr_dev.gendr.model.UserPreferencesResponse;

public interface ProfileCallback {
    void onEdit(UserPreferencesResponse preferencesResponse);

    void onDeleteAdditionalPhoto(String imagePath);

    void viewPhoto(String mainPhotoUrl);

    void onMainImageUpdate();

    void onImageAdd();
}
