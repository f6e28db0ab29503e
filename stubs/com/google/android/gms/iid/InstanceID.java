// Stand-in for Google Play services' InstanceID, the Cloud Messaging client's token source, which
// needs the Play services app and Google's servers: tokens come from the push server stand-in in
// gcmserver/. Only the members the app calls.
package com.google.android.gms.iid;

import android.content.Context;

import java.io.IOException;

import gcmserver.GcmServer;

public class InstanceID {

    private final Context context;

    private InstanceID(Context context) {
        this.context = context;
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context.getApplicationContext());
    }

    /** This app's token for messages from the sender authorizedEntity; blocks, as the real one does. */
    public String getToken(String authorizedEntity, String scope) throws IOException {
        return GcmServer.register(context, authorizedEntity);
    }
}
