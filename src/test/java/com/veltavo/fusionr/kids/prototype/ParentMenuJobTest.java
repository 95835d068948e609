/*
 * Exercises the parent menu drawer on Home: its labels and row states, the pages its rows open,
 * signing in and out through the age gate, and the rows turning disabled offline. openParentMenu
 * reaches the drawer the way a user does, then forces it open without animation. tap reopens it
 * the same way before each click, so every row is reached with the drawer open whatever the
 * previous row did. browsedPath follows a row's intent, through the age gate when the gate comes
 * first, into a BrowserActivity, and reduces the page's loaded URL to the part after the server's
 * base URL.
 */
package com.veltavo.fusionr.kids.prototype;

import static com.veltavo.fusionr.kids.prototype.Steps.freshConnectivityService;
import static com.veltavo.fusionr.kids.prototype.Steps.launchHome;
import static com.veltavo.fusionr.kids.prototype.Steps.network;
import static com.veltavo.fusionr.kids.prototype.Steps.next;
import static com.veltavo.fusionr.kids.prototype.Steps.passAgeGate;
import static com.veltavo.fusionr.kids.prototype.Steps.signInThroughTheAgeGate;
import static com.veltavo.fusionr.kids.prototype.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;

import com.veltavo.fusionr.kids.prototype.age.AgeGateActivity;
import com.veltavo.fusionr.kids.prototype.browser.BrowserActivity;
import com.veltavo.fusionr.kids.prototype.cache.ProdCacheService;
import com.veltavo.fusionr.kids.prototype.profile.list.EditProfilesActivity;
import com.veltavo.fusionr.kids.prototype.promo.PromoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The parent menu drawer, opened from Home's drop-down menu, and the browser pages it opens, in the
 * real application against the content server. Robolectric draws nothing, so the drawer's animated
 * open never ends; the test opens it without animation after the app has asked for it.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentMenuJobTest extends WithContentServer {

    @Test
    public void rowsOpenTheConfigPagesAndThePromoAndTheVersionIsShown() throws Exception {
        Activity home = launchHome();
        openParentMenu(home);

        // For an anonymous user the login row reads Sign in and the edit profiles row is GONE;
        // both change once someone signs in.
        assertEquals("v2.1.3.2265", text(home, R.id.appVersion));
        assertEquals("Sign in", text(home, R.id.login));
        assertEquals(View.GONE, home.findViewById(R.id.edit_profiles).getVisibility());
        assertEquals("pages/legal", browsedPath(home, R.id.legal));
        assertEquals("pages/privacy", browsedPath(home, R.id.privacy));
        assertEquals("pages/faq", browsedPath(home, R.id.faq));
        assertEquals("pages/kidsafe", browsedPath(home, R.id.kidsafe_coppa));
        // With nobody signed in, the newsletter address ends in uid= with nothing after it; the
        // next test gets user-rui in that place.
        assertEquals("pages/newsletter?uid=", browsedPath(home, R.id.newsletter));

        // The promo row opens no browser page; it starts PromoActivity directly.
        tap(home, R.id.promo_video);
        assertEquals(PromoActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void loginViaTheAgeGateThenNewsletterWithTheUserIdEditProfilesViaTheAgeGateAndLogout() throws Exception {
        Activity home = launchHome();
        openParentMenu(home);

        tap(home, R.id.login);
        // After the sign-in through the age gate that the login row started, the same row reads
        // Sign out and edit profiles becomes visible.
        signInThroughTheAgeGate(home, "tb-rui");
        assertEquals("Sign out", text(home, R.id.login));
        assertEquals(View.VISIBLE, home.findViewById(R.id.edit_profiles).getVisibility());

        assertEquals("pages/newsletter?uid=user-rui", browsedPath(home, R.id.newsletter));

        tap(home, R.id.edit_profiles);
        // The edit profiles row also goes through the age gate; passAgeGate turns the gate's
        // intent into the intent it leads to, here the profile list.
        assertEquals(EditProfilesActivity.class.getName(), passAgeGate(home, next()).getComponent().getClassName());

        // Tapping the login row while signed in signs the user out: after settling, the label is
        // Sign in again and the cached user is anonymous.
        tap(home, R.id.login);
        Start.settle();
        assertEquals("Sign in", text(home, R.id.login));
        assertTrue(ProdCacheService.getInstance().getCurrentUser().isAnonymous());
    }

    @Test
    public void rowsAreDisabledOffline() throws Exception {
        // The connectivity service is a process-wide singleton: bind a fresh one to this test's app.
        freshConnectivityService();
        try {
            Activity home = launchHome();
            openParentMenu(home);
            assertTrue(home.findViewById(R.id.legal).isEnabled());

            // Once network(false) reports the loss of connectivity, every listed row, login
            // included, must be disabled.
            network(false);

            for (int row : new int[] {R.id.login, R.id.newsletter, R.id.promo_video, R.id.legal, R.id.privacy, R.id.faq, R.id.kidsafe_coppa}) {
                // The failure message names the row by its resource entry name rather than its int
                // id.
                assertFalse(home.getResources().getResourceEntryName(row), home.findViewById(row).isEnabled());
            }
        } finally {
            // Binding a fresh service again afterwards keeps this test's offline state away from
            // later tests in the same process.
            freshConnectivityService();
        }
    }

    /** Opens the drawer as a user does: the top bar's drop-down menu, then its parent menu item. */
    private static void openParentMenu(Activity home) throws InterruptedException {
        // Settling after each click lets the menu's posted work run before the next view is looked
        // up.
        home.findViewById(R.id.menu_button).performClick();
        Start.settle();
        // The drop-down item is looked up by its Integer tag, so changing the menu's tags breaks
        // this lookup.
        home.findViewById(R.id.drop_down_menu).findViewWithTag(3).performClick();
        Start.settle();
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(Gravity.END, false);
    }

    /**
     * Forces the drawer open without animation before the click, then settles whatever the click
     * started.
     */
    private static void tap(Activity home, int row) throws InterruptedException {
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(Gravity.END, false);
        home.findViewById(row).performClick();
        Start.settle();
    }

    /** Taps a row, passes the age gate if the row asks for it, and returns the browser page's address on the server. */
    private static String browsedPath(Activity home, int row) throws Exception {
        tap(home, row);
        Intent browser = next();
        // Some rows pass through the age gate first; the others start the browser directly.
        if (browser.getComponent().getClassName().equals(AgeGateActivity.class.getName())) {
            browser = passAgeGate(home, browser);
        }
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        Activity page = Start.open(browser);
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // The prefix check fails with the URL itself as the message when a row points off the
        // server; cutting off the base URL leaves paths such as pages/faq.
        assertTrue(url, url.startsWith(Start.server.url()));
        return url.substring(Start.server.url().length());
    }
}
