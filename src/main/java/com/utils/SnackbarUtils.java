package com.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Snackbar helpers. The snackbar is attached to the screen that holds the given view.
 * The last one shown is kept, since Material queues a snackbar behind a weak reference only.
 */
public class SnackbarUtils {
    private static Context mContext;
    private static Snackbar lastSnackbar;

    public SnackbarUtils(Context context) {
        mContext = context.getApplicationContext();
    }

    public static void showSnackBar(View view, String message) {
        try {
            lastSnackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
            lastSnackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Long snackbar with an "OK" action that dismisses it.
     */
    public static void showSnackBarWithAction(View view, String message) {
        try {
            final Snackbar snackbar = lastSnackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
            snackbar.setAction("OK", v -> snackbar.dismiss());
            snackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like showSnackBarWithAction, with the "OK" action in red to mark a deletion.
     */
    public static void showSnackBarWithAction_Delete(View view, String message) {
        try {
            final Snackbar snackbar = lastSnackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
            snackbar.setAction("OK", v -> snackbar.dismiss());
            snackbar.setActionTextColor(Color.RED);
            snackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
