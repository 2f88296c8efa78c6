/*
 * Full-screen screen that asks an UpdateManager, in immediate mode, whether a newer build exists
 * and forces the update when one does. onCreate sets up the window, binds the layout and starts
 * the manager. It then registers a listener that compares the reported version code with 20 and
 * calls callImmediateUpdate when the store's code is higher; a second listener only logs flexible
 * download progress. The mUpdateManager field is shared by onCreate and callImmediateUpdate, so
 * callImmediateUpdate relies on onCreate having built it.
 */
package com.ixlara.splash;

import android.os.Bundle;
import android.os.StrictMode;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.play.core.install.model.AppUpdateType;
import com.ixlara.R;
import com.sanojpunchihewa.updatemanager.UpdateManager;
import com.utils.LogUtils;
import com.utils.ToastUtils;

public class ActAppUpdater extends AppCompatActivity {


    @BindView(R.id.ivImg)
    ImageView ivImg;

    String TAG = "==ActAppUpdater==";
    UpdateManager mUpdateManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {

            // Full Screen
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            super.onCreate(savedInstanceState);

            //set Content view
            setContentView(R.layout.act_app_updater);

            ButterKnife.bind(this);

            LogUtils.showLogTAG(TAG);

            // Allows all operations on the main thread under StrictMode, so disk or network work
            // done there is not flagged.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            ToastUtils.showToastLong("V2.0");

            mUpdateManager = UpdateManager.Builder(this).mode(AppUpdateType.IMMEDIATE);

            mUpdateManager.start();

            mUpdateManager.addUpdateInfoListener(new UpdateManager.UpdateInfoListener() {
                @Override
                public void onReceiveVersionCode(int code) {
                    LogUtils.showLogTAG(TAG + "==Current Version==20");
                    LogUtils.showLogTAG(TAG + "==onReceiveVersionCode==" + code);

                    // 20 is the installed version code
                    if (20 < code) {
                        // A reported code of 21 or more reaches this call; 20 or lower does
                        // nothing.
                        callImmediateUpdate();
                    }
                }

                @Override
                public void onReceiveStalenessDays(int days) {

                }
            });

            mUpdateManager.addFlexibleUpdateDownloadListener(new UpdateManager.FlexibleUpdateDownloadListener() {
                @Override
                public void onDownloadProgress(long downloaded, long total) {
                    LogUtils.showLogTAG(TAG + "==Downloading:==" + downloaded + " / " + total);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    public void callImmediateUpdate() {

        LogUtils.showLogTAG(TAG + "==callImmediateUpdate==");

        // Sets the mode again before starting, so the forced flow is used whatever mode the
        // manager was last given.
        mUpdateManager.mode(AppUpdateType.IMMEDIATE).start();

    }
}
