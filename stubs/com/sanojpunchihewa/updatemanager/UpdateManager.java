package com.sanojpunchihewa.updatemanager;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the in-app update helper com.sanojpunchihewa.updatemanager, which no registry
 * serves. Only the members the app calls. It hands on to Play's app-update library. The Play Store
 * is not reachable here, so the store is app-update's own FakeAppUpdateManager, which by default
 * offers no update.
 *
 * start() asks the store for its AppUpdateInfo. The answer arrives later on the main looper, so
 * listeners added just after start() still hear it. Each UpdateManager reports the store's first
 * answer once and starts the update flow at most once. This lets a listener call start() again
 * without looping.
 */
public class UpdateManager {

    private static final String TAG = "UpdateManager";
    private static final int UPDATE_REQUEST_CODE = 0x5A01;

    /**
     * The one store of the process, made by getStore on first use. Tests may cast it to
     * FakeAppUpdateManager, or set it to null to get a fresh one.
     */
    public static AppUpdateManager store;

    private final Activity activity;
    private final List<UpdateInfoListener> infoListeners = new ArrayList<>();
    private final List<FlexibleUpdateDownloadListener> downloadListeners = new ArrayList<>();
    private int mode = AppUpdateType.IMMEDIATE;
    private boolean reported;
    private boolean flowStarted;

    /** Hears the store's answer: its version code and how many days the installed app is stale. */
    public interface UpdateInfoListener {
        void onReceiveVersionCode(int code);

        void onReceiveStalenessDays(int days);
    }

    /** Hears a FLEXIBLE update's download progress. */
    public interface FlexibleUpdateDownloadListener {
        void onDownloadProgress(long downloaded, long total);
    }

    private UpdateManager(Activity activity) {
        this.activity = activity;
    }

    /** A manager whose update flow runs on activity; mode IMMEDIATE until mode() says otherwise. */
    public static UpdateManager Builder(Activity activity) {
        return new UpdateManager(activity);
    }

    /** The process's store, created from the application context on first use. */
    public static synchronized AppUpdateManager getStore(Context context) {
        if (store == null) {
            store = new FakeAppUpdateManager(context.getApplicationContext());
        }
        return store;
    }

    /** mode: 1 = AppUpdateType.IMMEDIATE, 0 = AppUpdateType.FLEXIBLE. */
    public UpdateManager mode(int mode) {
        this.mode = mode;
        return this;
    }

    public UpdateManager addUpdateInfoListener(UpdateInfoListener listener) {
        infoListeners.add(listener);
        return this;
    }

    public UpdateManager addFlexibleUpdateDownloadListener(FlexibleUpdateDownloadListener listener) {
        downloadListeners.add(listener);
        return this;
    }

    /**
     * Asks the store; when it offers an update allowed for the mode, starts that update flow on the
     * activity.
     */
    public void start() {
        final int requestedMode = mode;
        final AppUpdateManager appUpdateManager = getStore(activity);
        appUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(info -> onInfo(appUpdateManager, info, requestedMode))
                .addOnFailureListener(e -> Log.w(TAG, "update check failed", e));
    }

    private void onInfo(AppUpdateManager appUpdateManager, AppUpdateInfo info, int requestedMode) {
        if (!flowStarted && !activity.isFinishing()
                && info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && info.isUpdateTypeAllowed(requestedMode)) {
            try {
                flowStarted = appUpdateManager.startUpdateFlowForResult(
                        info, requestedMode, activity, UPDATE_REQUEST_CODE);
                if (flowStarted && requestedMode == AppUpdateType.FLEXIBLE) {
                    appUpdateManager.registerListener(downloadProgress(appUpdateManager));
                }
            } catch (Exception e) {
                Log.w(TAG, "update flow failed", e);
            }
        }
        if (!reported) {
            reported = true;
            Integer staleness = info.clientVersionStalenessDays();
            for (UpdateInfoListener listener : new ArrayList<>(infoListeners)) {
                listener.onReceiveVersionCode(info.availableVersionCode());
                listener.onReceiveStalenessDays(staleness == null ? 0 : staleness);
            }
        }
    }

    /** Reports download progress; unregisters itself once the download has ended either way. */
    private InstallStateUpdatedListener downloadProgress(final AppUpdateManager appUpdateManager) {
        return new InstallStateUpdatedListener() {
            @Override
            public void onStateUpdate(InstallState state) {
                int status = state.installStatus();
                if (status == InstallStatus.DOWNLOADING) {
                    for (FlexibleUpdateDownloadListener listener : new ArrayList<>(downloadListeners)) {
                        listener.onDownloadProgress(state.bytesDownloaded(), state.totalBytesToDownload());
                    }
                } else if (status == InstallStatus.DOWNLOADED || status == InstallStatus.INSTALLED
                        || status == InstallStatus.FAILED || status == InstallStatus.CANCELED) {
                    appUpdateManager.unregisterListener(this);
                }
            }
        };
    }
}
