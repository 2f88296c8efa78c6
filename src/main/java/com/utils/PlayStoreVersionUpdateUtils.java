package com.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.android.play.core.install.model.AppUpdateType;
import com.sanojpunchihewa.updatemanager.UpdateManager;

import java.util.concurrent.ExecutionException;

/**
 * Asks the Play Store, through UpdateManager in IMMEDIATE mode, for its version code. When the
 * store offers a newer version than the installed one, UpdateManager starts the immediate update
 * flow on the activity given to the constructor. The activity is kept in a static field, so
 * CheckVersion can be called without one.
 */
public class PlayStoreVersionUpdateUtils {

    static String TAG = "==PlayStoreVersionUpdateUtils==";
    static Activity mActivity;

    public PlayStoreVersionUpdateUtils(Activity activity) {
        mActivity = activity;
    }

    /**
     * showUpToDateToast: when true, a toast also tells the user that no newer version is offered.
     * The answer arrives later on the main thread. The declared exceptions are never thrown; the
     * signature keeps callers' catch blocks valid.
     */
    public static void CheckVersion(final boolean showUpToDateToast) throws ExecutionException, InterruptedException {
        try {
            final int installedVersionCode = getInstalledVersionCode();
            UpdateManager updateManager = UpdateManager.Builder(mActivity).mode(AppUpdateType.IMMEDIATE);
            updateManager.start();
            updateManager.addUpdateInfoListener(new UpdateManager.UpdateInfoListener() {
                @Override
                public void onReceiveVersionCode(int code) {
                    LogUtils.showLogTAG(TAG + "==Current Version==" + installedVersionCode);
                    LogUtils.showLogTAG(TAG + "==onReceiveVersionCode==" + code);

                    if (installedVersionCode < code) {
                        // UpdateManager has already started the immediate flow for this offer.
                        LogUtils.showLog(TAG + "==Update offered==" + code);
                    } else if (showUpToDateToast) {
                        ToastUtils.showToastLong("You are using the latest version.");
                    }
                }

                @Override
                public void onReceiveStalenessDays(int days) {
                    LogUtils.showLog(TAG + "==onReceiveStalenessDays==" + days);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** versionCode of the installed app, or 0 when it can't be read. */
    @SuppressWarnings("deprecation")
    static int getInstalledVersionCode() {
        try {
            return mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
