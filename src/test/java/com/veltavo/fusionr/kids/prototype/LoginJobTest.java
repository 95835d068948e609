package com.veltavo.fusionr.kids.prototype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.TextView;

import com.veltavo.fusionr.kids.prototype.cache.ProdCacheService;
import com.veltavo.fusionr.kids.prototype.login.LoginActivity;
import com.veltavo.fusionr.kids.prototype.onboard.OnBoardActivity;
import com.veltavo.fusionr.kids.prototype.profile.switchs.SwitchProfilesActivity;
import com.veltavo.fusionr.kids.prototype.splash.SplashActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The login job: the sign-in page of the config's loginLink, whose part the test plays through the
 * app's JS bridge (a Robolectric WebView runs no script), against the content server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @BeforeClass
    public static void startServer() {
        Start.startServer();
    }

    @AfterClass
    public static void stopServer() {
        Start.stopServer();
    }

    @Test
    public void signInPageLogsTheUserInAndTheCallerGetsOk() throws Exception {
        startUntilHomeIsLaunched();
        Activity login = openLogin();
        assertEquals(Start.server.url() + "signin", shadowOf((WebView) login.findViewById(R.id.webview)).getLastLoadedUrl());

        page(login, "setTitle", "Entrar");
        page(login, "setToken", "tb-rui");

        assertEquals("Entrar", ((TextView) login.findViewById(R.id.parental_top_bar_title)).getText().toString());
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("user-rui", ProdCacheService.getInstance().getCurrentUser().getId());
    }

    @Test
    public void newUserGoesToOnboardingAndAUserWithSeveralProfilesToSwitchProfiles() throws Exception {
        startUntilHomeIsLaunched();
        Activity first = openLogin();
        page(first, "setToken", "tb-ana");
        assertEquals(OnBoardActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(first.isFinishing());

        Activity second = openLogin();
        page(second, "setToken", "tb-santos");
        Intent switchProfiles = nextStarted();
        assertEquals(SwitchProfilesActivity.class.getName(), switchProfiles.getComponent().getClassName());
        assertFalse(second.isFinishing());
        shadowOf(second).receiveResult(switchProfiles, Activity.RESULT_OK, null);
        Start.settle();
        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
        assertTrue(second.isFinishing());
    }

    @Test
    public void refusedLoginShowsTheUnauthorisedDialogAndAnotherAppsTokenLeadsToThatAppOrItsStorePage() throws Exception {
        startUntilHomeIsLaunched();
        FragmentActivity refused = openLogin();
        page(refused, "setToken", "tb-unknown");
        DialogFragment unauthorised = (DialogFragment) refused.getSupportFragmentManager().findFragmentByTag("close?");
        assertEquals("Not available", text(unauthorised, R.id.title));
        unauthorised.getDialog().findViewById(R.id.primary_text_single).performClick();
        Start.settle();
        assertTrue(refused.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(refused).getResultCode());
        assertTrue(ProdCacheService.getInstance().getCurrentUser().isAnonymous());

        FragmentActivity otherApp = openLogin();
        page(otherApp, "setToken", "tb-outra-app");
        DialogFragment redirect = (DialogFragment) otherApp.getSupportFragmentManager().findFragmentByTag("TAG_INSTALL_APP");
        assertEquals("Get the other app", text(redirect, R.id.title));
        redirect.getDialog().findViewById(R.id.primary_text_single).performClick();
        Start.settle();
        assertEquals("market://details?id=com.veltavo.fusionplay", nextStarted().getDataString());

        ComponentName other = new ComponentName("com.veltavo.fusionplay", "com.veltavo.fusionplay.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(other);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(other, launcher);
        FragmentActivity installed = openLogin();
        page(installed, "setToken", "tb-outra-app");
        DialogFragment open = (DialogFragment) installed.getSupportFragmentManager().findFragmentByTag("TAG_START_APP");
        open.getDialog().findViewById(R.id.primary_text_single).performClick();
        Start.settle();
        Intent handOver = nextStarted();
        assertEquals(other, handOver.getComponent());
        assertEquals("tb-outra-app", handOver.getStringExtra(SplashActivity.BUNDLE_REDIRECT_TOKEN));
    }

    private static String text(DialogFragment dialog, int id) {
        return ((TextView) dialog.getDialog().findViewById(id)).getText().toString();
    }

    private static FragmentActivity openLogin() throws Exception {
        return (FragmentActivity) Start.open(LoginActivity.createIntent(RuntimeEnvironment.getApplication()));
    }

    /** Calls the JS bridge as the sign-in page's script does, from a thread of its own, then lets the app answer. */
    private static void page(Activity login, String method, String argument) throws Exception {
        Object bridge = shadowOf((WebView) login.findViewById(R.id.webview)).getJavascriptInterface("AndroidAppBridge");
        java.lang.reflect.Method call = bridge.getClass().getMethod(method, String.class);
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

    private static Intent nextStarted() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Start.settle();
        }
        throw new AssertionError("the app started no activity");
    }

    /** Runs the app's start (configs and user loaded) until it launches Home. */
    private static void startUntilHomeIsLaunched() throws Exception {
        Start.launch();
        for (int i = 0; i < 40; i++) {
            Start.settle();
            if (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
                return;
            }
        }
        throw new AssertionError("the app did not leave the splash screen");
    }
}
