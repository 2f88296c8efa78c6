/*
 * Shows toasts from anywhere without a caller context, as long as one instance has been
 * constructed first to set mContext.
 */
package com.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast helpers. The constructor keeps the application context the static methods show with.
 */
public class ToastUtils {
    private static Context mContext;

    public ToastUtils(Context context) {
        // Only the application context is kept, so the static field does not hold on to an
        // activity.
        mContext = context.getApplicationContext();
    }

    public static void showToastLong(String message) {
        try {
            // If no instance exists yet, mContext is null, makeText throws, and the catch only
            // prints the error, so no toast appears.
            Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showToastShort(String message) {
        try {
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
