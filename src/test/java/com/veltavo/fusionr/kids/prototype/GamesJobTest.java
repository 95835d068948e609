/*
 * Robolectric tests that drive the real app against the content server set up by
 * WithContentServer, covering the game screen's top-bar buttons, the sign-in prompts, favourites,
 * downloads and the downloads list, both online and offline. Each test opens game screens through
 * GameActivity intents, clicks buttons in dialogs found by their fragment tag, and calls
 * Start.settle() after clicks that start background work, before checking the result. Downloads
 * are checked as files under the app's files directory. One helper starts a throttled download
 * straight through the DownloadsViewModel singleton, so that a download can be cancelled while it
 * is still running.
 */
package com.veltavo.fusionr.kids.prototype;

import static com.veltavo.fusionr.kids.prototype.Steps.click;
import static com.veltavo.fusionr.kids.prototype.Steps.dialog;
import static com.veltavo.fusionr.kids.prototype.Steps.imageRes;
import static com.veltavo.fusionr.kids.prototype.Steps.launchHome;
import static com.veltavo.fusionr.kids.prototype.Steps.network;
import static com.veltavo.fusionr.kids.prototype.Steps.next;
import static com.veltavo.fusionr.kids.prototype.Steps.signIn;
import static com.veltavo.fusionr.kids.prototype.Steps.signInThroughTheAgeGate;
import static com.veltavo.fusionr.kids.prototype.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.veltavo.fusionr.kids.prototype.downloads.DownloadsActivity;
import com.veltavo.fusionr.kids.prototype.downloads.DownloadsViewModel;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Link;
import com.veltavo.fusionr.kids.prototype.game.GameActivity;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.CarouselItem;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The game screen and the downloads through the real application and the content server. */
@RunWith(RobolectricTestRunner.class)
public class GamesJobTest extends WithContentServer {

    @Before
    @After
    public void freshConnectivityService() throws Exception {
        // The app keeps one connectivity service per process while each test has its own
        // application: each test (and whatever runs after, as these go offline) gets a new one.
        Steps.freshConnectivityService();
    }

    @Test
    public void anonymousPlayerSignsInThroughTheAgeGateThenFavouritesDownloadsAndDeletesAGame() throws Exception {
        launchHome();

        // The player is anonymous, so opening this game shows the login prompt for locked content;
        // secondary_text is the button that declines it.
        FragmentActivity locked = openGame("game-contas");
        click(dialog(locked, "loginConfirmationForLockedContent"), R.id.secondary_text);
        assertTrue("declining the login closes a locked game", locked.isFinishing());

        FragmentActivity game = openGame("game-puzzle");
        // The game page comes from the content server under games/<id>/index.html, with lang=pt
        // appended as a query parameter.
        assertEquals(Start.server.url() + "games/game-puzzle/index.html?lang=pt",
                shadowOf((WebView) game.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("Puzzle da Luna", text(game, R.id.game_top_bar_title));

        game.findViewById(R.id.game_top_bar_download).performClick();
        // An anonymous download is refused with a sign-in prompt whose message is formatted with
        // 3, the same number the limit dialogs use later.
        assertEquals(game.getString(R.string.signin_to_download_msg, 3), dialogMessage(game, "loginConfirmation"));
        click(dialog(game, "loginConfirmation"), R.id.secondary_text);

        game.findViewById(R.id.game_top_bar_favourite).performClick();
        // Accepting this prompt with primary_text leads through the age gate. The favourite asked
        // for before sign-in is then shown as set on this same screen.
        click(dialog(game, "loginConfirmation"), R.id.primary_text);
        signInThroughTheAgeGate(game, "tb-rui");
        assertEquals(R.drawable.favourited, imageRes(game, R.id.game_top_bar_favourite));
        // Each new screen for the same game reads the favourite state back. Unfavouriting on the
        // second screen, then settling, shows up on a third screen.
        FragmentActivity again = openGame("game-puzzle");
        assertEquals(R.drawable.favourited, imageRes(again, R.id.game_top_bar_favourite));
        again.findViewById(R.id.game_top_bar_favourite).performClick();
        Start.settle();
        assertEquals(R.drawable.add_favourite, imageRes(openGame("game-puzzle"), R.id.game_top_bar_favourite));

        game.findViewById(R.id.game_top_bar_download).performClick();
        Start.settle();
        // The archive name starts with 11, the same number startSlowDownload passes as the item
        // type for game-puzzle.
        File archive = download("11_game-puzzle.tar.gz");
        assertTrue(archive.length() > 0);
        JSONObject meta = new JSONObject(read(download("metadata/11_game-puzzle.json")));
        long createdAt = meta.getLong("createdAtSeconds");
        // createdAtSeconds must be within a minute of now, and expiry is 30 days later: 30 × 86400
        // = 2,592,000 seconds.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - createdAt) < 60);
        assertEquals(createdAt + 30 * 86400L, meta.getLong("expireByTimeSeconds"));

        // A new screen of the downloaded game offers to delete it.
        FragmentActivity downloaded = openGame("game-puzzle");
        // For a game that is already downloaded, the download button asks to delete it. Confirming
        // with positive_button removes the archive.
        downloaded.findViewById(R.id.game_top_bar_download).performClick();
        assertDialogAsks(downloaded, R.string.cancel_download_msg);
        click(dialog(downloaded, "OPS_FRAGMENT"), R.id.positive_button);
        assertFalse(archive.exists());
    }

    @Test
    public void signedInPlayerCancelsARunningDownloadReachesTheLimitAndIsOfferedDownloadsOffline() throws Exception {
        launchHome();
        assertTrue(signIn("tb-rui").isFinishing());
        openGame("game-puzzle"); // the app's downloads model is made for the first game screen
        MockWebServer slow = startSlowDownload(11, "game-puzzle", "Puzzle da Luna");
        try {
            FragmentActivity game = openGame("game-puzzle");
            game.findViewById(R.id.game_top_bar_download).performClick();
            // While the throttled download is still running, the same button asks
            // cancel_downloading_msg instead of cancel_download_msg. Confirming leaves no archive
            // behind.
            assertDialogAsks(game, R.string.cancel_downloading_msg);
            click(dialog(game, "OPS_FRAGMENT"), R.id.positive_button);
            assertFalse(download("11_game-puzzle.tar.gz").exists());
        } finally {
            // The shutdown sits in finally so that the throttled response cannot outlive the test
            // when an assertion fails.
            slow.shutdown();
        }

        // The bundled free game and two more reach the server's maxGameDownloads of 3.
        for (String id : new String[]{"game-cores", "game-blocos"}) {
            FragmentActivity game = openGame(id);
            game.findViewById(R.id.game_top_bar_download).performClick();
            Start.settle();
        }
        // With three games already held, a fourth download is refused by an INFO_FRAGMENT dialog
        // instead of starting.
        FragmentActivity game = openGame("game-puzzle");
        game.findViewById(R.id.game_top_bar_download).performClick();
        assertEquals(game.getString(R.string.max_downloads_limit_reached, 3), dialogMessage(game, "INFO_FRAGMENT"));

        // Offline, closing the game asks exitConfirmationWhenOffline. Accepting starts
        // DownloadsActivity and finishes the game screen.
        network(false);
        game.findViewById(R.id.game_top_bar_close).performClick();
        click(dialog(game, "exitConfirmationWhenOffline"), R.id.primary_text);
        assertEquals(DownloadsActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(game.isFinishing());
    }

    @Test
    public void downloadsListTheBundledAndDownloadedGamesThatPlayOfflineAndCanBeCancelledOrDeleted() throws Exception {
        Activity home = launchHome();
        assertTrue(signIn("tb-rui").isFinishing());
        FragmentActivity game = openGame("game-puzzle");
        game.findViewById(R.id.game_top_bar_download).performClick();
        Start.settle();
        // Type 10 gives the archive name 10_game-cores.tar.gz, which is checked after the cancel.
        MockWebServer slow = startSlowDownload(10, "game-cores", "Pinta com o Tico");
        FragmentActivity downloads;
        try {
            home.findViewById(R.id.btnDownloads).performClick();
            downloads = (FragmentActivity) Start.open(next());
            // The three counted items are the bundled Bubble Pop, the downloaded puzzle and the
            // still-running cores download, which shows its downloading indicator.
            assertEquals("3/3", text(downloads, R.id.info_row_value1));
            assertEquals("1 MB", text(row(downloads, "Bubble Pop"), R.id.download_size));
            assertEquals("1 MB", text(row(downloads, "Puzzle da Luna"), R.id.download_size));
            assertEquals(View.VISIBLE, row(downloads, "Pinta com o Tico").findViewById(R.id.item_downloading).getVisibility());

            downloads.findViewById(R.id.item_hub_info_icon).performClick();
            assertEquals(downloads.getString(R.string.downloads_info_msg, 3), dialogMessage(downloads, "INFO_FRAGMENT"));

            // Tapping a running row's status asks the same cancel question as the game screen.
            // Cancelling drops the list from 3 rows to 2.
            row(downloads, "Pinta com o Tico").findViewById(R.id.downloading_status).performClick();
            assertDialogAsks(downloads, R.string.cancel_downloading_msg);
            click(dialog(downloads, "OPS_FRAGMENT"), R.id.positive_button);
            assertEquals(2, rows(downloads).getAdapter().getItemCount());
            assertFalse(download("10_game-cores.tar.gz").exists());
        } finally {
            slow.shutdown();
        }

        network(false);
        row(downloads, "Puzzle da Luna").performClick();
        Activity played = Start.open(next());
        File index = download("scratch/index.html");
        assertEquals("file:///" + index + "?lang=pt", shadowOf((WebView) played.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(read(index).contains("Puzzle da Luna"));

        // The bundled game is deleted through its delete-timer icon. Its archive is
        // 10_free-game.tar.gz, and only the puzzle row stays.
        row(downloads, "Bubble Pop").findViewById(R.id.download_life_delete_timer).performClick();
        assertDialogAsks(downloads, R.string.cancel_download_msg);
        click(dialog(downloads, "OPS_FRAGMENT"), R.id.positive_button);
        assertEquals(1, rows(downloads).getAdapter().getItemCount());
        assertFalse(download("10_free-game.tar.gz").exists());
    }

    /** Starts a download through the app's downloads model from a server that sends 1 KB a second. */
    private static MockWebServer startSlowDownload(int type, String id, String name) throws Exception {
        // 64 KB sent at 1024 bytes a second takes about 64 seconds, so the download is still in
        // progress when the test cancels it.
        MockWebServer slow = new MockWebServer();
        slow.enqueue(new MockResponse().setBody(new Buffer().write(new byte[64 * 1024]))
                .throttleBody(1024, 1, TimeUnit.SECONDS));
        CarouselItem item = new CarouselItem();
        item.setType(type);
        item.setId(id);
        item.setName(name);
        // The model is called directly with a Link that points at the slow server. The item type
        // becomes the numeric prefix of the archive file name.
        DownloadsViewModel.getInstance().downloadItem(item,
                Link.builder().downloadHref(slow.url("/" + id + ".tar.gz").toString()).build());
        Start.settle();
        return slow;
    }

    /**
     * Resolves a name under downloads/ in the app's files directory, where archives, metadata/ and
     * scratch/ live.
     */
    private static File download(String name) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "downloads/" + name);
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static RecyclerView rows(Activity activity) {
        // RecyclerView only has child views after layout, so getChildCount would be 0 without
        // printing first.
        Start.print(activity); // lays the screen out
        return activity.findViewById(R.id.content);
    }

    /**
     * Finds a row by the exact text of its R.id.name view among the laid-out children. It throws
     * AssertionError when no row matches, so a missing row fails the test right there.
     */
    private static View row(Activity activity, String title) {
        RecyclerView list = rows(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(text(list.getChildAt(i), R.id.name))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static FragmentActivity openGame(String id) throws Exception {
        return (FragmentActivity) Start.open(GameActivity.createIntent(RuntimeEnvironment.getApplication(), id, false));
    }

    private static String dialogMessage(FragmentActivity activity, String tag) throws InterruptedException {
        return text(dialog(activity, tag), R.id.message);
    }

    private static void assertDialogAsks(FragmentActivity activity, int message) throws InterruptedException {
        // Every confirm-or-cancel question in these tests comes in the OPS_FRAGMENT dialog, so
        // only its message text is compared.
        assertEquals(activity.getString(message), dialogMessage(activity, "OPS_FRAGMENT"));
    }
}
