// Stand-in for Google's Cloud Messaging push server, which these machines can't reach. It issues
// each app one token per sender (through the InstanceID stand-in) and delivers a message sent to a
// token as the broadcast a device gets, com.google.android.c2dm.intent.RECEIVE with the message's
// data as extras, to that app's receivers, on the main thread. Tokens live in memory.
package gcmserver;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class GcmServer {

    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    private static final Map<String, Context> apps = new HashMap<String, Context>();

    private GcmServer() {
    }

    /** The app's token for this sender, the same one each time it asks. */
    public static synchronized String register(Context app, String sender) {
        for (Map.Entry<String, Context> entry : apps.entrySet()) {
            if (entry.getValue() == app && entry.getKey().startsWith(sender + ":")) {
                return entry.getKey();
            }
        }
        String token = sender + ":" + UUID.randomUUID();
        apps.put(token, app);
        return token;
    }

    /** Sends the data to the app that holds this token; false when no app holds it. */
    public static synchronized boolean send(String token, Map<String, String> data) {
        final Context app = token == null ? null : apps.get(token);
        if (app == null) {
            return false;
        }
        final Intent intent = new Intent(ACTION_RECEIVE).setPackage(app.getPackageName());
        for (Map.Entry<String, String> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                app.sendBroadcast(intent);
            }
        });
        return true;
    }
}
