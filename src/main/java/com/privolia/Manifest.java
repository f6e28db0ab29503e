package com.privolia;

/**
 * Holds permission name constants. Each one must match the name declared in the app manifest.
 */
public final class Manifest {

    public static final class permission {
        /**
         * Permission required so only the Cloud Messaging server can send push messages to this app.
         */
        public static final String C2D_MESSAGE = "com.privolia.permission.C2D_MESSAGE";
    }
}
