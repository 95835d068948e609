/*
 * Tests DownloadsViewModel's start-up and game loading against real files in a temporary folder
 * under Robolectric. The first test lays out finished downloads with their metadata, starts a
 * model on the folder and polls until its background start has loaded them. It then checks which
 * download keys are listed and which files were deleted, and a second start on the same folder
 * checks that the free game is not copied again. The second test writes one-entry tar.gz archives
 * and drives doLoadGame through a helper that runs the main looper until the observable yields a
 * value or an error.
 */
package com.veltavo.fusionr.kids.prototype.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Pair;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;

/** The rules the downloads rest on: first-run free game, pruning at start, unpacking a game. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsViewModelTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void firstStartCopiesTheFreeGameOnceAndPrunesExpiredAndOrphanedDownloads() throws Exception {
        File root = folder.getRoot();
        File files = new File(root, "downloads");
        File metadata = new File(files, "metadata");
        metadata.mkdirs();
        // Expiry is held in seconds, so "old" at now - 1 has already expired while "new" at now +
        // 3600 stays valid for an hour.
        long now = System.currentTimeMillis() / 1000;
        DownloadItem expired = stored(files, metadata, "old", now - 1);
        DownloadItem valid = stored(files, metadata, "new", now + 3600);
        // This file follows the archive naming but has no metadata beside it, so the start must
        // treat it as orphaned and delete it.
        File orphan = new File(files, "10_ghost.tar.gz");
        orphan.createNewFile();

        DownloadsViewModel model = started(root);

        // The free game is listed under key 10_free-game next to the surviving download; the
        // expired download and the ghost archive are not listed.
        assertEquals("[10_free-game, 10_new]", keys(model));
        assertFalse(expired.getGameTarGzPath().exists() || expired.getGameMetadataPath().exists() || orphan.exists());
        assertTrue(valid.getGameTarGzPath().exists());
        // A non-empty archive shows that the free game was copied from the assets handed to the
        // model, not just created empty.
        assertTrue(new File(files, "10_free-game.tar.gz").length() > 0);

        // A fresh item with the free game's key clears its files the way a user delete does; the
        // next start must then list only "new", so the copy happens once per folder and not
        // whenever the archive is missing.
        new DownloadItem(10, "free-game", "", "", "", files, metadata, null).clearFiles(); // as a delete does
        assertEquals("the free game is not copied again", "[10_new]", keys(started(root)));
    }

    @Test
    public void loadingAGameUnpacksItsArchiveAndRefusesEntriesThatLeaveTheGameFolder() throws Exception {
        File files = folder.newFolder("downloads");
        File scratch = new File(files, "scratch");
        // Files and metadata share one folder here, and the game URL carries the query "?lang=pt"
        // so the test can check that the loaded file keeps it.
        DownloadItem game = new DownloadItem(10, "g", "G", "https://games/g/index.html?lang=pt", "", files, files, null);

        archive(game, "index.html");
        // doLoadGame yields the entry file inside scratch with the URL's query appended to its
        // name, while the file actually written is plain index.html, whose content is its own
        // entry name.
        Pair<File, DownloadItem> loaded = await(DownloadsViewModel.doLoadGame(game, scratch));
        assertEquals(new File(scratch, "index.html?lang=pt"), loaded.first);
        assertEquals("index.html", new String(Files.readAllBytes(new File(scratch, "index.html").toPath()), StandardCharsets.UTF_8));

        // The archive is rewritten with a single entry whose path climbs out of the folder it is
        // unpacked into.
        archive(game, "../escape.html");
        try {
            await(DownloadsViewModel.doLoadGame(game, scratch));
            throw new AssertionError("an entry outside the game folder was unpacked");
        } catch (IOException expected) {
            // escape.html would land in files, the parent of scratch, so its absence shows that
            // the load failed before it wrote the entry.
            assertFalse(new File(files, "escape.html").exists());
        }
    }

    /** A finished download as the app leaves it: archive, icon and metadata with its expiry. */
    private static DownloadItem stored(File files, File metadata, String id, long expiry) throws IOException {
        DownloadItem item = new DownloadItem(10, id, id, "", "", files, metadata, null);
        // Equal total and downloaded byte counts mark the download as finished.
        item.setTotalBytes(1);
        item.setDownloadedBytes(1);
        item.setExpireByTimeSeconds(expiry);
        item.getGameTarGzPath().createNewFile();
        item.getGameIconPath().createNewFile();
        // The metadata JSON is written to the item's own metadata path, where the model's start
        // looks for downloads.
        Files.write(item.getGameMetadataPath().toPath(), item.toJson().getBytes(StandardCharsets.UTF_8));
        return item;
    }

    /** A model on the folder, once its start (free game, pruning) has loaded the download "new". */
    private static DownloadsViewModel started(File root) throws InterruptedException {
        DownloadsViewModel model = new DownloadsViewModel(null, root, RuntimeEnvironment.getApplication().getAssets(),
                null, null, null);
        // Polls up to 250 times at 20 ms, about 5 s, and returns the model even on timeout, so a
        // failing test reports the keys actually listed.
        for (int i = 0; i < 250 && model.getDownload(10, "new") == null; i++) {
            Thread.sleep(20);
        }
        return model;
    }

    /** The downloads listed once the start's pruning is over (both are synchronized on the model). */
    private static String keys(DownloadsViewModel model) {
        List<String> keys = new ArrayList<>();
        // toBlocking().first() waits for the first list the observable emits.
        for (Pair<DownloadItem, Observable<DownloadItem>> download : model.getDownloadsList().toBlocking().first()) {
            keys.add(download.first.downloadKey());
        }
        // Natural-order sorting makes the result independent of listing order, e.g.
        // "[10_free-game, 10_new]".
        keys.sort(null);
        return keys.toString();
    }

    private static void archive(DownloadItem game, String entryName) throws IOException {
        byte[] content = entryName.getBytes(StandardCharsets.UTF_8);
        // The tar stream is wrapped in gzip to match the .tar.gz path, and closing the outer
        // stream in try-with-resources also finishes the gzip data.
        try (TarArchiveOutputStream tar = new TarArchiveOutputStream(new GZIPOutputStream(new FileOutputStream(game.getGameTarGzPath())))) {
            TarArchiveEntry entry = new TarArchiveEntry(entryName);
            // A tar header records the entry size, so it must be set before putArchiveEntry; the
            // entry holds its own name's bytes so the test can tell what was unpacked.
            entry.setSize(content.length);
            tar.putArchiveEntry(entry);
            tar.write(content);
            tar.closeArchiveEntry();
        }
    }

    /** Waits for the one value of an observable delivered on the main looper; rethrows its error. */
    private static <T> T await(Observable<T> observable) throws Exception {
        AtomicReference<T> value = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        // Atomic references hold the outcome because the callbacks can run on a thread other than
        // the test's.
        observable.subscribe(value::set, error::set);
        // Each turn sleeps 20 ms and then idles the main looper so that a result posted there is
        // delivered; a null value counts as not yet arrived, and the wait gives up after about 5
        // s.
        for (int i = 0; i < 250 && value.get() == null && error.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (error.get() != null) {
            // The error is rethrown as is, so a caller can catch the exact type, as the unpack
            // test does with IOException.
            throw (Exception) error.get();
        }
        return value.get();
    }
}
