/*
 * Hosts the Brightcove video view, passes its player events to VideoPlayerViewModel and starts,
 * pauses, stops or seeks playback when asked. onCreateView inflates the layout, binds the ad
 * container and sets the base class's video view; onActivityCreated then fetches the view model
 * from VideoActivity and registers the event listeners in init. Ad break starts and completions
 * are paired through two flags, and a repeated "completed" event is held back from the view model.
 * initFreeWheel optionally attaches a FreeWheel ad controller, and progress() polls the playback
 * position every 500 ms.
 */
package com.veltavo.fusionr.kids.prototype.ui.video_player;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brightcove.freewheel.controller.FreeWheelController;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.event.ListensFor;
import com.brightcove.player.model.Video;
import com.brightcove.player.view.BaseVideoView;
import com.brightcove.player.view.BrightcovePlayerFragment;
import com.veltavo.fusionr.kids.prototype.R;

import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.Validate;

import rx.Observable;

import timber.log.Timber;

import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IConstants;

@ListensFor(events = {
        "didSetVideo",
        "freewheelWillSubmitAdRequest",
        "adBreakStarted",
        "completed",
        "adBreakCompleted",
        "fragmentDestroyed"
})
@Emits(events = "")
public class VideoPlayerFragment extends BrightcovePlayerFragment {

    // Poll period for progress(), which gives two position readings per second.
    private static final int UPDATE_TIMER_MS = 500;

    private VideoPlayerViewModel videoPlayerViewModel;

    @BindView(R.id.ad_view)
    FrameLayout adView;

    private Unbinder unbinder;

    private FreeWheelController freeWheelController;

    // Number of "completed" events let through to the view model; hasRunOnCompleted only moves it
    // from 0 to 1.
    private int hasCompletedCount = 0;

    private boolean wasCompletedOnce = false;

    // True between an adBreakStarted and the adBreakCompleted that pairs with it.
    private boolean startReceivedFirst;

    // Set when an adBreakCompleted arrives with no start before it; from then on every
    // adBreakStarted is ignored for the fragment's lifetime.
    private boolean thisIsFucked;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_video_player, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The base class's brightcoveVideoView is taken from this layout before super.onCreateView
        // runs; the view the super call returns is discarded and this layout is returned instead.
        brightcoveVideoView = (BaseVideoView) view.findViewById(R.id.video_view);

        super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        videoPlayerViewModel = ((VideoActivity) getActivity()).videoPlayerViewModel;
        // Throws NullPointerException before init registers listeners if the activity has no view
        // model; a host that is not a VideoActivity already fails at the cast above.
        Validate.notNull(((VideoActivity) getActivity()).videoPlayerViewModel);

        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Runs after super; clears adView and ends the binding.
        unbinder.unbind();
    }

    private void init() {
        brightcoveVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Timber.v("onPrepared");
                videoPlayerViewModel.onVideoPlayerPrepared();
            }
        });
        // No Android MediaController is attached to the video view.
        brightcoveVideoView.setMediaController((MediaController) null);

        final EventEmitter eventEmitter = brightcoveVideoView.getEventEmitter();

        // Every event goes to the view model, including the types that also have their own
        // listeners below, except a "completed" event after the first.
        eventEmitter.on("*", new EventListener() {
            @Override
            public void processEvent(Event event) {
                Timber.v("event.getType(): " + event.getType());
                if (!hasRunOnCompleted(event)) {
                    videoPlayerViewModel.onPlayerEvent(event);
                }
            }
        });
        // Makes visible the view that setUrlForVideo hid, once playback actually begins.
        eventEmitter.on("didPlay", new EventListener() {
            @Override
            public void processEvent(Event event) {
                brightcoveVideoView.setVisibility(View.VISIBLE);
            }
        });
        eventEmitter.on("adBreakStarted", new EventListener() {
            @Override
            public void processEvent(Event event) {
                if (thisIsFucked) {
                    return;
                }
                startReceivedFirst = true;
                videoPlayerViewModel.setAdsPlaying(true);
                // Reads the played ad slots from freeWheelController, which only initFreeWheel
                // creates.
                videoPlayerViewModel.onAdBreakStarted(freeWheelController.getAdCuePointComponent().getPlayedSlots());
            }
        });
        eventEmitter.on("adBreakCompleted", new EventListener() {
            @Override
            public void processEvent(Event event) {
                // Trace: start then complete reports both and resets the flag; a complete with no
                // start reports nothing and sets thisIsFucked, so later starts are dropped.
                if (startReceivedFirst) {
                    videoPlayerViewModel.setAdsPlaying(false);
                    videoPlayerViewModel.onAdBreakCompleted();
                    startReceivedFirst = false;
                } else {
                    // A completion arrived without a matching start: ignore later ad break starts
                    thisIsFucked = true;
                }
            }
        });
        eventEmitter.on("completed", new EventListener() {
            @Override
            public void processEvent(Event event) {
                videoPlayerViewModel.setPlaybackState(VideoPlaybackState.COMPLETED);
            }
        });
        eventEmitter.on("fragmentStopped", new EventListener() {
            @Override
            public void processEvent(Event event) {
                brightcoveVideoView.stopPlayback();
            }
        });
        eventEmitter.on("fragmentDestroyed", new EventListener() {
            @Override
            public void processEvent(Event event) {
                // off() with no arguments removes every listener on this emitter, including the
                // ones registered above.
                eventEmitter.off();
            }
        });
        eventEmitter.on("didSetVideo", new EventListener() {
            @Override
            public void processEvent(Event event) {
                final int duration = brightcoveVideoView.getDuration();
                Timber.d("onPlayerEvent %s, duration = %d", event.getType(), duration);
                // A duration of 0 or less, not yet known, is not reported.
                if (duration > 0) {
                    videoPlayerViewModel.setVideoDuration(duration);
                }
                // Reports two states back to back: INITIALIZED, then PLAYING.
                videoPlayerViewModel.setPlaybackState(VideoPlaybackState.INITIALIZED);
                videoPlayerViewModel.setPlaybackState(VideoPlaybackState.PLAYING);
            }
        });
    }

    /**
     * Lets the first COMPLETED event through and flags every later one.
     *
     * @param event -- Brightcove Event
     * @return true if the event is a COMPLETED event that was already handled once
     */
    boolean hasRunOnCompleted(Event event) {
        // Trace: first "completed" moves the count 0 to 1 and returns false; any later "completed"
        // returns true; other event types always return false.
        boolean hasCompletedBeyondMax = false;
        if (event.getType().equals("completed") && hasCompletedCount == 0) {
            Timber.v("processing EventType.COMPLETED");
            hasCompletedCount++;
        } else if (event.getType().equals("completed")) {
            Timber.v("flagging EventType.COMPLETED already run");
            hasCompletedBeyondMax = true;
        }
        return hasCompletedBeyondMax;
    }

    /**
     * Sets up the FreeWheel ad controller on the video view's event emitter when the video has a FreeWheel ID
     */
    public void initFreeWheel(Activity activity, VideoDetails videoDetails) {
        // Without an id no controller is made, so freeWheelController stays null.
        if (videoDetails.getFreeWheelId() == null) {
            Timber.d("No free wheel ID provided for video");
            return;
        }

        freeWheelController = new FreeWheelController(activity, adView, brightcoveVideoView.getEventEmitter());
        freeWheelController.setAdURL(videoDetails.getFreewheelConfiguration().getServerURL());
        freeWheelController.setAdNetworkId(videoDetails.getFreewheelConfiguration().getNetworkId());
        freeWheelController.setProfile(videoDetails.getFreewheelConfiguration().getAndroidPlayerProfile());
        freeWheelController.setSiteSectionId(videoDetails.getFreewheelConfiguration().getAndroidSiteSectionId());
        brightcoveVideoView.getEventEmitter().on("freewheelWillSubmitAdRequest", new EventListener() {
            @Override
            public void processEvent(Event event) {
                Video video = (Video) event.properties.get("video");
                IAdContext ctx = (IAdContext) event.properties.get("adContextKey");
                IConstants constants = ctx.getConstants();
                // Video duration comes in milliseconds and is divided by 1000, so 125000 becomes
                // 125 seconds; the random argument is floored from [0, 1) times Integer.MAX_VALUE
                // and lies between 0 and Integer.MAX_VALUE - 1.
                ctx.setVideoAsset(
                        videoDetails.getFreeWheelId(),
                        video.getDuration() / 1000,
                        null,
                        constants.VIDEO_ASSET_AUTO_PLAY_TYPE_ATTENDED(),
                        (int) Math.floor(Math.random() * Integer.MAX_VALUE),
                        0,
                        constants.ID_TYPE_CUSTOM(),
                        0,
                        constants.VIDEO_ASSET_DURATION_TYPE_EXACT());
            }
        });
        // Enabled only after the ad settings and the ad request listener are in place.
        freeWheelController.enable();
    }

    public Observable<Integer> progress() {
        // Emits on RxJava's default interval scheduler, first after 500 ms; ticks while the view
        // is null are skipped, and the others map to the current position in milliseconds.
        return Observable.interval(UPDATE_TIMER_MS, TimeUnit.MILLISECONDS)
                .filter(ignored -> brightcoveVideoView != null)
                .map(ignored -> brightcoveVideoView.getCurrentPosition());
    }

    public void setPlaybackState(VideoPlaybackState videoPlaybackState) {
        // INITIAL, INITIALIZED and COMPLETED have no case and leave the video view as it is.
        switch (videoPlaybackState) {
            case STOPPED :
            case ENCOUNTERED_ERROR :
                if (brightcoveVideoView != null) {
                    brightcoveVideoView.stopPlayback();
                }
                break;
            case PLAYING :
                if (brightcoveVideoView != null) {
                    brightcoveVideoView.start();
                }
                break;
            case PAUSED :
                if (brightcoveVideoView != null) {
                    brightcoveVideoView.pause();
                }
                break;
        }
    }

    public void setUrlForVideo(String url) {
        // Stays hidden until the "didPlay" listener makes it visible again.
        brightcoveVideoView.setVisibility(View.INVISIBLE);

        brightcoveVideoView.setVideoPath(url);
    }

    public void seekTo(int msec) {
        // Position is in milliseconds.
        brightcoveVideoView.seekTo(msec);
    }
}
