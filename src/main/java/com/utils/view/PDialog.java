/*
 * Wraps a plain Dialog whose only content is an indeterminate ProgressBar. Everything is built in
 * the constructor. show and dismiss check isShowing first, so a second call in a row does nothing
 * and callers need not track the dialog's state.
 */
package com.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Small non-cancelable progress dialog: a spinning ProgressBar on a transparent window, built in
 * code.
 */
public class PDialog {
    private Dialog dialog;
    private ProgressBar progressBar;

    public PDialog(Context context) {
        try {
            progressBar = new ProgressBar(context);
            progressBar.setIndeterminate(true);
            dialog = new Dialog(context);
            // This must come before setContentView, because requesting a window feature after
            // content is added throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(progressBar);
            // Back presses and taps outside cannot close it; only dismiss does.
            dialog.setCancelable(false);
            if (dialog.getWindow() != null) {
                // The clear window background leaves only the spinner visible over the dimmed
                // screen.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * color is a color value, not a resource id.
     */
    public void setColor(int color) {
        try {
            // Only the indeterminate drawable is tinted, and it is the one shown because the bar
            // is indeterminate.
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show() {
        try {
            // If the constructor failed, dialog is null, and the resulting exception is caught and
            // printed.
            if (!dialog.isShowing()) dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        try {
            if (dialog.isShowing()) dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
