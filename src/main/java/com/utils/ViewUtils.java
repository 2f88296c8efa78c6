/*
 * Hides or shows the soft keyboard through InputMethodManager. A hide needs the window token of an
 * attached view, so each hide method is given or finds such a view. A show needs the focused view
 * that will take the typing.
 */
package com.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers.
 */
public class ViewUtils {

    public static void hideKeyBoard(Context context, View view) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // A view that is not attached has a null token, and the hide then has no effect.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the keyboard from the focused view, or from the window when nothing has focus.
     */
    public static void hideSoftKeyboardMy(Activity activity) {
        try {
            View view = activity.getCurrentFocus();
            if (view == null) {
                // The decor view belongs to the activity's window, so its token works when nothing
                // has focus.
                view = activity.getWindow().getDecorView();
            }
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the keyboard for the focused view; the caller requests focus first.
     */
    public static void showSoftKeyboardMy(Activity activity) {
        try {
            View view = activity.getCurrentFocus();
            // With no focused view this does nothing, because showSoftInput needs the view that
            // will receive input.
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_IMPLICIT marks the request as not asked for directly by the user, so the
                // system may decline it.
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
