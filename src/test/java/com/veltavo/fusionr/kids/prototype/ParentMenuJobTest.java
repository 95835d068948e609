package com.veltavo.fusionr.kids.prototype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import com.veltavo.fusionr.kids.prototype.age.AgeGateActivity;
import com.veltavo.fusionr.kids.prototype.browser.BrowserActivity;
import com.veltavo.fusionr.kids.prototype.cache.ProdCacheService;
import com.veltavo.fusionr.kids.prototype.login.LoginActivity;
import com.veltavo.fusionr.kids.prototype.profile.list.EditProfilesActivity;
import com.veltavo.fusionr.kids.prototype.promo.PromoActivity;
import com.veltavo.fusionr.kids.prototype.ui.home_page.HomePageActivity;
import com.veltavo.fusionr.kids.prototype.utils.ReactiveNetworkInfoService;

import java.lang.reflect.Field;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The parent menu drawer, opened from Home's drop-down menu, and the browser pages it opens, in the
 * real application against the content server. Robolectric draws nothing, so the drawer's animated
 * open never ends; the test opens it without animation after the app has asked for it.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentMenuJobTest {

    @BeforeClass
    public static void startServer() {
        Start.startServer();
    }

    @AfterClass
    public static void stopServer() {
        Start.stopServer();
    }

    @Test
    public void rowsOpenTheConfigPagesAndThePromoAndTheVersionIsShown() throws Exception {
        Activity home = Start.follow(Start.launch(), HomePageActivity.class);
        openParentMenu(home);

        assertEquals("v2.1.3.2265", ((TextView) home.findViewById(R.id.appVersion)).getText().toString());
        assertEquals("Sign in", ((TextView) home.findViewById(R.id.login)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.edit_profiles).getVisibility());
        assertEquals("pages/legal", browsedPath(home, R.id.legal));
        assertEquals("pages/privacy", browsedPath(home, R.id.privacy));
        assertEquals("pages/faq", browsedPath(home, R.id.faq));
        assertEquals("pages/kidsafe", browsedPath(home, R.id.kidsafe_coppa));
        assertEquals("pages/newsletter?uid=", browsedPath(home, R.id.newsletter));

        click(home, R.id.promo_video);
        assertEquals(PromoActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void loginViaTheAgeGateThenNewsletterWithTheUserIdEditProfilesViaTheAgeGateAndLogout() throws Exception {
        Activity home = Start.follow(Start.launch(), HomePageActivity.class);
        openParentMenu(home);

        click(home, R.id.login);
        Intent loginIntent = passAgeGate(home);
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        Activity login = Start.open(loginIntent);
        Object bridge = shadowOf((WebView) login.findViewById(R.id.webview)).getJavascriptInterface("AndroidAppBridge");
        java.lang.reflect.Method setToken = bridge.getClass().getMethod("setToken", String.class);
        setToken.setAccessible(true);
        setToken.invoke(bridge, "tb-rui");
        Start.settle();
        shadowOf(home).receiveResult(loginIntent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        Start.settle();
        assertEquals("Sign out", ((TextView) home.findViewById(R.id.login)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.edit_profiles).getVisibility());

        assertEquals("pages/newsletter?uid=user-rui", browsedPath(home, R.id.newsletter));

        click(home, R.id.edit_profiles);
        assertEquals(EditProfilesActivity.class.getName(), passAgeGate(home).getComponent().getClassName());

        click(home, R.id.login);
        Start.settle();
        assertEquals("Sign in", ((TextView) home.findViewById(R.id.login)).getText().toString());
        assertTrue(ProdCacheService.getInstance().getCurrentUser().isAnonymous());
    }

    @Test
    public void rowsAreDisabledOffline() throws Exception {
        // The connectivity service is a process-wide singleton: bind a fresh one to this test's app.
        Field instance = ReactiveNetworkInfoService.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        try {
            Activity home = Start.follow(Start.launch(), HomePageActivity.class);
            openParentMenu(home);
            assertTrue(home.findViewById(R.id.legal).isEnabled());

            ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
            for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
                callback.onLost(ShadowNetwork.newInstance(1));
            }
            Start.settle();

            for (int row : new int[] {R.id.login, R.id.newsletter, R.id.promo_video, R.id.legal, R.id.privacy, R.id.faq, R.id.kidsafe_coppa}) {
                assertFalse(home.getResources().getResourceEntryName(row), home.findViewById(row).isEnabled());
            }
        } finally {
            instance.set(null, null);
        }
    }

    /** Opens the drawer as a user does: the top bar's drop-down menu, then its parent menu item. */
    private static void openParentMenu(Activity home) throws InterruptedException {
        home.findViewById(R.id.menu_button).performClick();
        Start.settle();
        home.findViewById(R.id.drop_down_menu).findViewWithTag(3).performClick();
        Start.settle();
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(Gravity.END, false);
    }

    private static void click(Activity home, int row) throws InterruptedException {
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(Gravity.END, false);
        home.findViewById(row).performClick();
        Start.settle();
    }

    /** Taps a row, passes the age gate if the row asks for it, and returns the browser page's address on the server. */
    private static String browsedPath(Activity home, int row) throws Exception {
        click(home, row);
        Intent browser = nextStarted();
        if (browser.getComponent().getClassName().equals(AgeGateActivity.class.getName())) {
            browser = passAgeGate(home, browser);
        }
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        Activity page = Start.open(browser);
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(Start.server.url()));
        return url.substring(Start.server.url().length());
    }

    private static Intent passAgeGate(Activity caller) throws Exception {
        Intent gate = nextStarted();
        assertEquals(AgeGateActivity.class.getName(), gate.getComponent().getClassName());
        return passAgeGate(caller, gate);
    }

    /** Enters a grown-up's birth date in the age gate the caller started, hands its result back and returns what the caller starts next. */
    private static Intent passAgeGate(Activity caller, Intent gateIntent) throws Exception {
        Activity gate = Start.open(gateIntent);
        ((Spinner) gate.findViewById(R.id.year)).setSelection(30);
        Start.settle();
        gate.findViewById(R.id.bottom_bar_forward).performClick();
        Start.settle();
        shadowOf(caller).receiveResult(gateIntent, shadowOf(gate).getResultCode(), shadowOf(gate).getResultIntent());
        return nextStarted();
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
}
