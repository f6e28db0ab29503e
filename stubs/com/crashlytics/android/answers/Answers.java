// Stand-in for Crashlytics Answers: custom events are written to the log instead of being sent.
package com.crashlytics.android.answers;

import android.util.Log;

import java.util.Map;

public class Answers {

    private static final String TAG = "Answers";

    private static Answers instance;

    private Answers() {
    }

    /**
     * Made on first call with no setup, unlike the real class, which comes from Fabric after
     * Fabric.with has run.
     */
    public static synchronized Answers getInstance() {
        if (instance == null) {
            instance = new Answers();
        }
        return instance;
    }

    public void logCustom(CustomEvent event) {
        if (event == null) {
            return;
        }
        StringBuilder message = new StringBuilder("Custom event: ").append(event.getEventName());
        for (Map.Entry<String, String> attribute : event.getAttributes().entrySet()) {
            message.append(", ").append(attribute.getKey()).append('=').append(attribute.getValue());
        }
        Log.i(TAG, message.toString());
    }
}
