package com.ixlara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.api.RetrofitClient;
import com.config.WebConfig;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.ixlara.visiting_card.VisitngCardApiService;
import com.ixlara.visiting_card.model.VisitingCardModel;
import com.ixlara.visiting_card.response.VisitingCardListResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import webservice.WebServiceStandIn;

/**
 * Runs the app the way a phone does, under Robolectric: a fresh web service stand-in on 127.0.0.1
 * with its data file, WebConfig.WEB_URL pointed at it, the launcher intent, and each screen the app
 * starts. The user's taps go through the views.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {
    protected WebServiceStandIn server;
    protected Activity screen;

    @Before
    public void startServer() throws Exception {
        server = WebServiceStandIn.start(0, new File("stubs/webservice/data.json"));
        WebConfig.WEB_URL = server.url();
        shadowOf(app()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity from the manifest's MAIN/LAUNCHER intent. */
    protected Activity start() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return open(intent);
    }

    /** Starts the app, grants what the splash asks for and lets the splash run its 3 seconds. */
    protected Activity launch() {
        start();
        Intent asked = shadowOf(app()).peekNextStartedActivity();
        if (asked != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(asked.getAction())) answerPermissions(true);
        idle(3000);
        return follow();
    }

    /** The user answers the system's permission screen for the last request of the screen on top. */
    protected void answerPermissions(boolean grant) {
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app()).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertNotNull("no permission was asked for", request);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) shadowOf(app()).grantPermissions(request.requestedPermissions);
        else shadowOf(app()).denyPermissions(request.requestedPermissions);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle(0);
    }

    /** The system's permission screen goes away unanswered (its screen recreated): the arrays come back empty. */
    protected void interruptPermissions() {
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        idle(0);
    }

    protected static void setOnline(boolean online) {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Opens the screen that the app started last. */
    protected Activity follow() {
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        return open(next);
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            screen = Robolectric.buildActivity(type, intent).setup().get();
            idle(0);
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in from a fresh launch and opens the dashboard. */
    protected Activity login(String emailId, String password) {
        launch();
        type(R.id.edtUsername, emailId);
        type(R.id.edtPassword, password);
        click(R.id.tvLogin);
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return follow();
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper until the condition holds, while the stand-in answers on its own threads.
     * The clock goes on in 100 ms steps, so a snackbar still on screen makes way for the next one.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle(100);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected <T extends View> T view(int id) {
        T view = screen.findViewById(id);
        assertNotNull("view not shown: " + screen.getResources().getResourceEntryName(id), view);
        return view;
    }

    protected void type(int id, String text) {
        this.<TextView>view(id).setText(text);
    }

    /** A tap; the app's debounced listeners take the next tap only after the main looper has run. */
    protected void click(int id) {
        click(view(id));
    }

    protected static void click(View view) {
        view.performClick();
        idle(0);
    }

    /** Every text shown under the view: labels, fields (or their hints), snackbars. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText().length() > 0 ? ((TextView) view).getText() : ((TextView) view).getHint();
            if (text != null && text.length() > 0) texts.add(text.toString());
        } else if (view instanceof TextInputLayout && ((TextInputLayout) view).getHint() != null) {
            texts.add(((TextInputLayout) view).getHint().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    protected List<String> shown() {
        return texts(screen.getWindow().getDecorView());
    }

    /** Waits until the screen shows the text, e.g. a snackbar with the server's message. */
    protected void waitForText(String text) {
        waitFor(() -> shown().contains(text));
    }

    /** The first page of user 1's cards in the category as the stand-in holds them, asked through the app's own service. */
    protected static List<VisitingCardModel> cardsOnServer(String nob) throws Exception {
        JsonObject query = new JsonObject();
        query.addProperty("page", 1);
        query.addProperty("user_id", "1");
        query.addProperty("nob", nob);
        VisitingCardListResponse reply = RetrofitClient.getRetrofitClient().create(VisitngCardApiService.class)
                .VisitingCardList(WebConfig.OP_VP_VIEW_CATEGORY, query).execute().body();
        List<VisitingCardModel> cards = reply.responses.get(0).listVisitngCard;
        return cards == null ? new ArrayList<>() : cards;
    }
}
