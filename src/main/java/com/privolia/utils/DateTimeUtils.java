package com.privolia.utils;

import android.content.Context;

/**
 * Date and time helpers of the application, one instance for all screens.
 */
public class DateTimeUtils {

    private static DateTimeUtils instance;

    public static synchronized DateTimeUtils getInstance(Context context) {
        if (instance == null) {
            instance = new DateTimeUtils();
        }
        return instance;
    }

    private DateTimeUtils() {
    }
}
