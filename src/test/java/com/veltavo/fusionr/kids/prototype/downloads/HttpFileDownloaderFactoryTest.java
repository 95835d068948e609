/*
 * Tests the downloader built by HttpFileDownloaderFactory against a MockWebServer that serves
 * queued responses in the order the requests arrive; the enqueue order assumes the thumbnail is
 * requested before the archive. One test checks both files' bytes and the progress reports, one
 * checks what two 404 responses do, and one cancels a throttled download from another thread. Each
 * test builds its item from fresh temporary folders and server URLs, and the server is shut down
 * after every test.
 */
package com.veltavo.fusionr.kids.prototype.downloads;

import android.app.Application;

import com.veltavo.fusionr.kids.prototype.fusion_r.models.Link;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpFileDownloaderFactoryTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private final MockWebServer server = new MockWebServer();
    /**
     * At 100 000 bytes the archive arrives in several chunks, so progress is reported more than
     * twice.
     */
    private final byte[] archive = new byte[100_000];
    private final byte[] thumbnail = {1, 2, 3, 4};

    @After
    public void stopServer() throws IOException {
        server.shutdown();
    }

    @Test
    public void downloadWritesArchiveAndThumbnailReportingTheFullCountOnlyAtTheEnd() throws Exception {
        // A fixed seed gives the same archive bytes on every run.
        new Random(7).nextBytes(archive);
        server.enqueue(new MockResponse().setBody(new Buffer().write(thumbnail)));
        server.enqueue(new MockResponse().setBody(new Buffer().write(archive)));
        DownloadItem item = item();
        List<long[]> reports = new ArrayList<>();

        // The listener records the count and a 0/1 done flag, and it feeds the count back into the
        // item so that downloadDone can judge completion afterwards.
        new HttpFileDownloaderFactory().createNewFileDownload(item, (current, total, done) -> {
            reports.add(new long[]{current, done ? 1 : 0});
            item.setDownloadedBytes(current);
        }).download();

        assertArrayEquals(archive, Files.readAllBytes(item.getGameTarGzPath().toPath()));
        assertArrayEquals(thumbnail, Files.readAllBytes(item.getGameIconPath().toPath()));
        assertTrue("progress is reported while downloading", reports.size() > 2);
        // Every report but the last stays below the full size and is not done; only the final
        // report is exactly archive.length with done set.
        for (int i = 0; i < reports.size() - 1; i++) {
            assertTrue(reports.get(i)[0] < archive.length && reports.get(i)[1] == 0);
        }
        assertArrayEquals(new long[]{archive.length, 1}, reports.get(reports.size() - 1));
        assertTrue(item.downloadDone());
    }

    @Test
    public void failedArchiveRequestThrowsWhileAMissingThumbnailIsSkipped() throws Exception {
        // Two requests counted show that the downloader went on to the second request after the
        // first 404, and that the IOException came only after the second one.
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setResponseCode(404));
        DownloadItem item = item();
        try {
            new HttpFileDownloaderFactory().createNewFileDownload(item, (c, t, d) -> { }).download();
            fail("expected IOException");
        } catch (IOException expected) {
            assertEquals(2, server.getRequestCount());
        }
        // With no progress reported, the item's downloaded bytes never reach its total, so it is
        // not done.
        assertFalse(item.downloadDone());
    }

    @Test
    public void cancelStopsARunningDownloadWithoutAnError() throws Exception {
        server.enqueue(new MockResponse().setBody(new Buffer().write(thumbnail)));
        // At 1024 bytes per 50 ms, the 100 000-byte body takes about 98 chunks, roughly 4.9 s,
        // which leaves time to cancel mid-stream.
        server.enqueue(new MockResponse().setBody(new Buffer().write(archive))
                .throttleBody(1024, 50, TimeUnit.MILLISECONDS));
        DownloadItem item = item();
        // The first progress report releases the latch, so the cancel is sent only once the
        // download is running.
        CountDownLatch started = new CountDownLatch(1);
        List<Boolean> doneReports = new ArrayList<>();
        IHttpFileDownloader downloader = new HttpFileDownloaderFactory().createNewFileDownload(item,
                (current, total, done) -> {
                    doneReports.add(done);
                    started.countDown();
                });
        AtomicReference<Throwable> failure = new AtomicReference<>();
        // download() blocks, so it runs on its own thread, and any throwable is kept for the
        // assertions.
        Thread thread = new Thread(() -> {
            try {
                downloader.download();
            } catch (Throwable t) {
                failure.set(t);
            }
        });
        thread.start();
        assertTrue(started.await(10, TimeUnit.SECONDS));

        // Waits for the first value that the cancel observable emits.
        downloader.cancelDownload().toBlocking().first();
        thread.join(10_000);

        // The download thread ended within 10 s, threw nothing and never reported done.
        assertFalse(thread.isAlive());
        assertNull(failure.get());
        assertFalse(doneReports.contains(true));
    }

    private DownloadItem item() throws IOException {
        // Both URLs point at the same mock server; which response a request gets depends only on
        // the queue order, not on the path.
        Link link = Link.builder().downloadHref(server.url("/game.tar.gz").toString()).build();
        // newFolder fails on an existing name, so item() can be called only once per test.
        File files = folder.newFolder("files");
        return new DownloadItem(10, "g1", "Game", "https://games/g1/index.html?lang=pt",
                server.url("/thumb.png").toString(), files, folder.newFolder("metadata"), link);
    }
}
