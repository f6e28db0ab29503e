/*
 * Screen that loads the image URL passed in the intent into a single image view that fills the
 * layout.
 */
package com.privolia;

import android.os.Bundle;
import android.widget.ImageView;

import com.privolia.utils.PicassoImageLoader;

/**
 * Shows the image at "extra_image_url" over the whole screen.
 */
public class FullscreenImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_image);
        PicassoImageLoader.getInstance(this).load((ImageView) findViewById(R.id.afi_iv_image),
                getIntent().getStringExtra("extra_image_url"), false);
    }

    @Override
    String getScreenTitle() {
        return getString(R.string.activity_name_fullscreen_image);
    }
}
