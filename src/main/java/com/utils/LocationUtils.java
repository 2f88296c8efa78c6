package com.utils;

import android.content.Context;

/**
 * Holds the context the app creates it with; App keeps one instance.
 */
public class LocationUtils {
    private final Context mContext;

    public LocationUtils(Context context) {
        mContext = context;
    }
}
