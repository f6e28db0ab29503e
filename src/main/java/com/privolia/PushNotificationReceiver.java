/*
 * Handles incoming push messages by their "type" extra, and registers this device's push token
 * with the backend. A "match" push starts the tabs screen in a new task and copies the match id,
 * the other user's id, the name and the match time into it. A "message" push only sends an in-app
 * broadcast. Any other type, or a missing one, is ignored. sendToken is static and independent of
 * onReceive.
 */
package com.privolia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.appspot.gendr_dev.gendr.model.BaseResponse;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.privolia.network.PrivoLiaService;
import com.privolia.utils.PrivoLiaSubscriber;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Receives the Cloud Messaging pushes: a match opens the tabs with the match's values, which show
 * the match dialog; a message makes an open conversation refresh through the
 * "com.privolia.NEW_MESSAGE" broadcast.
 */
public class PushNotificationReceiver extends BroadcastReceiver {

    private static final String TAG = PushNotificationReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("type");
        if ("match".equals(type)) {
            // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an activity.
            // The other user's id arrives as a string and is parsed, because TabsActivity reads it
            // with getLongExtra; for example "42" becomes 42L.
            context.startActivity(new Intent(context, TabsActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(TabsActivity.EXTRA_MATCHEE_ID, Long.parseLong(intent.getStringExtra(TabsActivity.EXTRA_MATCHEE_ID)))
                    .putExtra(TabsActivity.EXTRA_MATCH_ID, intent.getStringExtra(TabsActivity.EXTRA_MATCH_ID))
                    .putExtra(TabsActivity.EXTRA_NAME, intent.getStringExtra(TabsActivity.EXTRA_NAME))
                    .putExtra(TabsActivity.EXTRA_MATCH_TIME, intent.getStringExtra(TabsActivity.EXTRA_MATCH_TIME)));
        } else if ("message".equals(type)) {
            // Only screens that registered for this action react, so a message push with no
            // conversation open has no visible effect.
            context.sendBroadcast(new Intent("com.privolia.NEW_MESSAGE"));
        }
    }

    /**
     * Gets this device's push token from the messaging client and sends it to the backend for the
     * stored session.
     */
    public static void sendToken(Context context) {
        // The application context is kept, because the asynchronous work can outlive the receiver
        // or activity that called.
        final Context appContext = context.getApplicationContext();
        // fromCallable defers the blocking token fetch until subscription, and flatMap sends the
        // token only once it exists. With no observeOn, both steps and the callbacks run on the
        // new thread.
        Observable.fromCallable(() -> InstanceID.getInstance(appContext).getToken(
                appContext.getString(R.string.gcm_defaultSenderId), GoogleCloudMessaging.INSTANCE_ID_SCOPE))
                .flatMap(token -> PrivoLiaService.getInstance(appContext).setPushNotificationToken(token))
                .subscribeOn(Schedulers.newThread())
                .subscribe(new PrivoLiaSubscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "Push token sent");
                    }

                    @Override
                    public void onErrorResponse(Throwable e) {
                        Log.e(TAG, "Failed to send the push token", e);
                    }

                    // The response body is not used; a successful run is only logged in
                    // onCompleted.
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                    }
                });
    }
}
