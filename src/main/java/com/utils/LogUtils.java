/*
 * Thin wrappers over android.util.Log at debug or info level. Each prefixes "" to the message, so
 * a null message is logged as the text null.
 */
package com.utils;

import android.util.Log;

/**
 * Logcat helpers. Each kind of message has its own tag so it can be filtered.
 */
public class LogUtils {
    private static final String TAG_LOG = "==E Card Saver==";
    private static final String TAG_SCREEN = "==TAG==";
    private static final String TAG_API = "==API==";

    public static void showLog(String message) {
        Log.d(TAG_LOG, "" + message);
    }

    public static void showLog(String tag, String message) {
        Log.d(tag, "" + message);
    }

    public static void showLogTAG(String message) {
        Log.i(TAG_SCREEN, "" + message);
    }

    public static void showLogApi(String message) {
        Log.d(TAG_API, "" + message);
    }

    public static void showLogResponce(String tag, String message) {
        // The API tag and the caller's tag are joined: tag "Login" gives "==API==Login".
        Log.d(TAG_API + tag, "" + message);
    }
}
