package com.privolia.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.squareup.picasso.UrlConnectionDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Loads images with Picasso. The auth instance sends the session token with each load.
 */
public class PicassoImageLoader {

    private static PicassoImageLoader instance;
    private static PicassoImageLoader authInstance;

    private final Context context;
    private final Picasso picasso;

    public static synchronized PicassoImageLoader getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new PicassoImageLoader(appContext, new Picasso.Builder(appContext).build());
        }
        return instance;
    }

    public static synchronized PicassoImageLoader getAuthInstance(Context context) {
        final Context appContext = context.getApplicationContext();
        if (authInstance == null || authInstance.context != appContext) {
            Picasso picasso = new Picasso.Builder(appContext).downloader(new UrlConnectionDownloader(appContext) {
                @Override
                protected HttpURLConnection openConnection(Uri path) throws IOException {
                    HttpURLConnection connection = super.openConnection(path);
                    String token = PreferenceUtils.getInstance(appContext).getAuthToken();
                    if (token != null) {
                        connection.setRequestProperty("Authorization", "Bearer " + token);
                    }
                    return connection;
                }
            }).build();
            authInstance = new PicassoImageLoader(appContext, picasso);
        }
        return authInstance;
    }

    private PicassoImageLoader(Context context, Picasso picasso) {
        this.context = context;
        this.picasso = picasso;
    }

    /**
     * centerCrop fills the view, cropping the image; otherwise the image is shown whole.
     */
    public void load(ImageView imageView, String url, boolean centerCrop) {
        request(url, centerCrop).into(imageView);
    }

    /**
     * Shows the placeholder while loading and when the image can't be had.
     */
    public void load(ImageView imageView, String url, boolean centerCrop, int placeholder) {
        request(url, centerCrop).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * Fills the view, inset by the padding in pixels on every side.
     */
    public void load(ImageView imageView, String url, int padding) {
        imageView.setPadding(padding, padding, padding, padding);
        request(url, true).into(imageView);
    }

    public void load(Target target, String url) {
        picasso.load(url).into(target);
    }

    /**
     * Drops the cached image of this url, so the next load fetches it again.
     */
    public void clearCache(String url) {
        if (url != null) {
            picasso.invalidate(url);
        }
    }

    private RequestCreator request(String url, boolean centerCrop) {
        RequestCreator request = picasso.load(url);
        return centerCrop ? request.fit().centerCrop() : request;
    }
}
