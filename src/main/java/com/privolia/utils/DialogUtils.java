package com.privolia.utils;

import android.app.AlertDialog;
import android.content.Context;

public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * Shows the message in a dialog with an OK button that closes it.
     */
    public static void showErrorDialog(String message, Context context) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}
