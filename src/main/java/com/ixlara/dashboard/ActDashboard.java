/*
 * Hosts the main screen. It inflates the dashboard layout into the base container and wires the
 * Home and About Us tabs and the add button to fragment swaps in one container. Back presses,
 * activity results and permission results are routed to its fragments. Swaps go through
 * loadFragment, which returns to an existing back-stack entry by tag before adding a new one.
 * While the first-open preference is TRUE it posts a welcome notification, and 4500 ms after
 * initialisation it starts a store version check.
 */
package com.ixlara.dashboard;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.config.Config;
import com.sellebex.Constants;
import com.ixlara.App;
import com.ixlara.R;
import com.ixlara.about_us.FragmentAboutUs;
import com.ixlara.base.ActBase;
import com.ixlara.basefragment.OnFragmentBackPressed;
import com.ixlara.dashboard.fragment.FragmentHome;
import com.ixlara.visiting_card.fragment.FragmentVisitingCardAdd;
import com.lijiankun24.shadowlayout.ShadowLayout;
import com.utils.FolderUtils;
import com.utils.LogUtils;
import com.utils.PlayStoreVersionUpdateUtils;
import com.utils.view.MedTextView;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class ActDashboard extends ActBase {

    PlayStoreVersionUpdateUtils playStoreVersionUpdateUtils;
    /**
     * These fields are static, so they hold the views of the most recent instance to run
     * initialisation and can be reached without a reference to the activity.
     */
    public static LinearLayout llHome, llAboutUs;
    public static MedTextView tvHome, tvAboutUs;
    public static ImageView ivHome, ivAboutUs;
    public static ShadowLayout shadowLayoutAdd;
    public static RelativeLayout rlAdd;
    String TAG = "==ActDashboard==";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            ViewGroup.inflate(ActDashboard.this, R.layout.act_dashboard_new, llContainerSub);
            // Binds the @OnClick methods below to their views; without this call the tabs and the
            // add button do nothing.
            ButterKnife.bind(this);
            LogUtils.showLogTAG(TAG);

            //check permissions
            if (App.hasPermissions(ActDashboard.this, permissionsReadWriteStorage)) {
                FolderUtils folderUtils = new FolderUtils();
                folderUtils.createAppFolder();
            }

            // The match ignores case. sendLocalNotification resets the flag to FALSE, so the
            // welcome is posted only once each time the flag is set to TRUE.
            if (App.sharePrefrences.getStringPref(Constants.isAppOpenForFirstTime).
                    equalsIgnoreCase(Config.TRUE)) {

                sendLocalNotification();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results go to every fragment the manager holds, not only the one that started the
        // request, so each fragment has to check requestCode itself.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The fragments ask through ActivityCompat, so their results arrive here and are handed on
        // the same way.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initialisation() {
        try {
            hideBaseBackButton();
            llHome = findViewById(R.id.llHome);
            ivHome = findViewById(R.id.ivHome);
            tvHome = findViewById(R.id.tvHome);

            llAboutUs = findViewById(R.id.llAboutUs);
            ivAboutUs = findViewById(R.id.ivAboutUs);
            tvAboutUs = findViewById(R.id.tvAboutUs);

            shadowLayoutAdd = findViewById(R.id.shadowLayoutAdd);
            rlAdd = findViewById(R.id.rlAdd);

            //check update
            new Handler().postDelayed(new Runnable() {
                // Runs on the looper of the thread that built the Handler, 4500 ms after the post.
                // The instance is created before the static CheckVersion call.
                public void run() {
                    try {
                        //check for update
                        playStoreVersionUpdateUtils = new PlayStoreVersionUpdateUtils(ActDashboard.this);
                        PlayStoreVersionUpdateUtils.CheckVersion(false);
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }, 4500);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setApiData() {

    }

    void sendLocalNotification() {
        try {
            // The flag is cleared before the notification is built, so the welcome is not
            // attempted again even if building or posting fails.
            App.sharePrefrences.setPref(Constants.isAppOpenForFirstTime, Config.FALSE);

            NotificationCompat.Builder notification = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.ic_notification_icon)
                    .setContentTitle("Welcome " + App.sharePrefrences.getStringPref(Constants.strUserFullName))
                    .setContentText("Welcome to E Card Saver Application.")
                    .setAutoCancel(true)
                    .setChannelId(getResources().getString(R.string.default_notification_channel_id))
                    .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                    .setColor(getResources().getColor(R.color.colorAccent));

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // From Android 8 on, a notification shows only if its channel exists, so the channel
            // is created first; creating an existing channel again does no harm.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = getResources().getString(R.string.default_notification_channel_id);
                String channelName = getResources().getString(R.string.default_notification_channel_name);
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // Because the id is fixed, a later post with id 123 replaces this notification instead
            // of adding a second one.
            notificationManager.notify(123, notification.build());

        } catch (Resources.NotFoundException e) {
            // Only missing resources are caught here; other exceptions reach the catch in
            // onCreate.
            e.printStackTrace();
        }
    }

    @Override
    public void setClickEvents() {

    }

    @OnClick(R.id.shadowLayoutAdd)
    void addVisitingCardClick() {
        try {
            loadFragment(new FragmentVisitingCardAdd(), "FragmentAddVisitingCard");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.llHome)
    void homeFragmentClick() {
        try {
            loadFragment(new FragmentHome(), "FragmentHome");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.llAboutUs)
    void aboutUsFragmentClick() {
        try {
            loadFragment(new FragmentAboutUs(), "FragmentAboutUs");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void classBody() {
        try {
            // Shows Home under the tag FragmentHome, the same tag the Home tab uses, so a later
            // tap on Home pops back to this entry instead of pushing another.
            loadFragment(new FragmentHome(), "FragmentHome");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pops everything above the back-stack entry named TAG. A new entry under TAG is pushed,
     * replacing the container content, only when nothing could be popped. Example: with stack
     * [FragmentHome, FragmentAboutUs], tapping Home pops FragmentAboutUs and shows Home with no
     * new transaction. Tapping the add button instead pushes a third entry. The result is false on
     * every path.
     */
    private boolean loadFragment(Fragment fragment, String TAG) {
        try {
            FragmentManager fm = getSupportFragmentManager();

            boolean fragmentPopped = fm.popBackStackImmediate(TAG, 0);

            if (!fragmentPopped) {
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.replace(R.id.frameContainer, fragment);
                transaction.addToBackStack(TAG);
                transaction.commit();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        LogUtils.showLogTAG(TAG + "==BackPress==count==" + getSupportFragmentManager().getBackStackEntryCount());
        try {
            List<Fragment> fragmentList = this.getSupportFragmentManager().getFragments();
            // With exactly one entry the exit dialog is shown instead of popping. Otherwise each
            // fragment that implements OnFragmentBackPressed handles the press, and the default
            // onBack in MyBaseFragment pops one entry.
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                showExitDialog();
            } else {
                // A count of 0 also lands here; the default onBack then pops nothing, because it
                // needs more than one entry.
                for (int i = 0; i < fragmentList.size(); i++) {
                    Fragment mFragment = fragmentList.get(i);
                    if (mFragment instanceof OnFragmentBackPressed) {
                        ((OnFragmentBackPressed) mFragment).onBack();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
