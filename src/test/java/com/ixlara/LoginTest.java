/*
 * Each test starts the app through AppRun's helpers and then checks four things: the activity held
 * in screen, the strings stored in App.sharePrefrences, the posted notifications and the dialogs
 * that Robolectric's shadows report. Since every assertion on a screen or dialog reads what the
 * previous step left behind, the steps inside a test must keep their order.
 */
package com.ixlara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.provider.Settings;

import com.ixlara.dashboard.ActDashboard;
import com.ixlara.login.ActLogin;
import com.sellebex.Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Log in, the welcome notification, a later launch, log out, the exit dialog and the splash's
 * permission flow, each run from the app's start against the web service stand-in.
 */
public class LoginTest extends AppRun {

    /**
     * Casts the application's notification service so that shadowOf can list what the app has
     * posted.
     */
    static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void loginChecksFieldsThenNetworkThenTheServersAnswer() {
        launch();
        // With both fields empty the username message shows, then the password message, then the
        // network error, so the checks run in that order before any request.
        click(R.id.tvLogin);
        assertTrue(shown().contains("Please enter username"));

        type(R.id.edtUsername, "demo@example.com");
        click(R.id.tvLogin);
        assertTrue(shown().contains("Please enter password"));

        type(R.id.edtPassword, "wrong");
        setOnline(false);
        click(R.id.tvLogin);
        assertTrue(shown().contains(app().getString(R.string.strNetError)));

        setOnline(true);
        click(R.id.tvLogin);
        // The rejection arrives from the server later, so the test waits for its text instead of
        // reading the screen at once.
        waitForText("Invalid email id or password");
        assertEquals(ActLogin.class, screen.getClass());
        // No activity was started and the flag stays "false", so a failed login stores nothing.
        assertEquals(null, shadowOf(app()).peekNextStartedActivity());
        assertEquals("false", App.sharePrefrences.getStringPref(Constants.isLogin));
    }

    @Test
    public void goodLoginStoresTheProfileOpensTheDashboardAndWelcomesOnce() {
        login("demo@example.com", "demo123");

        assertEquals(ActDashboard.class, screen.getClass());
        assertEquals("true", App.sharePrefrences.getStringPref(Constants.isLogin));
        assertEquals("1", App.sharePrefrences.getStringPref(Constants.strUserId));
        assertEquals("Demo User", App.sharePrefrences.getStringPref(Constants.strUserFullName));
        assertEquals("demo@example.com", App.sharePrefrences.getStringPref(Constants.strUserEmail));
        assertEquals("9876543210", App.sharePrefrences.getStringPref(Constants.strUserMobile));
        assertEquals("1", App.sharePrefrences.getStringPref(Constants.strUserUType));
        assertEquals("REG1001", App.sharePrefrences.getStringPref(Constants.strUserRegisterId));
        // Exactly one notification is posted, and its title is built from the stored full name,
        // "Demo User", giving "Welcome Demo User".
        assertEquals(1, shadowOf(notifications()).getAllNotifications().size());
        assertEquals("Welcome Demo User", shadowOf(notifications().getActiveNotifications()[0].getNotification()).getContentTitle());

        // A later launch goes from the splash straight to the dashboard, with no second welcome.
        notifications().cancelAll();
        // Cancelling first means a count of 0 after this launch shows that the launch posted
        // nothing new.
        launch();
        assertEquals(ActDashboard.class, screen.getClass());
        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
    }

    @Test
    public void logoutAsksFirstAndClearsTheProfile() {
        login("demo@example.com", "demo123");
        // Waiting for "Medical" makes sure the dashboard has filled in before its menu is opened.
        waitForText("Medical");

        click(R.id.rlSubMore);
        // The Logout item lives in a popup window rather than the activity's views, so it is found
        // through the latest popup's content view.
        click(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tvLogout));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("Are you sure you want to Logout?"));
        click(confirm.findViewById(R.id.tvCancel));
        // The idle lets the dismissal run before isShowing is checked.
        idle(280);
        assertFalse(confirm.isShowing());
        // Cancel leaves the login flag set to "true".
        assertEquals("true", App.sharePrefrences.getStringPref(Constants.isLogin));

        click(R.id.rlSubMore);
        click(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tvLogout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvOk));
        idle(280);
        assertEquals("false", App.sharePrefrences.getStringPref(Constants.isLogin));
        assertEquals("", App.sharePrefrences.getStringPref(Constants.strUserId));
        // follow() gives the activity that logout starts next.
        assertEquals(ActLogin.class, follow().getClass());
    }

    @Test
    public void backOnLoginAndAtTheDashboardRootAsksToExit() {
        launch();
        // Back on the login screen shows the exit dialog instead of closing the screen.
        screen.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(texts(exit.getWindow().getDecorView()).contains("Are you sure you want to exit?"));
        click(exit.findViewById(R.id.tvCancel));
        idle(280);
        assertFalse(exit.isShowing());
        assertFalse(screen.isFinishing());

        login("demo@example.com", "demo123");
        // After login the screen is the dashboard root, where Back asks the same question, and OK
        // finishes the activity.
        screen.onBackPressed();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvOk));
        idle(280);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void splashGoesOnAfterADenialThroughTheRationaleAndSettingsDialogs() {
        start();
        interruptPermissions();
        // The first dialog the splash shows after the interruption is titled "Need Permissions".
        assertEquals("Need Permissions", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        answerPermissions(false);
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Need Permissions", shadowOf(settings).getTitle().toString());
        // After the denial, the positive button of the second "Need Permissions" dialog opens this
        // app's details page in Settings.
        click(settings.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app()).getNextStartedActivity().getAction());

        // Once denied, the next start explains first; Cancel still goes on to the login screen.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, true);
        start();
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Need Multiple Permissions", shadowOf(rationale).getTitle().toString());
        click(rationale.getButton(DialogInterface.BUTTON_NEGATIVE));
        // Cancel on the rationale still lets the splash move on, and the idle gives it time to
        // open the login screen.
        idle(3000);
        assertEquals(ActLogin.class, follow().getClass());
    }
}
