package com.veltavo.fusionr.kids.prototype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltavo.fusionr.kids.prototype.age.AgeGateActivity;
import com.veltavo.fusionr.kids.prototype.login.LoginActivity;
import com.veltavo.fusionr.kids.prototype.ui.home_page.HomePageActivity;
import com.veltavo.fusionr.kids.prototype.utils.ReactiveNetworkInfoService;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The steps the job tests take through the real application, on top of Start's. */
final class Steps {

    private Steps() {
    }

    /** Launches the app and follows it until it rests on Home. */
    static HomePageActivity launchHome() throws Exception {
        return (HomePageActivity) Start.follow(Start.launch(), HomePageActivity.class);
    }

    /** Runs the app's start (configs and user loaded) until it launches Home, without opening Home. */
    static void startUntilHomeIsLaunched() throws Exception {
        Start.launch();
        next();
    }

    /** Waits for the next activity the app starts and takes it off the started ones, without opening it. */
    static Intent next() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Start.settle();
        }
        throw new AssertionError("the app started no activity");
    }

    /** Hands a screen's result, once it has finished itself, to the screen that started it. */
    static void returnResult(Activity finished, Activity caller) throws InterruptedException {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        Start.settle();
    }

    /** Waits for the dialog the activity shows under the tag. */
    static DialogFragment dialog(FragmentActivity activity, String tag) throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            if (dialog != null) {
                return dialog;
            }
            Start.settle();
        }
        throw new AssertionError("no dialog " + tag);
    }

    /** Clicks a button of the dialog and lets the app answer. */
    static void click(DialogFragment dialog, int id) throws InterruptedException {
        dialog.getDialog().findViewById(id).performClick();
        Start.settle();
    }

    static String text(DialogFragment dialog, int id) {
        return ((TextView) dialog.getDialog().findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The drawable resource an image view shows. */
    static int imageRes(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static FragmentActivity openLogin() throws Exception {
        return (FragmentActivity) Start.open(LoginActivity.createIntent(RuntimeEnvironment.getApplication()));
    }

    /** Opens the login screen and hands it a sign-in token as the sign-in page does; returns the login screen. */
    static FragmentActivity signIn(String token) throws Exception {
        FragmentActivity login = openLogin();
        page(login, "setToken", token);
        return login;
    }

    /** Calls the JS bridge as the sign-in page's script does, from a thread of its own, then lets the app answer. */
    static void page(Activity login, String method, String argument) throws Exception {
        Object bridge = shadowOf((WebView) login.findViewById(R.id.webview)).getJavascriptInterface("AndroidAppBridge");
        Method call = bridge.getClass().getMethod(method, String.class);
        call.setAccessible(true);
        Exception[] failure = new Exception[1];
        Thread script = new Thread(() -> {
            try {
                call.invoke(bridge, argument);
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        script.start();
        script.join();
        if (failure[0] != null) {
            throw failure[0];
        }
        for (int i = 0; i < 3; i++) {
            Start.settle();
        }
    }

    /** Enters a grown-up's birth year in the age gate the caller started, hands its result back and returns what the caller starts next. */
    static Intent passAgeGate(Activity caller, Intent gateIntent) throws Exception {
        assertEquals(AgeGateActivity.class.getName(), gateIntent.getComponent().getClassName());
        Activity gate = Start.open(gateIntent);
        ((Spinner) gate.findViewById(R.id.year)).setSelection(30);
        shadowOf(Looper.getMainLooper()).idle();
        gate.findViewById(R.id.bottom_bar_forward).performClick();
        returnResult(gate, caller);
        return next();
    }

    /** Passes the age gate the caller started, signs in on the login screen it starts then and hands the result back. */
    static void signInThroughTheAgeGate(Activity caller, String token) throws Exception {
        Intent loginIntent = passAgeGate(caller, next());
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        Activity login = Start.open(loginIntent);
        page(login, "setToken", token);
        returnResult(login, caller);
    }

    /** The server's own answer for a user: signs in with the user's sign-in token and GETs the path's data. */
    static JsonNode atServer(String signInToken, String path) throws Exception {
        OkHttpClient http = new OkHttpClient();
        ObjectMapper json = new ObjectMapper();
        RequestBody body = RequestBody.create(MediaType.get("application/json"),
                "{\"realm\":\"dkidsonpt\",\"credentials\":{\"toolboxUserToken\":\"" + signInToken + "\"}}");
        JsonNode token = json.readTree(http.newCall(new Request.Builder().url(Start.server.url() + "login")
                .post(body).build()).execute().body().string());
        Request get = new Request.Builder().url(Start.server.url() + path)
                .header("Authorization", "Bearer " + token.at("/data/attributes/token").asText()).build();
        return json.readTree(http.newCall(get).execute().body().string()).get("data");
    }

    /**
     * The app keeps its connectivity service in a static, bound to the first application that asks,
     * while each test has its own application: this drops it, so the next one asking gets a new one.
     */
    static void freshConnectivityService() throws Exception {
        Field instance = ReactiveNetworkInfoService.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The device loses or regains its network, as the system tells the callbacks the app registered. */
    static void network(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State state = connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.valueOf(state.name()),
                ConnectivityManager.TYPE_WIFI, 0, connected, state));
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(manager).getNetworkCallbacks())) {
            if (connected) {
                callback.onAvailable(ShadowNetwork.newInstance(1));
            } else {
                callback.onLost(ShadowNetwork.newInstance(1));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
