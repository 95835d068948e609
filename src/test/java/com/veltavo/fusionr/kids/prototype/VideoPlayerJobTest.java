package com.veltavo.fusionr.kids.prototype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brightcove.player.view.BaseVideoView;
import com.veltavo.fusionr.kids.prototype.ui.home_page.HomePageActivity;
import com.veltavo.fusionr.kids.prototype.ui.video_player.VideoActivity;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.plugins.RxJavaHooks;

/** Jobs 11 (video player) through the real application and the content server. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerJobTest {

    @BeforeClass
    public static void startServer() {
        Start.startServer();
    }

    @AfterClass
    public static void stopServer() {
        Start.stopServer();
    }

    /** The player's timers (reports, controls hiding, countdown, position polling) run on the looper's clock. */
    @Before
    public void timersOnTheLooperClock() {
        RxJavaHooks.setOnComputationScheduler(ignored -> new LooperClockScheduler());
    }

    @After
    public void realTimers() {
        RxJavaHooks.setOnComputationScheduler(null);
    }

    @Test
    public void carouselVideoPlaysWithControlsReportsItsPositionAndResumesFromIt() throws Exception {
        HomePageActivity home = (HomePageActivity) Start.follow(Start.launch(), HomePageActivity.class);
        RecyclerView featured = home.findViewById(R.id.featured_carousel);
        featured.getChildAt(0).performClick();
        ActivityController<VideoActivity> screen = openVideo(nextStarted());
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
        Start.print(video);

        // closing reports the position; opening the video again resumes there
        video.findViewById(R.id.close).performClick();
        ends(screen);
        featured.getChildAt(0).performClick();
        video = openVideo(nextStarted()).get();
        assertElapsed(video, 41);

        // the last video of its show has no next one: only replay, which plays it again
        play(40000);
        View next = video.findViewById(R.id.next_video_controller);
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.next_video_play).getVisibility());
        video.findViewById(R.id.next_video_replay).performClick();
        play(2000);
        assertEquals(View.GONE, next.getVisibility());
        assertEquals("Luna no Inverno", text(video, R.id.name));
        assertElapsed(video, 2);
    }

    // ---------------------------------------------------------------------------------------------

    private static Intent nextStarted() throws InterruptedException {
        Start.settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", next);
        return next;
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

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View dialogView(FragmentActivity activity, String tag, int id) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, dialog);
        return dialog.getDialog().findViewById(id);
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
