package com.veltavo.fusionr.kids.prototype;

import static com.veltavo.fusionr.kids.prototype.Steps.atServer;
import static com.veltavo.fusionr.kids.prototype.Steps.dialog;
import static com.veltavo.fusionr.kids.prototype.Steps.imageRes;
import static com.veltavo.fusionr.kids.prototype.Steps.launchHome;
import static com.veltavo.fusionr.kids.prototype.Steps.network;
import static com.veltavo.fusionr.kids.prototype.Steps.next;
import static com.veltavo.fusionr.kids.prototype.Steps.signInThroughTheAgeGate;
import static com.veltavo.fusionr.kids.prototype.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brightcove.player.view.BaseVideoView;
import com.veltavo.fusionr.kids.prototype.downloads.DownloadsActivity;
import com.veltavo.fusionr.kids.prototype.onboard.OnBoardActivity;
import com.veltavo.fusionr.kids.prototype.promo.PromoActivity;
import com.veltavo.fusionr.kids.prototype.splash.SplashActivity;
import com.veltavo.fusionr.kids.prototype.ui.home_page.HomePageActivity;
import com.veltavo.fusionr.kids.prototype.ui.video_player.VideoActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.plugins.RxJavaHooks;

/**
 * The video jobs through the real application and the content server: the player (job 11), the
 * promo video (job 12) and the onboarding video (job 5).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerJobTest extends WithContentServer {

    /** The player's timers (reports, controls hiding, countdown, position polling) run on the looper's clock. */
    @Before
    public void timersOnTheLooperClock() {
        RxJavaHooks.setOnComputationScheduler(ignored -> new LooperClockScheduler());
    }

    /** The app keeps one connectivity service per process; each test has its own application. */
    @Before
    public void freshConnectivityService() throws Exception {
        Steps.freshConnectivityService();
    }

    @After
    public void realTimers() {
        RxJavaHooks.setOnComputationScheduler(null);
    }

    @Test
    public void carouselVideoPlaysWithControlsReportsItsPositionAndResumesFromIt() throws Exception {
        HomePageActivity home = launchHome();
        RecyclerView featured = home.findViewById(R.id.featured_carousel);
        featured.getChildAt(0).performClick();
        ActivityController<VideoActivity> screen = openVideo(next());
        VideoActivity video = screen.get();

        // playback info: the stream URL (its length) and the title; the controls show, then hide
        assertEquals("Luna no Inverno", text(video, R.id.name));
        assertEquals("01:20", text(video, R.id.end_time));
        BaseVideoView player = video.findViewById(R.id.video_view);
        assertEquals(80000, player.getDuration());
        View overlay = video.findViewById(R.id.controller_overlay);
        play(4000);
        assertEquals(View.GONE, overlay.getVisibility());
        touch(video);
        assertEquals(View.VISIBLE, overlay.getVisibility());

        // the server took the start report and a progress report at each of its 10 s intervals
        play(17000);
        List<Integer> reported = reportedPositions("video-luna-4");
        assertEquals(reported.toString(), 3, reported.size());
        assertEquals(0, (int) reported.get(0));
        assertEquals(10, reported.get(1) / 1000, 1);
        assertEquals(20, reported.get(2) / 1000, 1);

        // pause stops the clock, play goes on; a drag of the seek bar moves the player
        video.findViewById(R.id.play_pause).performClick();
        play(1000);
        String paused = text(video, R.id.elapsed_time);
        play(3000);
        assertEquals(paused, text(video, R.id.elapsed_time));
        video.findViewById(R.id.play_pause).performClick();
        drag(video.findViewById(R.id.seek_bar), 500);
        play(1000);
        assertElapsed(video, 41);

        // closing reports the position; opening the video again resumes there
        video.findViewById(R.id.close).performClick();
        ends(screen);
        featured.getChildAt(0).performClick();
        video = openVideo(next()).get();
        assertElapsed(video, 41);

        // the last video of its show has no next one: only replay, which plays it again
        drag(video.findViewById(R.id.seek_bar), 970);
        play(4000);
        View next = video.findViewById(R.id.next_video_controller);
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.next_video_play).getVisibility());
        assertEquals("the finished video offers play", R.drawable.ic_video_play, imageRes(video, R.id.play_pause));
        video.findViewById(R.id.next_video_replay).performClick();
        play(2000);
        assertEquals(View.GONE, next.getVisibility());
        assertEquals("Luna no Inverno", text(video, R.id.name));
        assertElapsed(video, 2);
    }

    @Test
    public void deepLinkedVideoEndsWithTheServersNextVideoWhichPlaysAfterTheCountdown() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://kids.example/x/luna-lontra/luna-e-o-rio"))
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        VideoActivity video = (VideoActivity) Start.follow(Start.open(link), VideoActivity.class);
        assertEquals("Luna e o Rio", text(video, R.id.name));

        // an anonymous heart asks to sign in (through the age gate), then adds the favourite
        video.findViewById(R.id.video_favourite).performClick();
        dialog(video, "loginConfirmationForLoggedOutUserWhenFavouriting").getDialog().findViewById(R.id.primary_text).performClick();
        signInThroughTheAgeGate(video, "tb-rui");
        assertTrue(favouritesOf("tb-rui").contains("video-luna-1"));
        video.findViewById(R.id.play_pause).performClick();

        drag(video.findViewById(R.id.seek_bar), 970);
        play(5000);
        assertEquals(View.VISIBLE, video.findViewById(R.id.next_video_controller).getVisibility());
        assertEquals("Luna Aprende a Nadar", text(video, R.id.next_video_title));
        play(5000);
        assertEquals(View.GONE, video.findViewById(R.id.next_video_controller).getVisibility());
        assertEquals("Luna Aprende a Nadar", text(video, R.id.name));
        assertEquals("02:00", text(video, R.id.end_time));
    }

    @Test
    public void surpriseMePlaylistOffersItsNextVideoToPlayAtOnce() throws Exception {
        HomePageActivity home = launchHome();
        RecyclerView featured = home.findViewById(R.id.featured_carousel);
        featured.getChildAt(2).performClick();
        VideoActivity video = openVideo(next()).get();
        assertEquals("Rex Conserta Tudo", text(video, R.id.name));

        drag(video.findViewById(R.id.seek_bar), 960);
        play(5000);
        assertEquals("Bia Canta", text(video, R.id.next_video_title));
        video.findViewById(R.id.next_video_play).performClick();
        play(1000);
        assertEquals(View.GONE, video.findViewById(R.id.next_video_controller).getVisibility());
        assertEquals("Bia Canta", text(video, R.id.name));
        assertEquals("01:00", text(video, R.id.end_time));
    }

    @Test
    public void lockedVideoPlaysAfterSignInAndTheHeartAddsAndRemovesTheFavouriteAtTheServer() throws Exception {
        HomePageActivity home = launchHome();
        VideoActivity video = openVideo(VideoActivity.createIntent(home, "video-luna-3")).get();
        dialog(video, "loginConfirmationForLockedContent").getDialog().findViewById(R.id.primary_text).performClick();
        signInThroughTheAgeGate(video, "tb-rui");
        assertEquals("O Tesouro da Luna", text(video, R.id.name));
        assertEquals("02:30", text(video, R.id.end_time));

        video.findViewById(R.id.video_favourite).performClick();
        Start.settle();
        assertTrue(favouritesOf("tb-rui").contains("video-luna-3"));
        video.findViewById(R.id.video_favourite).performClick();
        Start.settle();
        assertFalse(favouritesOf("tb-rui").contains("video-luna-3"));

        // a premium video for a user without the package: a retry prompt, and retrying asks again
        video = openVideo(VideoActivity.createIntent(home, "video-rex-2")).get();
        TextView retry = (TextView) dialog(video, "OPS_FRAGMENT").getDialog().findViewById(R.id.positive_button);
        Fragment prompt = video.getSupportFragmentManager().findFragmentByTag("OPS_FRAGMENT");
        assertEquals(video.getString(R.string.retry), retry.getText().toString());
        retry.performClick();
        Start.settle();
        Fragment again = video.getSupportFragmentManager().findFragmentByTag("OPS_FRAGMENT");
        assertNotNull(again);
        assertNotSame(prompt, again);
    }

    @Test
    public void geoBlockedVideoEndsAfterItsDialogAndOfflinePlayerOffersDownloadsOrWaiting() throws Exception {
        HomePageActivity home = launchHome();
        ActivityController<VideoActivity> blocked = openVideo(VideoActivity.createIntent(home, "video-tico-3"));
        dialog(blocked.get(), "geoBlockedDialog").getDialog().findViewById(R.id.primary_text_single).performClick();
        ends(blocked);

        // the video ends offline: waiting goes on to the next video once online again
        ActivityController<VideoActivity> screen = openVideo(VideoActivity.createIntent(home, "video-tico-1"));
        VideoActivity video = screen.get();
        network(false);
        Start.settle();
        drag(video.findViewById(R.id.seek_bar), 960);
        play(5000);
        dialog(video, "exitConfirmationWhenOffline").getDialog().findViewById(R.id.secondary_text).performClick();
        network(true);
        Start.settle();
        assertEquals("As Cores do Tico", text(video, R.id.next_video_title));

        // closing offline: the dialog's Downloads opens the downloads and leaves the video
        network(false);
        Start.settle();
        touch(video);
        video.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog(video, "exitConfirmationWhenOffline").getDialog().findViewById(R.id.primary_text).performClick();
        assertEquals(DownloadsActivity.class.getName(), next().getComponent().getClassName());
        ends(screen);
    }

    @Test
    public void promoAndOnboardingVideosPlayAndTheirScreensCloseOrFinish() throws Exception {
        HomePageActivity home = launchHome();

        // the promo from the parent menu plays at once and its end finishes it; close does too
        home.findViewById(R.id.promo_video).performClick();
        Intent promoIntent = next();
        ActivityController<PromoActivity> promo = Robolectric.buildActivity(PromoActivity.class, promoIntent).setup();
        play(1000);
        BaseVideoView player = promo.get().findViewById(R.id.video_view);
        assertEquals(20000, player.getDuration());
        assertTrue(player.getCurrentPosition() > 0);
        play(20000);
        ends(promo);
        promo = Robolectric.buildActivity(PromoActivity.class, promoIntent).setup();
        promo.get().findViewById(R.id.close).performClick();
        ends(promo);

        // the onboarding video waits for the player's play button; closing asks first, then leaves
        ActivityController<OnBoardActivity> onboard =
                Robolectric.buildActivity(OnBoardActivity.class, OnBoardActivity.createIntent(home)).setup();
        play(1000);
        player = onboard.get().findViewById(R.id.video_view);
        assertEquals(15000, player.getDuration());
        assertEquals(0, player.getCurrentPosition());
        player.getChildAt(0).performClick();
        play(2000);
        assertTrue(player.getCurrentPosition() > 0);
        onboard.get().findViewById(R.id.parental_top_bar_close).performClick();
        dialog(onboard.get(), "close?").getDialog().findViewById(R.id.secondary_text).performClick();
        ends(onboard);
    }

    // ---------------------------------------------------------------------------------------------

    /** The positions the server says it saved for the video, as the app logs its answers, each once. */
    private static List<Integer> reportedPositions(String videoId) {
        SortedSet<Integer> positions = new TreeSet<>();
        Pattern saved = Pattern.compile("Position (\\d+) ms saved for video " + videoId);
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            Matcher matcher = saved.matcher(item.msg);
            if (matcher.find()) {
                positions.add(Integer.parseInt(matcher.group(1)));
            }
        }
        return new ArrayList<>(positions);
    }

    private static ActivityController<VideoActivity> openVideo(Intent intent) throws InterruptedException {
        ActivityController<VideoActivity> screen = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        Start.settle();
        return screen;
    }

    /** The screen finished itself: the system pauses, stops and destroys it. */
    private static void ends(ActivityController<? extends Activity> screen) throws InterruptedException {
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
        Start.settle();
    }

    /** Lets the video play for the given looper time, with the app's network calls answered on the way. */
    private static void play(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** The elapsed time shown, within the second the player's position is polled in. */
    private static void assertElapsed(Activity activity, int seconds) {
        String[] shown = text(activity, R.id.elapsed_time).split(":");
        int elapsed = Integer.parseInt(shown[0]) * 60 + Integer.parseInt(shown[1]);
        assertTrue("elapsed " + elapsed + " s, expected about " + seconds, Math.abs(elapsed - seconds) <= 1);
    }

    /** The favourites the server keeps for the user of this sign-in token, as it answers them. */
    private static String favouritesOf(String signInToken) throws Exception {
        return atServer(signInToken, "users/me/favorites?include=default").toString();
    }

    /** A tap on the screen away from the controls. */
    private static void touch(Activity activity) {
        View root = activity.getWindow().getDecorView();
        float x = root.getWidth() / 4f;
        float y = root.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user's drag of the seek bar to the given progress. */
    private static void drag(SeekBar seekBar, int progress) {
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(seekBar);
        seekBar.setProgress(progress);
        listener.onProgressChanged(seekBar, progress, true);
        listener.onStopTrackingTouch(seekBar);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Rx computation scheduler that runs on the main looper with the looper's clock as its time. */
    private static final class LooperClockScheduler extends Scheduler {
        private final Scheduler main = AndroidSchedulers.mainThread();

        @Override
        public long now() {
            return SystemClock.uptimeMillis();
        }

        @Override
        public Worker createWorker() {
            Worker worker = main.createWorker();
            return new Worker() {
                @Override
                public Subscription schedule(Action0 action) {
                    return worker.schedule(action);
                }

                @Override
                public Subscription schedule(Action0 action, long delayTime, TimeUnit unit) {
                    return worker.schedule(action, delayTime, unit);
                }

                @Override
                public long now() {
                    return SystemClock.uptimeMillis();
                }

                @Override
                public void unsubscribe() {
                    worker.unsubscribe();
                }

                @Override
                public boolean isUnsubscribed() {
                    return worker.isUnsubscribed();
                }
            };
        }
    }
}
