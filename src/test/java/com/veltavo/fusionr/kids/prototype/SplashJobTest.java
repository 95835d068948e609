/*
 * Drives the splash screen the way the system would, through a launcher start, view links with and
 * without a token, and a redirect extra from another app. Each test then checks which activity the
 * splash starts next and which user the cache holds. Each route is opened with Start.open or
 * Start.launch, and next() then takes the started intent without opening it, so every check stops
 * at the splash's own decision. Tests that change process-wide state (the URL properties, the
 * connectivity singleton, a second content server) put it back in finally blocks.
 */
package com.veltavo.fusionr.kids.prototype;

import static com.veltavo.fusionr.kids.prototype.Steps.click;
import static com.veltavo.fusionr.kids.prototype.Steps.dialog;
import static com.veltavo.fusionr.kids.prototype.Steps.freshConnectivityService;
import static com.veltavo.fusionr.kids.prototype.Steps.network;
import static com.veltavo.fusionr.kids.prototype.Steps.next;
import static com.veltavo.fusionr.kids.prototype.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.veltavo.fusionr.kids.prototype.cache.ProdCacheService;
import com.veltavo.fusionr.kids.prototype.downloads.DownloadsActivity;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.User;
import com.veltavo.fusionr.kids.prototype.splash.SplashActivity;
import com.veltavo.fusionr.kids.prototype.ui.home_page.HomePageActivity;
import com.veltavo.fusionr.kids.prototype.ui.video_player.VideoActivity;

import contentserver.ContentServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash job's routes, from the launcher or a link, through the real application and the content server. */
@RunWith(RobolectricTestRunner.class)
public class SplashJobTest extends WithContentServer {

    @Test
    public void deepLinkOpensTheVideoAndLogsInFirstWhenItCarriesAToken() throws Exception {
        // A link without a token opens its video and leaves the cached user anonymous.
        Start.open(link("https://kids.example/x/luna-lontra/luna-e-o-rio"));
        assertVideo("video-luna-1", next());
        assertTrue(ProdCacheService.getInstance().getCurrentUser().isAnonymous());

        // The same kind of link with a token query first logs in as that token's user, so the
        // cache holds that user once the video's intent is started.
        Start.open(link("https://kids.example/x/luna-lontra/o-tesouro-da-luna?token=tb-rui"));
        assertVideo("video-luna-3", next());
        assertEquals("user-rui", ProdCacheService.getInstance().getCurrentUser().getId());
    }

    @Test
    public void redirectTokenFromAnotherAppLogsInThenGoesHome() throws Exception {
        // An explicit intent to the splash that carries only the redirect token, with no link
        // data.
        Intent redirect = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra(SplashActivity.BUNDLE_REDIRECT_TOKEN, "tb-santos");
        Start.open(redirect);

        // A redirect token leads to Home, not to a video.
        assertEquals(HomePageActivity.class.getName(), next().getComponent().getClassName());
        User user = ProdCacheService.getInstance().getCurrentUser();
        assertEquals("user-santos", user.getId());
        assertFalse(user.isAnonymous());
    }

    @Test
    public void offlineStartGoesToDownloads() throws Exception {
        // The connectivity service is a process-wide singleton: bind a fresh one to this test's app.
        freshConnectivityService();
        // Marks the active network as disconnected and tells each registered callback it was lost
        // before the app starts.
        network(false);
        try {
            Start.launch();
            assertEquals(DownloadsActivity.class.getName(), next().getComponent().getClassName());
        } finally {
            // Drops the service bound to this test's disconnected app, so the next test builds its
            // own.
            freshConnectivityService();
        }
    }

    @Test
    public void configLoadErrorShowsAMessageThenTheAppFinishes() throws Exception {
        String url = System.getProperty(ContentServer.APP_URL_PROPERTY);
        // Points the config URL at a local port that takes no connection, so the config load
        // fails.
        System.setProperty(ContentServer.APP_URL_PROPERTY, "http://127.0.0.1:1/");
        try {
            FragmentActivity splash = (FragmentActivity) Start.launch();
            DialogFragment dialog = dialog(splash, "OPS_FRAGMENT");
            assertEquals("Oops!", text(dialog, R.id.title));
            // While the error dialog shows, the splash starts no activity.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

            // Cancelling the dialog, then letting the looper run, is what makes the splash finish
            // itself.
            dialog.getDialog().cancel();
            Start.settle();
            assertTrue(splash.isFinishing());
        } finally {
            System.setProperty(ContentServer.APP_URL_PROPERTY, url);
        }
    }

    @Test
    public void versionBelowTheRequiredOneShowsTheUpgradeDialogToTheStoreOrClose() throws Exception {
        File dir = Files.createTempDirectory("upgrade").toFile();
        ObjectMapper json = new ObjectMapper();
        JsonNode data = json.readTree(new File("stubs/contentserver/data.json"));
        ((ObjectNode) data.path("configs").get(0).path("config").path("forceUpgrade")).put("androidRequiredVersion", "2.2");
        json.writeValue(new File(dir, "data.json"), data);
        // Points the contentserver.dir property at the edited copy before the second server
        // starts.
        System.setProperty("contentserver.dir", dir.getPath());
        ContentServer newer = ContentServer.startLocal();
        try {
            FragmentActivity splash = (FragmentActivity) Start.launch();
            DialogFragment dialog = dialog(splash, "upgrade?");
            assertEquals("Nova versão", text(dialog, R.id.title));
            // The single primary button sends a view intent to the store page of the app's
            // package.
            click(dialog, R.id.primary_text_single);
            Intent store = next();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=com.veltavo.fusionr.kids.prototype", store.getDataString());

            // A second launch against the same server shows the dialog again, and its close button
            // finishes that splash.
            FragmentActivity again = (FragmentActivity) Start.launch();
            dialog(again, "upgrade?").getDialog().findViewById(R.id.close).performClick();
            assertTrue(again.isFinishing());
        } finally {
            newer.stop();
            System.clearProperty("contentserver.dir");
            // Points both URL properties back at Start's shared server for the tests that follow.
            System.setProperty(ContentServer.APP_URL_PROPERTY, Start.server.url());
            System.setProperty(ContentServer.LIBRARY_URL_PROPERTY, Start.server.url());
        }
    }

    /**
     * Aims the view intent explicitly at the splash, because Start.open loads the class named by
     * the intent's component.
     */
    private static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
    }

    private static void assertVideo(String videoId, Intent intent) {
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(videoId, intent.getStringExtra("EXTRA_VIDEO_ID"));
    }
}
