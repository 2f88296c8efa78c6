package com.ixlara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.ixlara.about_us.FragmentAboutUs;
import com.ixlara.dashboard.ActDashboard;
import com.ixlara.dashboard.fragment.FragmentHome;
import com.ixlara.login.ActLogin;
import com.ixlara.splash.ActAppUpdater;
import com.sanojpunchihewa.updatemanager.UpdateManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Arrays;

/**
 * The dashboard's bottom bar (About and Home tabs), the offline panel every screen shows on resume,
 * the dashboard's delayed Play Store update check and the app updater screen, each run from the
 * app's start against the web service stand-in and app-update's fake store.
 */
public class AboutUpdateTest extends AppRun {

    /** How often the app asked the store since offerCountingAsks. */
    int storeAsks;

    /** The store is one per process: each test here starts with, and leaves behind, a fresh one. */
    @Before
    @After
    public void freshStore() {
        UpdateManager.store = null;
    }

    static FakeAppUpdateManager store() {
        return (FakeAppUpdateManager) UpdateManager.getStore(app());
    }

    /**
     * A fresh fake store offering the version code, put behind a view that counts the app's asks.
     * UpdateManager starts the flow itself for any offered update, so the updater's own decision
     * shows as its second ask of the store.
     */
    FakeAppUpdateManager offerCountingAsks(int offeredCode) {
        UpdateManager.store = null;
        FakeAppUpdateManager fake = store();
        fake.setUpdateAvailable(offeredCode);
        storeAsks = 0;
        UpdateManager.store = (AppUpdateManager) Proxy.newProxyInstance(AppUpdateManager.class.getClassLoader(),
                new Class<?>[]{AppUpdateManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getAppUpdateInfo")) storeAsks++;
                    try {
                        return method.invoke(fake, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
        return fake;
    }

    Fragment shownFragment() {
        return ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.frameContainer);
    }

    /** Home's tab selected and About's not, or the other way round: icons and text colours. */
    void assertTabsMark(boolean home) {
        assertIcon(home ? R.drawable.ic_bottom_home_select : R.drawable.ic_bottom_home_unselect, R.id.ivHome);
        assertTextColor(home ? R.color.colorPrimaryDark : R.color.clrTextA2A2A2, R.id.tvHome);
        assertIcon(home ? R.drawable.ic_bottom_about_unselect : R.drawable.ic_bottom_about_select, R.id.ivAboutUs);
        assertTextColor(home ? R.color.clrTextA2A2A2 : R.color.colorPrimaryDark, R.id.tvAboutUs);
    }

    void assertIcon(int drawable, int imageView) {
        assertEquals(drawable, shadowOf(this.<ImageView>view(imageView).getDrawable()).getCreatedFromResId());
    }

    void assertTextColor(int color, int textView) {
        assertEquals(app().getColor(color), this.<TextView>view(textView).getCurrentTextColor());
    }

    @Test
    public void aboutTabOpensAboutAndMarksItsTabHomeTabBringsHomeBack() {
        login("demo@example.com", "demo123");
        assertTrue(shownFragment() instanceof FragmentHome);
        assertTabsMark(true);

        click(R.id.llAboutUs);
        assertTrue(shownFragment() instanceof FragmentAboutUs);
        assertTrue(shown().contains(app().getString(R.string.about_text)));
        assertTabsMark(false);

        click(R.id.llHome);
        assertTrue(shownFragment() instanceof FragmentHome);
        assertFalse(shown().contains(app().getString(R.string.about_text)));
        assertTabsMark(true);
    }

    @Test
    public void aScreenResumedOfflineShowsTheOfflinePanelAndItsContentOnceResumedOnline() {
        setOnline(false);
        start();
        answerPermissions(true);
        idle(3000);
        // The login screen the splash started, opened keeping its lifecycle so it can be resumed.
        ActivityController<ActLogin> login = Robolectric.buildActivity(ActLogin.class, shadowOf(app()).getNextStartedActivity()).setup();
        screen = login.get();
        idle(0);
        assertEquals(View.GONE, view(R.id.llContainerSub).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.rlNoInternetConnection).getVisibility());
        assertEquals(Arrays.asList(app().getString(R.string.no_internet_connection)), texts(view(R.id.rlNoInternetConnection)));

        setOnline(true);
        login.pause().resume();
        assertEquals(View.VISIBLE, view(R.id.llContainerSub).getVisibility());
        assertEquals(View.GONE, view(R.id.rlNoInternetConnection).getVisibility());
        assertTrue(shown().contains(app().getString(R.string.login)));
    }

    @Test
    public void dashboardAsksTheStoreAfterFourAndAHalfSecondsAndStartsTheImmediateUpdateWhenOffered() {
        // No newer version: nothing happens, not even an up-to-date toast.
        login("demo@example.com", "demo123");
        idle(4500);
        assertFalse(store().isImmediateFlowVisible());
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        // A newer version: the next launch's dashboard starts the immediate update 4.5 s after it
        // opens (the permissions granted at login still hold, so the splash goes straight on).
        store().setUpdateAvailable(21);
        start();
        idle(3000);
        long opened = SystemClock.uptimeMillis();
        assertEquals(ActDashboard.class, follow().getClass());
        idle(opened + 4499 - SystemClock.uptimeMillis());
        assertFalse(store().isImmediateFlowVisible());
        idle(1);
        assertTrue(store().isImmediateFlowVisible());
    }

    @Test
    public void appUpdaterShowsItsVersionAndStartsTheImmediateUpdateOnlyForACodeAbove20() {
        FakeAppUpdateManager store = offerCountingAsks(21);
        Robolectric.buildActivity(ActAppUpdater.class).setup();
        idle(0);
        assertEquals("V2.0", ShadowToast.getTextOfLatestToast());
        assertEquals(2, storeAsks);
        assertTrue(store.isImmediateFlowVisible());

        // 20 is the installed version: the updater does not ask for the update.
        offerCountingAsks(20);
        Robolectric.buildActivity(ActAppUpdater.class).setup();
        idle(0);
        assertEquals(1, storeAsks);
    }
}
