package com.utils;

import android.app.Activity;
import android.content.Intent;

import com.ixlara.R;

/**
 * Starts and finishes activities with the app's slide transitions: forward slides right to left,
 * back slides left to right.
 */
public class ActivityUtils {

    public static void myStartActivity(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void myFinishActivity(Activity activity) {
        try {
            activity.finish();
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller has already started intent's screen, so this only finishes the activity, with
     * the forward slide as that screen comes in. The intent is not started again.
     */
    public static void myFinishActivityRefresh(Activity activity, Intent intent) {
        try {
            activity.finish();
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
