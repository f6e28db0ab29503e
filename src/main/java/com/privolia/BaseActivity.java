/*
 * Base class for the app's screens that logs one custom analytics event per screen on creation,
 * named by the subclass's getScreenTitle. It also watches connectivity broadcasts. A status of 0
 * shows a persistent red "No Internet access" snackbar, and any other status dismisses it. The
 * receiver is built in onCreate and is only registered between onResume and onPause. onPause also
 * closes the loading dialog that subclasses open through showLoading, and that dialog is reused
 * for the life of the activity.
 */
package com.privolia;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.privolia.utils.NetworkUtil;

/**
 * Every activity in the application will have to extend this
 * class
 */
public abstract class BaseActivity extends AppCompatActivity {
    /*
    To detect change in Connectivity
     */
    private BroadcastReceiver networkChangeReceiver;
    /**
     * Matches connectivity-change broadcasts; onResume passes it together with the receiver.
     */
    IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    private ProgressDialog dialog;
    Snackbar snackbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //track pageview screen
        CustomEvent screenEvent = new CustomEvent("Screen-Android");
        // This runs inside super.onCreate, before the subclass has set its content view, so
        // getScreenTitle must not depend on bound views.
        screenEvent.putCustomAttribute("name", getScreenTitle());
        Answers.getInstance().logCustom(screenEvent);

        //create a receiver to detect connectivity changes
        networkChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, final Intent intent) {

                int status = NetworkUtil.getConnectivityStatusString(context);

                Log.d("Status", "Status: " + status);
                if (status == 0) {
                    // Repeated offline broadcasts return here instead of stacking a second
                    // snackbar over the first.
                    if (snackbar != null && snackbar.isShown()) {
                        //Snackbar is already showing
                        return;
                    }

                    // Anchors on the first child of the content frame, so the subclass's layout
                    // must already be set; registration in onResume guarantees onCreate has
                    // finished.
                    ViewGroup viewGroup = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                    snackbar = Snackbar.make(viewGroup, "No Internet access", Snackbar.LENGTH_INDEFINITE);
                    View snackView = snackbar.getView();
                    TextView textView = (TextView) snackView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.RED);
                    snackbar.show();

                } else {
                    if (snackbar != null && snackbar.isShown()) {
                        snackbar.dismiss();
                    }
                }
            }
        };
    }

    /**
     * @return the screen name reported to analytics
     */
    abstract String getScreenTitle();

    @Override
    protected void onPause() {
        // Must pair with the registerReceiver in onResume; the receiver is only registered while
        // the activity is resumed.
        unregisterReceiver(networkChangeReceiver);
        // Closes any loading dialog so it is not left showing over a paused screen.
        dismissLoading();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(networkChangeReceiver, intentFilter);
    }

    protected void showLoading() {
        // Reuses the single dialog, so nested showLoading calls still need only one
        // dismissLoading.
        if (dialog != null) {
            dialog.show();
        } else {
            dialog = new ProgressDialog(this);
            dialog.setMessage("Loading...");
            // The dialog cannot be cancelled with back; only dismissLoading or onPause closes it.
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    protected void dismissLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
