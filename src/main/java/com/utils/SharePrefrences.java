/*
 * Wraps one SharedPreferences file for String values. Writes use apply, so they reach memory at
 * once and disk in the background, and a read right after setPref already sees the new value.
 */
package com.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.config.Config;

/**
 * String preferences kept in the private file named by Config.PREFERENCE_NAME.
 */
public class SharePrefrences {
    private final SharedPreferences sharedPreferences;

    public SharePrefrences(Context context) {
        sharedPreferences = context.getSharedPreferences(Config.PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public void setPref(String key, String value) {
        try {
            sharedPreferences.edit().putString(key, value).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * "" when the key is absent.
     */
    public String getStringPref(String key) {
        try {
            // A value stored under the key with another type throws ClassCastException, and the
            // catch turns that into "".
            return sharedPreferences.getString(key, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void clearPrefValues() {
        try {
            // Removes every key in the file, including keys written outside this class.
            sharedPreferences.edit().clear().apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
