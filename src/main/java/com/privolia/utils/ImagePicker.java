package com.privolia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public final class ImagePicker {

    private static final String TAG = ImagePicker.class.getSimpleName();

    private ImagePicker() {
    }

    /**
     * An intent that lets the user pick an image; start it for a result.
     */
    public static Intent getPickImageIntent(Context context) {
        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.setType("image/*");
        return Intent.createChooser(pickIntent, "Select picture");
    }

    /**
     * The picked image, or null when the pick was cancelled or the image can't be read.
     */
    public static Bitmap getImageFromResult(Context context, int resultCode, Intent imageReturnedIntent) {
        if (resultCode != Activity.RESULT_OK || imageReturnedIntent == null || imageReturnedIntent.getData() == null) {
            return null;
        }
        try (InputStream stream = context.getContentResolver().openInputStream(imageReturnedIntent.getData())) {
            return BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            Log.e(TAG, "Failed to read the picked image", e);
            return null;
        }
    }
}
