/*
 * Drives the login screen in the real application through three flows: the sign-in page's bridge
 * calls, where the app goes after a sign-in depending on the token's user, and the dialogs for a
 * refused token and for another app's token. Each test first brings the app up to Home, then works
 * only through the Steps helpers and Robolectric shadows. Tokens such as tb-rui map to users only
 * through the content server that the base class runs. State carries across sign-ins within one
 * test: the current user in ProdCacheService and, in the last test, the activity added to the
 * shadow package manager.
 */
package com.veltavo.fusionr.kids.prototype;

import static com.veltavo.fusionr.kids.prototype.Steps.click;
import static com.veltavo.fusionr.kids.prototype.Steps.dialog;
import static com.veltavo.fusionr.kids.prototype.Steps.next;
import static com.veltavo.fusionr.kids.prototype.Steps.openLogin;
import static com.veltavo.fusionr.kids.prototype.Steps.page;
import static com.veltavo.fusionr.kids.prototype.Steps.signIn;
import static com.veltavo.fusionr.kids.prototype.Steps.startUntilHomeIsLaunched;
import static com.veltavo.fusionr.kids.prototype.Steps.text;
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

import androidx.test.platform.app.InstrumentationRegistry;

import com.veltavo.fusionr.kids.prototype.cache.ProdCacheService;
import com.veltavo.fusionr.kids.prototype.onboard.OnBoardActivity;
import com.veltavo.fusionr.kids.prototype.profile.switchs.SwitchProfilesActivity;
import com.veltavo.fusionr.kids.prototype.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The login job: the sign-in page of the config's loginLink, whose part the test plays through the
 * app's JS bridge (a Robolectric WebView runs no script), against the content server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest extends WithContentServer {

    @Test
    public void signInPageLogsTheUserInAndTheCallerGetsOk() throws Exception {
        // Home must be reached before openLogin, and the sign-in address asserted below is built
        // from the running server's base URL.
        startUntilHomeIsLaunched();
        Activity login = openLogin();
        // A Robolectric WebView runs nothing, so the last URL passed to it is the only sign of
        // navigation: the server's base URL with signin appended.
        assertEquals(Start.server.url() + "signin", shadowOf((WebView) login.findViewById(R.id.webview)).getLastLoadedUrl());

        // page makes a call the sign-in page's script would make on the bridge; setTitle must show
        // up as the top bar title, which is checked below.
        page(login, "setTitle", "Entrar");
        // setToken with a token the server knows ends the flow: the screen finishes with RESULT_OK
        // and the cache's current user becomes user-rui.
        page(login, "setToken", "tb-rui");

        assertEquals("Entrar", text(login, R.id.parental_top_bar_title));
        // A finishing activity can carry any result code, so the code is checked on its own line.
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("user-rui", ProdCacheService.getInstance().getCurrentUser().getId());
    }

    @Test
    public void newUserGoesToOnboardingAndAUserWithSeveralProfilesToSwitchProfiles() throws Exception {
        startUntilHomeIsLaunched();
        // tb-ana is routed as a new user: the next intent must target onboarding, and the login
        // screen finishes itself.
        Activity first = signIn("tb-ana");
        assertEquals(OnBoardActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(first.isFinishing());
        // The system destroys a finished screen; kept alive, the first login would take the next sign-in as its own too.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(first);

        // tb-santos has several profiles, so the login screen stays open while the profile
        // switcher runs, waiting for its result.
        Activity second = signIn("tb-santos");
        Intent switchProfiles = next();
        assertEquals(SwitchProfilesActivity.class.getName(), switchProfiles.getComponent().getClassName());
        assertFalse(second.isFinishing());
        // Hands the switcher's RESULT_OK back as if the switcher had returned; Start.settle then
        // lets the posted work run, so the login can pass the result on and finish.
        shadowOf(second).receiveResult(switchProfiles, Activity.RESULT_OK, null);
        Start.settle();
        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
        assertTrue(second.isFinishing());
    }

    @Test
    public void refusedLoginShowsTheUnauthorisedDialogAndAnotherAppsTokenLeadsToThatAppOrItsStorePage() throws Exception {
        startUntilHomeIsLaunched();
        // tb-unknown is refused; the dialog is found by its fragment tag, which is close? here
        // even though the dialog shows the unavailable message.
        FragmentActivity refused = signIn("tb-unknown");
        DialogFragment unauthorised = dialog(refused, "close?");
        assertEquals("Not available", text(unauthorised, R.id.title));
        // The single button closes the login without RESULT_OK, and the user stays anonymous, so a
        // refused token signs nobody in.
        click(unauthorised, R.id.primary_text_single);
        assertTrue(refused.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(refused).getResultCode());
        assertTrue(ProdCacheService.getInstance().getCurrentUser().isAnonymous());

        // tb-outra-app belongs to another app that is not yet installed, so the dialog tagged
        // TAG_INSTALL_APP sends the user to a market: URI carrying that app's package id.
        FragmentActivity otherApp = signIn("tb-outra-app");
        DialogFragment redirect = dialog(otherApp, "TAG_INSTALL_APP");
        assertEquals("Get the other app", text(redirect, R.id.title));
        click(redirect, R.id.primary_text_single);
        assertEquals("market://details?id=com.veltavo.fusionplay", next().getDataString());

        // Registering an activity with a MAIN plus LAUNCHER filter under that package makes the
        // package manager see the other app as installed, so the same token now gets the
        // TAG_START_APP dialog.
        ComponentName other = new ComponentName("com.veltavo.fusionplay", "com.veltavo.fusionplay.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(other);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(other, launcher);
        FragmentActivity installed = signIn("tb-outra-app");
        click(dialog(installed, "TAG_START_APP"), R.id.primary_text_single);
        // The hand-over intent targets the other app's launcher activity and carries the token
        // under SplashActivity's redirect key.
        Intent handOver = next();
        assertEquals(other, handOver.getComponent());
        assertEquals("tb-outra-app", handOver.getStringExtra(SplashActivity.BUNDLE_REDIRECT_TOKEN));
    }
}
