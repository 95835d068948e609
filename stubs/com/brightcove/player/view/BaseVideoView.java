// Stand-in for the Brightcove player SDK: a video view that renders nothing but plays a simulated
// video on the main looper and emits the player events on its EventEmitter.
// - setVideoPath(url) / add(video) set the source; then, posted on the main looper: "error" (with
//   an "error" Throwable) when the video has no URL, else "didSetSource" ("video"). Its default
//   handling (skipped when a listener calls preventDefault, e.g. to request ads first and emit the
//   event again later) emits "videoDurationChanged" ("duration" in ms), calls the
//   OnPreparedListener (with a null MediaPlayer) and emits "didSetVideo" ("video").
// - start() emits "play"; its default handling plays: "didPlay", then every 500 ms of looper time
//   "progress" ("playheadPosition", "duration") until the end, which emits "completed" and moves
//   on to the next added video, if any. A start() before the source is set plays once it is.
// - pause() emits "pause" then "didPause"; stopPlayback() emits "stop" then "didStop" and rewinds;
//   seekTo(ms) emits "seekTo" ("seekPosition") then "didSeekTo" ("seekPosition", clamped).
// play, pause, stop and seekTo are carried out by @Default listeners, so a listener that calls
// preventDefault() on the request event (e.g. while ads hold the player) cancels it.
// Like the stock media controller, a play/pause button (the view's child) shows until
// setMediaController(null) removes it.
package com.brightcove.player.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;

import com.brightcove.player.event.Default;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.model.Video;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseVideoView extends FrameLayout {
    static final int PROGRESS_INTERVAL_MS = 500;

    private final EventEmitter eventEmitter = new EventEmitter();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Video> videos = new ArrayList<>();
    private final Runnable progressTick = this::onProgressTick;

    private final ImageView mediaController;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private Video currentVideo;
    private boolean prepared;
    private boolean playing;
    private boolean playWhenReady;
    private volatile int duration = -1;
    private volatile int position;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mediaController = new ImageView(context);
        mediaController.setImageResource(android.R.drawable.ic_media_play);
        mediaController.setOnClickListener(view -> {
            if (playing) {
                pause();
            } else {
                start();
            }
        });
        addView(mediaController, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        eventEmitter.on("didSetSource", new EventListener() {
            @Override
            @Default
            public void processEvent(Event event) {
                onDidSetSource(event);
            }
        });
        eventEmitter.on("play", new EventListener() {
            @Override
            @Default
            public void processEvent(Event event) {
                play();
            }
        });
        eventEmitter.on("pause", new EventListener() {
            @Override
            @Default
            public void processEvent(Event event) {
                playWhenReady = false;
                if (playing) {
                    halt();
                    eventEmitter.emit("didPause", videoProperties());
                }
            }
        });
        eventEmitter.on("stop", new EventListener() {
            @Override
            @Default
            public void processEvent(Event event) {
                playWhenReady = false;
                halt();
                position = 0;
                eventEmitter.emit("didStop", videoProperties());
            }
        });
        eventEmitter.on("seekTo", new EventListener() {
            @Override
            @Default
            public void processEvent(Event event) {
                position = Math.max(0, Math.min(event.getIntegerProperty("seekPosition"), Math.max(duration, 0)));
                Map<String, Object> properties = videoProperties();
                properties.put("seekPosition", position);
                eventEmitter.emit("didSeekTo", properties);
            }
        });
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
        this.onPreparedListener = onPreparedListener;
    }

    /** Null removes the play/pause button; the stand-in has no other controller to show. */
    public void setMediaController(MediaController mediaController) {
        if (mediaController == null) {
            removeView(this.mediaController);
        }
    }

    /** Replaces whatever was set or added with the video at this path. */
    public void setVideoPath(String path) {
        videos.clear();
        add(Video.createVideo(path));
    }

    /** Adds the video to the play list; the first one becomes the source. */
    public void add(Video video) {
        videos.add(video);
        if (videos.size() == 1) {
            setSource(video);
        }
    }

    public void start() {
        eventEmitter.emit("play", videoProperties());
    }

    public void pause() {
        eventEmitter.emit("pause", videoProperties());
    }

    public void stopPlayback() {
        eventEmitter.emit("stop", videoProperties());
    }

    public void seekTo(int msec) {
        Map<String, Object> properties = videoProperties();
        properties.put("seekPosition", msec);
        eventEmitter.emit("seekTo", properties);
    }

    /** In ms; -1 while no video is set. */
    public int getDuration() {
        return duration;
    }

    /** In ms. */
    public int getCurrentPosition() {
        return position;
    }

    private void setSource(final Video video) {
        halt();
        currentVideo = video;
        prepared = false;
        position = 0;
        duration = video.getDuration();
        handler.post(() -> {
            if (video != currentVideo) {
                return;
            }
            String url = video.getUrl();
            Map<String, Object> properties = videoProperties();
            if (url == null || url.trim().isEmpty()) {
                properties.put("error", new IllegalArgumentException("The video has no URL: " + video));
                eventEmitter.emit("error", properties);
            } else {
                properties.put("source", url);
                eventEmitter.emit("didSetSource", properties);
            }
        });
    }

    private void onDidSetSource(Event event) {
        if (event.properties.get("video") != currentVideo || prepared) {
            return;
        }
        prepared = true;
        Map<String, Object> properties = videoProperties();
        properties.put("duration", duration);
        eventEmitter.emit("videoDurationChanged", properties);
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(null);
        }
        eventEmitter.emit("didSetVideo", videoProperties());
        if (playWhenReady) {
            play();
        }
    }

    private void play() {
        if (currentVideo == null || !prepared) {
            playWhenReady = true;
            return;
        }
        playWhenReady = false;
        if (playing) {
            return;
        }
        if (position >= duration) {
            position = 0;
        }
        playing = true;
        mediaController.setImageResource(android.R.drawable.ic_media_pause);
        Map<String, Object> properties = videoProperties();
        properties.put("playheadPosition", position);
        eventEmitter.emit("didPlay", properties);
        handler.postDelayed(progressTick, PROGRESS_INTERVAL_MS);
    }

    private void onProgressTick() {
        if (!playing) {
            return;
        }
        position = Math.min(position + PROGRESS_INTERVAL_MS, duration);
        Map<String, Object> properties = videoProperties();
        properties.put("playheadPosition", position);
        properties.put("duration", duration);
        eventEmitter.emit("progress", properties);
        if (!playing) {
            return;
        }
        if (position < duration) {
            handler.postDelayed(progressTick, PROGRESS_INTERVAL_MS);
            return;
        }
        halt();
        eventEmitter.emit("completed", videoProperties());
        int index = videos.indexOf(currentVideo);
        if (index >= 0 && index + 1 < videos.size()) {
            playWhenReady = true;
            setSource(videos.get(index + 1));
        }
    }

    private void halt() {
        playing = false;
        mediaController.setImageResource(android.R.drawable.ic_media_play);
        handler.removeCallbacks(progressTick);
    }

    private Map<String, Object> videoProperties() {
        Map<String, Object> properties = new HashMap<>();
        properties.put("video", currentVideo);
        return properties;
    }
}
