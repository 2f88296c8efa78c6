/*
 * Application subclass that builds shared helpers once at startup and offers static helpers for
 * permission checks, signing-key hashes, status-bar and view colours, and multipart form parts.
 * onCreate stores the instance and application context in statics and creates the preference and
 * utility objects. GenerateKeyHash reads mContext, so it works only after onCreate has run.
 */
package com.ixlara;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Base64;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.utils.FontUtils;
import com.utils.LocationUtils;
import com.utils.LogUtils;
import com.utils.NetworkUtils;
import com.utils.SharePrefrences;
import com.utils.SnackbarUtils;
import com.utils.ToastUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class App extends Application {
    static App mInstance;
    static Context mContext;
    public static SharePrefrences sharePrefrences;
    public FontUtils fontUtils;//for font in code
    public SnackbarUtils snackbarUtils;
    public NetworkUtils networkUtils;
    public LocationUtils locationUtils;
    public ToastUtils toastUtils;

    /**
     * MultiDex.install runs here, before onCreate, so classes in secondary dex files can load
     * during startup; onCreate then calls it a second time.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Every helper is built inside one try, so an exception in any constructor leaves that
        // helper and all later ones null while startup carries on.
        try {
            mInstance = this;
            MultiDex.install(this);
            mContext = getApplicationContext();
            Fresco.initialize(this);
            sharePrefrences = new SharePrefrences(App.this);
            fontUtils = new FontUtils(this);
            snackbarUtils = new SnackbarUtils(this);
            networkUtils = new NetworkUtils(this);
            locationUtils = new LocationUtils(this);
            toastUtils = new ToastUtils(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns false at the first permission not granted. A null context, a null or empty array, or
     * an exception during the checks all yield true; for example, hasPermissions(ctx) with no
     * names returns true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            try {
                for (String permission : permissions) {
                    if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * For each signing certificate, logs the Base64 text of its SHA digest under the KeyHash tag.
     * Failures are printed, not thrown.
     */
    public static void GenerateKeyHash() {
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getApplicationContext().getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                LogUtils.showLog("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * color is a colour resource id resolved through ContextCompat. Below API 21 nothing changes.
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the window to paint the status bar colour.
     */
    public static void setTaskBarColored(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity,color));
        }
    }

    /**
     * selectedColor is a resource id here, resolved to a colour before tinting the image.
     */
    public static void changeIconTint(Context context, int selectedColor, ImageView my_image) {
        try {
            my_image.setColorFilter(ContextCompat.getColor(context, selectedColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike changeIconTint, selectedColor goes to setTextColor as is, so it must be an ARGB
     * colour value rather than a resource id; context is not used.
     */
    public static void changeTextColor(Context context, int selectedColor, TextView tv_text) {
        try {
            tv_text.setTextColor(selectedColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same result as createPartFromString.
     */
    public static RequestBody get_RequestBody(String s) {
        return createPartFromString(s);
    }

    /**
     * Wraps the string in a body typed multipart/form-data, for use as a text part of a multipart
     * request.
     */
    public static RequestBody createPartFromString(String data) {
        return RequestBody.create(MultipartBody.FORM, data);
    }
}
