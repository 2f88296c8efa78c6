/*
 * Launch screen that seeds the login and first-run flags and secures three runtime permissions.
 * After a zoom animation and a three-second delay it opens either the login screen or the
 * dashboard. classBody starts the permission flow, and each path through it that ends in a grant
 * or a Cancel tap reaches RegularIntent. The choice of next screen rests on the isLogin
 * preference, which onCreate seeds with FALSE and ActLogin.SuccessLogin sets to TRUE.
 */
package com.ixlara.splash;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.config.Config;
import com.sellebex.Constants;
import com.ixlara.App;
import com.ixlara.R;
import com.ixlara.base.ActBase;
import com.ixlara.dashboard.ActDashboard;
import com.ixlara.login.ActLogin;
import com.utils.ActivityUtils;
import com.utils.FolderUtils;
import com.utils.LogUtils;
import com.utils.NotNullUtils;
import com.utils.ToastUtils;

public class ActSplash extends ActBase {

    @BindView(R.id.ivImage)
    ImageView ivImage;

    String TAG = "==ActSplash==";

    /**
     * Delay in milliseconds before leaving the splash, passed to Handler.postDelayed.
     */
    int SPLASH_DELAY_TIME = 3000;

    /**
     * Request codes: the first tags the runtime permission prompt for onRequestPermissionsResult,
     * and the second tags the app-settings screen for onActivityResult.
     */
    private static final int PERMISSION_CALLBACK_CONSTANT = 2001;
    private static final int REQUEST_PERMISSION_SETTING = 2002;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature and fullscreen flags are set before super.onCreate and the inflate,
        // since requestWindowFeature must be called before content is added.
        try {

            // Full Screen
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            super.onCreate(savedInstanceState);


            //set Content view
            ViewGroup.inflate(this, R.layout.act_splash, llContainerSub);
            ButterKnife.bind(this);


            LogUtils.showLogTAG(TAG);

            // Lifts StrictMode's main-thread checks so disk or network work on this thread is not
            // flagged.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            App.GenerateKeyHash();

            LogUtils.showLogTAG(TAG + "==isLogin==" + App.sharePrefrences.getStringPref(Constants.isLogin));

            // Seeds isLogin with Config.FALSE when the stored value fails the check, so a first
            // launch takes the login branch in RegularIntent instead of reading an unset
            // preference.
            if (!NotNullUtils.isValueNotNull(App.sharePrefrences.getStringPref(Constants.isLogin))) {
                App.sharePrefrences.setPref(Constants.isLogin, Config.FALSE);
            }

            // Seeds isAppOpenForFirstTime with Config.TRUE under the same rule; an existing value
            // is kept.
            if (!NotNullUtils.isValueNotNull(App.sharePrefrences.getStringPref(Constants.isAppOpenForFirstTime))) {
                App.sharePrefrences.setPref(Constants.isAppOpenForFirstTime, Config.TRUE);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    public void initialisation() {

        try {

            //hide base header
            hideBaseHeader();

            hideBaseBackButton();

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void setClickEvents() {

    }

    @Override
    public void setApiData() {


    }

    @Override
    public void classBody() {

        try {
            requestStoragePermission();

        } catch (Exception e) {
            e.printStackTrace();

        }

    }


    //--------------------RegularIntent------------------//
    void RegularIntent() {
        // RegularIntent can be reached with permissions still missing, so folder creation stays
        // behind its own permission check. The animation starts at once, and the screen switch is
        // posted on a Handler for the calling thread's looper to run after SPLASH_DELAY_TIME.
        try {
            if (App.hasPermissions(this, permissionsReadWriteStorage)) {
                FolderUtils folderUtils = new FolderUtils();
                folderUtils.createAppFolder();
            }


            Animation animZoom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
            ivImage.startAnimation(animZoom);

            // Any stored value other than FALSE, compared ignoring case, counts as logged in; for
            // example, Config.TRUE written by ActLogin.SuccessLogin opens ActDashboard.
            if (App.sharePrefrences.getStringPref(Constants.isLogin).equalsIgnoreCase(Config.FALSE)) {

                new Handler().postDelayed(new Runnable() {
                    public void run() {


                        Intent i = new Intent(ActSplash.this, ActLogin.class);
                        // Both branches tag their intent with ITAG_FROM set to "ActSplash".
                        i.putExtra(Constants.ITAG_FROM, "ActSplash");
                        ActivityUtils.myStartActivity(ActSplash.this, i);


                    }
                }, SPLASH_DELAY_TIME);

            } else {

                new Handler().postDelayed(new Runnable() {
                    public void run() {


                        // This method will be executed once the timer is over
                        Intent i = new Intent(ActSplash.this, ActDashboard.class);
                        i.putExtra(Constants.ITAG_FROM, "ActSplash");
                        ActivityUtils.myStartActivity(ActSplash.this, i);


                    }
                }, SPLASH_DELAY_TIME);
            }


        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * There are three outcomes. If all three permissions are granted, the flow goes straight on.
     * If a rationale is due for any of them, an explanation dialog appears whose Grant re-requests
     * and whose Cancel proceeds without them. Otherwise the system prompt is shown directly. The
     * permissions field must hold at least three entries, as indexes 0 to 2 are read.
     */
    private void requestStoragePermission() {
        try {
            if (ActivityCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, permissions[1]) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, permissions[2]) == PackageManager.PERMISSION_GRANTED) {
                //Do the stuff that requires permission...
                RegularIntent();

            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]) || ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[1]) || ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[2])) {

                //Show Information about why you need the permission
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Need Multiple Permissions");
                builder.setMessage("This app needs Storage and Read Phone states permissions.");
                builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        ActivityCompat.requestPermissions(ActSplash.this, permissions, PERMISSION_CALLBACK_CONSTANT);
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        ToastUtils.showToastLong("You'll need to Grant some permission, or as you'll not able to use some app features.");
                        // Cancel still navigates, so the app continues with the permissions
                        // missing.
                        RegularIntent();

                    }
                });
                builder.show();

            } else {
                //just request the permission
                ActivityCompat.requestPermissions(this, permissions, PERMISSION_CALLBACK_CONSTANT);

            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Inside this method permissions is the parameter, not the field, which is why its length
        // is checked before indexes 0 to 2 are read.
        switch (requestCode) {
            case PERMISSION_CALLBACK_CONSTANT:
                // allgranted ends true only if every result is GRANTED: the loop stops at the
                // first denial, and empty results leave it false. For example, [GRANTED, DENIED,
                // GRANTED] sets true, then false, then breaks.
                boolean allgranted = false;

                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        allgranted = true;
                    } else {
                        allgranted = false;
                        break;
                    }
                }

                if (allgranted) {
                    RegularIntent();

                } else if (permissions.length > 2 && (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]) || ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[1]) || ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[2]))) {
                    // Both denial paths lead to the settings dialog; the else branch differs only
                    // by logging. An interrupted request arrives with empty arrays and takes the else.
                    showSettingsDialog();
                } else {
                    //denied without rationale
                    LogUtils.showLogTAG(TAG + "==Some of the Permission is Missing==");
                    showSettingsDialog();
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Back from app settings the three permissions are checked again: if all are granted the
        // flow proceeds, otherwise the settings dialog returns, so the user cycles until granting
        // or tapping Cancel.
        if (requestCode == REQUEST_PERMISSION_SETTING) {

            if (ActivityCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, permissions[1]) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, permissions[2]) == PackageManager.PERMISSION_GRANTED) {
                //Got Permission
                RegularIntent();
            } else {
                showSettingsDialog();
            }
        }
    }

    /**
     * Explains the denial and offers app settings or Cancel; Cancel proceeds to RegularIntent, and
     * the settings path returns through onActivityResult.
     */
    private void showSettingsDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Need Permissions");
            builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
            builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    openSettings();
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    ToastUtils.showToastLong("You'll need to Grant some permission, or as you'll not able to use some app features.");
                    RegularIntent();
                }
            });
            builder.show();

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    //navigating user to app settings
    private void openSettings() {
        try {
            // Opens this app's details page in system settings; the request code lets
            // onActivityResult recheck the permissions on return.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivityForResult(intent, REQUEST_PERMISSION_SETTING);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
