/*
 * Exercises the network library end to end over HTTP. A MockWebServer dispatcher serves the token
 * endpoint, answers 401 invalid.token to one chosen token, and otherwise replies from a map keyed
 * by method and path, or 404 when unrouted. Each test sets routes, calls a service from the
 * manager, waits with await, then checks the parsed models and the exact requests the server
 * recorded. The first call in a test fetches an anonymous token, so in the request lists index 0
 * is the token request and the API calls start at index 1.
 */
package com.veltavo.networkmanager;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;

import com.veltavo.networkmanager.exception.ErrorType;
import com.veltavo.networkmanager.exception.SonicNetworkException;
import com.veltavo.networkmanager.exception.WrongAppException;
import com.veltavo.networkmanager.model.Link;
import com.veltavo.networkmanager.model.Show;
import com.veltavo.networkmanager.model.Video;
import com.veltavo.networkmanager.model.VideoPlaybackInfo;
import com.veltavo.networkmanager.service.PlaybackService;
import com.veltavo.networkmanager.service.SearchService;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the library from SonicNetworkManager.newInstance against a local HTTP server that hands
 * out anonymous tokens "anon-1", "anon-2", ... and serves the routes each test sets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SonicNetworkManagerTest {

    /**
     * JSON is written with single quotes, which json() turns into double quotes. These strings
     * therefore cannot hold a literal apostrophe.
     */
    private static final String IMAGE = "{'type':'image','id':'i1','attributes':{'kind':'iconNormal','src':'http://img/1.png'}}";
    /**
     * Relationship block pointing at image i1. It is paired with IMAGE in each response's included
     * array so the models can resolve image srcs.
     */
    private static final String IMAGES = "'relationships':{'images':{'data':[{'type':'image','id':'i1'}]}}";

    private final MockWebServer server = new MockWebServer();
    /**
     * Keyed as "METHOD /path", with the path taken without its query string.
     */
    private final Map<String, MockResponse> routes = new HashMap<>();
    /**
     * Counts the tokens handed out; the nth token is "anon-n".
     */
    private final AtomicInteger tokensIssued = new AtomicInteger();
    /**
     * The server answers every non-token request carrying this token with 401 invalid.token. It is
     * volatile because the server's dispatch thread reads it.
     */
    private volatile String rejectedToken;
    private SharedPreferences preferences;
    private SonicNetworkManager manager;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The token endpoint is matched first, so a refused token never blocks fetching a
                // new one.
                if (request.getRequestUrl().encodedPath().equals("/api/token")) {
                    return json(200, "{'data':{'type':'token','id':'t','attributes':{'token':'anon-" + tokensIssued.incrementAndGet() + "'}}}");
                }
                // Checked before the routes, so a refused token fails every route.
                if (("Bearer " + rejectedToken).equals(request.getHeader("Authorization"))) {
                    return error(401, "invalid.token", null);
                }
                MockResponse response = routes.get(request.getMethod() + " " + request.getRequestUrl().encodedPath());
                return response != null ? response : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // Tests read DEVICE_ID from these same preferences to build the expected token path.
        preferences = RuntimeEnvironment.getApplication().getSharedPreferences("sonic", Context.MODE_PRIVATE);
        // The base URL ends in /api/, which is why every route and recorded path starts with
        // /api/.
        manager = SonicNetworkManager.newInstance(preferences,
                new SonicConfig("kids", server.url("/api/").toString()), new ClientAppConfig("Kids", "1.2"));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void searchFindsLinksShowsAndVideos() throws Exception {
        routes.put("GET /api/cms/links", json(200, "{'data':[{'type':'link','id':'l1','attributes':{'title':'Dino Dig','kind':'Game',"
                + "'hints':['featured-game'],'published':'2018-03-01T10:00:00.000Z','isFavorite':true}," + IMAGES + "}],'included':[" + IMAGE + "]}"));
        routes.put("GET /api/content/shows", json(200, "{'data':[{'type':'show','id':'s1','attributes':{'name':'Dinos'}," + IMAGES + "}],'included':[" + IMAGE + "]}"));
        routes.put("GET /api/content/videos", json(200, "{'data':[{'type':'video','id':'v1','attributes':{'name':'Big Egg','videoType':'EPISODE',"
                + "'packages':['free'],'isNew':true}," + IMAGES + "}],'included':[" + IMAGE + "]}"));
        SearchService search = manager.getSearchService();

        // Each search must emit one list holding exactly one element, which single() checks.
        Link link = single(await(search.searchLinks("dino")));
        Show show = single(await(search.searchShows("dino", 20)));
        Video video = single(await(search.searchVideos("dino", 20)));

        assertEquals("l1 Dino Dig Game http://img/1.png", link.getId() + " " + link.getTitle() + " " + link.getKind() + " " + link.getImageUrlFromLink());
        assertTrue(link.isFeaturedGame() && link.isFavorite());
        // The ISO-8601 published string is expected as epoch milliseconds in UTC.
        assertEquals(1519898400000L, link.getPublished().getTime());
        assertEquals("s1 Dinos iconNormal", show.getId() + " " + show.getName() + " " + show.getImages().get(0).getKind());
        assertEquals("v1 Big Egg EPISODE [free] http://img/1.png", video.getId() + " " + video.getName() + " " + video.getVideoType()
                + " " + video.getPackages() + " " + video.getImageUrlFromVideo());
        assertTrue(video.isNew());
        List<String> requests = requests();
        // Index 0 is the token request, so the three searches are at indexes 1 to 3. The page size
        // is sent as page[size], percent-encoded.
        assertEquals("/api/cms/links?include=default&query=dino", requests.get(1));
        assertEquals("/api/content/shows?include=images&query=dino&page%5Bsize%5D=20", requests.get(2));
        assertEquals("/api/content/videos?include=images&query=dino&page%5Bsize%5D=20", requests.get(3));
    }

    @Test
    public void playbackStartGivesStreamHistoryAndReportInterval() {
        routes.put("GET /api/playback/videoPlaybackInfo/v1", json(200, "{'data':{'type':'videoPlaybackInfo','id':'v1','attributes':{"
                + "'streaming':{'hls':{'url':'http://cdn/v1.m3u8'}},'viewingHistory':{'completed':false,'position':42000},'reportProgressInterval':30000}}}"));

        // await returns on completion, on an error or at its loop limit, so a missing value
        // surfaces here as an index error.
        VideoPlaybackInfo info = await(manager.getPlaybackService().getPlaybackStartVideoId("v1")).values().get(0);

        assertEquals("http://cdn/v1.m3u8", info.getStreaming().getHls().getUrl());
        assertEquals(Boolean.FALSE, info.getViewingHistory().getCompleted());
        assertEquals(42000L, info.getViewingHistory().getPosition().longValue());
        assertEquals(30000, info.getReportProgressInterval());
    }

    @Test
    public void playbackReportsSendThePosition() throws Exception {
        routes.put("POST /api/playback/report/video/v1", json(200, "{'meta':{'message':'started'}}"));
        routes.put("PUT /api/playback/report/video/v1", json(200, "{'meta':{'message':'progress'}}"));
        PlaybackService playback = manager.getPlaybackService();

        // The position argument is sent as a position query parameter: POST for the start report
        // and PUT for progress.
        assertEquals("started", await(playback.postPlaybackReportVideoId("v1", 0)).values().get(0).getMeta().getMessage());
        assertEquals("progress", await(playback.putPlaybackReportVideoId("v1", 1500)).values().get(0).getMeta().getMessage());

        List<String> requests = requests();
        assertEquals("/api/playback/report/video/v1?position=0", requests.get(1));
        assertEquals("/api/playback/report/video/v1?position=1500", requests.get(2));
    }

    @Test
    public void anonymousTokenIsFetchedOnceAndSentAsBearerWithTheClientHeader() throws Exception {
        routes.put("GET /api/cms/links", json(200, "{'data':[]}"));
        SearchService search = manager.getSearchService();

        await(search.searchLinks("a"));
        await(search.searchLinks("b"));

        // takeRequest blocks until a request is queued. The first request is the token request,
        // with the realm from SonicConfig, the stored device id and no Authorization header.
        RecordedRequest token = server.takeRequest();
        assertEquals("/api/token?realm=kids&deviceId=" + preferences.getString("DEVICE_ID", null), token.getPath());
        assertNull(token.getHeader("Authorization"));
        // Both searches reuse anon-1 and carry the client header. The header is built as
        // "ANDROID:", the OS release, then the ClientAppConfig name and version, as in
        // ANDROID:<release>:Kids:1.2.
        for (int i = 0; i < 2; i++) {
            RecordedRequest request = server.takeRequest();
            assertEquals("Bearer anon-1", request.getHeader("Authorization"));
            assertEquals("ANDROID:" + Build.VERSION.RELEASE + ":Kids:1.2", request.getHeader(SonicConstants.X_DISCO_CLIENT_HEADER));
        }
        // A second token fetch would have raised the count to 2.
        assertEquals(1, tokensIssued.get());
    }

    @Test
    public void invalidTokenIsClearedAndTheCallRetriedOnce() throws Exception {
        routes.put("GET /api/cms/links", json(200, "{'data':[]}"));
        // The first token issued will be refused, which forces one token refresh and a retry.
        rejectedToken = "anon-1";

        TestObserver<List<Link>> recovered = await(manager.getSearchService().searchLinks("a"));

        recovered.assertNoErrors().assertValueCount(1);
        // anon-1 was refused, anon-2 was fetched, and the retry succeeded with it.
        assertEquals(2, tokensIssued.get());
        requests(); // drained: the next check counts only the second call's requests

        // Now the route itself answers 401 invalid.token to any token, so the retry fails too and
        // the error must reach the subscriber as INVALID_TOKEN.
        routes.put("GET /api/cms/links", error(401, "invalid.token", null));
        TestObserver<List<Link>> failed = await(manager.getSearchService().searchLinks("a"));

        assertEquals(ErrorType.INVALID_TOKEN, ((SonicNetworkException) failed.errors().get(0)).getType());
        // The recorded order is one try, one token fetch and one retry, with no further attempt.
        assertEquals("[/api/cms/links?include=default&query=a, /api/token?realm=kids&deviceId=" + preferences.getString("DEVICE_ID", null)
                + ", /api/cms/links?include=default&query=a]", requests().toString());
    }

    @Test
    public void httpErrorsBecomeSonicNetworkExceptions() {
        // These 403 responses differ only in their error code. Geoblocked, missing package and
        // wrong app each map to a different check or exception type.
        routes.put("GET /api/playback/videoPlaybackInfo/geo", error(403, "access.denied.geoblocked", null));
        routes.put("GET /api/playback/videoPlaybackInfo/locked", error(403, "access.denied.missingpackage", null));
        // The wrong-app error carries meta, which WrongAppException exposes through getMeta.
        routes.put("GET /api/playback/videoPlaybackInfo/other", error(403, "toolbox.auth.success.for.wrong.urn",
                "{'supportedProductName':'Other Kids','toolboxUserToken':'u1'}"));
        // A 500 with no error code falls back to UNHANDLED_NETWORK_ERROR and keeps the
        // HttpException with its status.
        routes.put("GET /api/playback/videoPlaybackInfo/down", error(500, null, null));
        PlaybackService playback = manager.getPlaybackService();

        assertTrue(SonicNetworkException.isGeoBlockedException(failure(playback.getPlaybackStartVideoId("geo"))));
        assertTrue(SonicNetworkException.isAuthorisationException(failure(playback.getPlaybackStartVideoId("locked"))));
        WrongAppException wrongApp = (WrongAppException) failure(playback.getPlaybackStartVideoId("other"));
        assertEquals("Other Kids u1", wrongApp.getMeta().getSupportedProductName() + " " + wrongApp.getMeta().getToolboxUserToken());
        SonicNetworkException down = (SonicNetworkException) failure(playback.getPlaybackStartVideoId("down"));
        assertEquals(ErrorType.UNHANDLED_NETWORK_ERROR, down.getType());
        assertEquals(500, down.getHttpException().code());
        assertFalse(SonicNetworkException.isAuthorisationException(down));
    }

    /**
     * Builds a JSON response and turns every single quote in the body into a double quote.
     */
    private static MockResponse json(int code, String body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body.replace('\'', '"'));
    }

    /**
     * Builds an errors body, leaving out code and meta when null. For example, error(401,
     * "invalid.token", null) gives {"errors":[{"status":"401","id":"e1","code":"invalid.token"}]}.
     */
    private static MockResponse error(int code, String errorCode, String meta) {
        return json(code, "{'errors':[{'status':'" + code + "','id':'e1'" + (errorCode != null ? ",'code':'" + errorCode + "'" : "")
                + (meta != null ? ",'meta':" + meta : "") + "}]}");
    }

    /**
     * Subscribes, then idles the main looper (where results are observed) until the call ends.
     */
    private static <T> TestObserver<T> await(Observable<T> observable) {
        // test() subscribes at once, so the request is under way before the loop starts.
        TestObserver<T> observer = observable.test();
        // Runs up to 1000 rounds of idling plus a 5 ms sleep, about five seconds, then returns
        // whatever the observer holds, so callers must assert on its state.
        for (int i = 0; i < 1000 && observer.completions() == 0 && observer.errorCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return observer;
    }

    /**
     * Expects exactly one emitted list holding exactly one element, and returns that element.
     */
    private static <T> T single(TestObserver<List<T>> observer) {
        observer.assertNoErrors().assertValueCount(1);
        assertEquals(1, observer.values().get(0).size());
        return observer.values().get(0).get(0);
    }

    private static Throwable failure(Observable<?> observable) {
        // Fails unless the call ended with a SonicNetworkException or a subclass of it, then
        // returns that error.
        return await(observable).assertError(SonicNetworkException.class).errors().get(0);
    }

    /**
     * The paths of the requests received since the last call, in order.
     */
    private List<String> requests() throws InterruptedException {
        List<String> paths = new ArrayList<>();
        // With a zero timeout, takeRequest returns null as soon as the queue is empty, which ends
        // the loop without waiting.
        for (RecordedRequest request; (request = server.takeRequest(0, TimeUnit.SECONDS)) != null; ) {
            paths.add(request.getPath());
        }
        return paths;
    }
}
