/*
 * Base class for app fragments. After the host activity is created, it runs four abstract setup
 * hooks in a fixed order. It also provides the one-step back handler that the host activity's back
 * dispatch calls. Its logout routine wipes stored preferences, cancels notifications and moves to
 * the login screen. Exceptions in each of these paths are printed and swallowed.
 */
package com.ixlara.basefragment;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.config.Config;
import com.sellebex.Constants;
import com.ixlara.App;
import com.ixlara.login.ActLogin;
import com.utils.ActivityUtils;
import com.utils.LogUtils;

public abstract class MyBaseFragment extends Fragment implements OnFragmentBackPressed {
    private static final String TAG = "==MyBaseFragment==";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * This only works while the fragment is attached: without an activity, getActivity() is null,
     * the exception is caught and nothing after that point runs.
     */
    protected void logoutFinishAllActivityFromFragment() {
        try {
            LogUtils.showLog("=====logoutFinishAllActivity===");
            App.sharePrefrences.clearPrefValues();
            // The two flags are written after the wipe, so they read FALSE rather than whatever
            // clearPrefValues leaves behind.
            App.sharePrefrences.setPref(Constants.isLogin, Config.FALSE);
            App.sharePrefrences.setPref(Constants.isAppOpenForFirstTime, Config.FALSE);

            NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();

            Intent i = new Intent(getActivity(), ActLogin.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.putExtra(Constants.ITAG_FROM, "MyBaseFragment");
            startActivity(i);
            ActivityUtils.myFinishActivityRefresh(getActivity(), i);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                getActivity().finishAffinity();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);

            // The hooks run in this order, so each can rely on the ones before it; if one throws,
            // the rest are skipped.
            setApiData();
            initialisation();
            setClickEvents();
            classBody();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        try {
            super.onStart();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBack() {
        try {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            int count = fm.getBackStackEntryCount();
            // A single remaining entry is never popped, which keeps the container from being
            // emptied; with two entries, one pop returns to the first.
            if (count > 1) {
                fm.popBackStack();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void setApiData();
    public abstract void initialisation();
    public abstract void setClickEvents();
    public abstract void classBody();
}
