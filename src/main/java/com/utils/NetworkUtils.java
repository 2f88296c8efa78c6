package com.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity check. The constructor keeps the application context that the static check uses.
 */
public class NetworkUtils {
    private static Context mContext;

    public NetworkUtils(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * True when the active network is connected; false when there is none or the check fails.
     */
    public static boolean isInternetAvail() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
