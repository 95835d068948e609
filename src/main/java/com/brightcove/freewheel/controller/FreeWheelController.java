package com.brightcove.freewheel.controller;

import android.app.Activity;
import android.util.Log;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.brightcove.freewheel.cuepoint.AdCuePointComponent;
import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Default;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.event.ListensFor;
import com.brightcove.player.model.Video;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.freewheel.ad.AdManager;
import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IAdManager;
import tv.freewheel.ad.interfaces.IConstants;
import tv.freewheel.ad.interfaces.IEvent;
import tv.freewheel.ad.interfaces.IEventListener;
import tv.freewheel.ad.interfaces.ISlot;

@Emits(events = { "didSetSource",
                  "play",
                  "registerPlugin",
                  "didLoadAdManager",
                  "freewheelDidSubmitAdRequest",
                  "freewheelLock",
                  "freewheelShowDisplayAd",
                  "freewheelUnlock",
                  "freewheelWillSubmitAdRequest" })
@ListensFor(events = { "completed",
                       "didPause",
                       "didPlay",
                       "didSetSource",
                       "stop",
                       "videoDurationChanged",
                       "didLoadAdManager",
                       "freewheelLock",
                       "freewheelUnlock",
                       "freewheelWillSubmitAdRequest" })
public class FreeWheelController extends AbstractComponent {

    // Debug
    private final static String TAG = FreeWheelController.class.getSimpleName();

    public static final String AD_CONTEXT_KEY = "adContextKey";
    public static final String AD_SLOTS_KEY = "adSlotsKey";

    private IAdManager adManager;
    private IAdContext currentContext;

    private Video currentVideo;
    private int videoDuration;

    private String adUrl;
    private int adNetworkId = -1;

    private String profile;
    private String siteSectionId;

    private SurfaceView surfaceView;
    private FrameLayout frameLayout;

    private AdCuePointComponent cuePointComponent;

    private Activity activity;
    private boolean active;

    private boolean adRequestingEnabled;

    // Passed to submitRequest in seconds.
    private double submissionTimeout = 30.0d;  //Default of 30 seconds.

    private IConstants constants;

    /**
     * SurfaceView used as the video display.
     * @param activity
     * @param surfaceView
     * @param eventEmitter
     * @deprecated Use {@link #FreeWheelController(Activity, FrameLayout, EventEmitter)} instead.
     */
    @Deprecated
    public FreeWheelController(Activity activity, SurfaceView surfaceView, EventEmitter eventEmitter) {
        super(eventEmitter, FreeWheelController.class);
        this.surfaceView = surfaceView;
        initialize(activity);
    }

    /**
     * SurfaceView used as the video display.
     *
     * @param activity
     * @param surfaceView
     * @param eventEmitter
     * @param adManager
     *
     * @deprecated Use {@link #FreeWheelController(Activity, FrameLayout, EventEmitter, IAdManager)} instead.
     */
    @Deprecated
    public FreeWheelController(Activity activity, SurfaceView surfaceView, EventEmitter eventEmitter, IAdManager adManager) {
        super(eventEmitter, FreeWheelController.class);
        this.surfaceView = surfaceView;
        setAdManager(adManager);
        initialize(activity);
    }

    /**
     * FrameLayout for ad container.
     * @param activity
     * @param frameLayout
     * @param eventEmitter
     */
    public FreeWheelController(Activity activity, FrameLayout frameLayout, EventEmitter eventEmitter) {
        super(eventEmitter, FreeWheelController.class);
        this.frameLayout = frameLayout;
        initialize(activity);
    }

    /**
     * FrameLayout for ad container.
     * @param activity
     * @param frameLayout
     * @param eventEmitter
     * @param adManager
     */
    public FreeWheelController(Activity activity, FrameLayout frameLayout, EventEmitter eventEmitter, IAdManager adManager) {
        super(eventEmitter, FreeWheelController.class);
        this.frameLayout = frameLayout;
        setAdManager(adManager);
        initialize(activity);
    }

    private void initialize(Activity activity) {
        this.activity = activity;
        cuePointComponent = new AdCuePointComponent(eventEmitter);
        active = false;
        Map<String, Object> props = new HashMap<>();
        // Registers this component under the plugin name "freewheel" as soon as it is constructed.
        props.put("pluginName", "freewheel");
        eventEmitter.emit("registerPlugin", props);
    }

    /**
     * Sets the submission time out for ad requests.
     * @param submissionTimeout value in seconds for the submission to timeout defaults to 30s.
     */
    public void setSubmissionTimeout(double submissionTimeout) {
        this.submissionTimeout = submissionTimeout;
    }

    /**
     * Set the AdManager instance that will handle the ad requests.
     * If it's not set then a new one will be created when enable() is called.
     * @param adManager
     */
    public void setAdManager(IAdManager adManager) {
        this.adManager = adManager;
    }

    public IAdManager getAdManager() {
        return adManager;
    }

    /**
     * The FreeWheel AdManager URL.
     * @param adManagerURL
     * @deprecated This is not used anymore in the SDK. Please do not set this.
     */
    @Deprecated
    public void setAdManagerURL(String adManagerURL) {
    }

    /**
     * The FreeWheel AdURL. This should be set before calling enable()
     * @param adURL
     */
    public void setAdURL(String adURL) {
        this.adUrl = adURL;
    }

    /**
     * The FreeWheel AdNetwork ID. This should be set before calling enable()
     * @param networkId
     */
    public void setAdNetworkId(int networkId) {
        this.adNetworkId = networkId;
    }

    /**
     * Optional player profile ID. This should be set to a valid Freewheel player profile ID before calling enable()
     * @param profile
     */
    public void setProfile(String profile) {
        this.profile = profile;
    }

    /**
     * Optional site section ID. This should be set to a valid Freewheel site section ID before calling enable()
     * @param siteSectionId
     */
    public void setSiteSectionId(String siteSectionId) {
        this.siteSectionId = siteSectionId;
    }

    public Video getCurrentVideo() {
        return currentVideo;
    }

    public IAdContext getCurrentContext() {
        return currentContext;
    }

    public AdCuePointComponent getAdCuePointComponent() {
        return cuePointComponent;
    }

    /**
     * Enable the component. It starts listening for the DID_SET_SOURCE events, creates the
     * FreeWheel AdManager if none was set, and handles the events by requesting the Ads to
     * FreeWheel and registering the CuePoints (if there are any Ads for the given Video).
     */
    public void enable() {
        // Removing first keeps repeated enable() calls from registering the listeners twice.
        removeListeners();
        addListeners();
        active = true;
        adRequestingEnabled = true;

        if (adManager == null) {
            Log.i(TAG, "No existing AdManager found, creating a new one");
            // -1 is the "not set" value for the network ID. The listeners are already registered
            // and active is already true before this check can throw.
            if (adUrl != null && adNetworkId != -1) {
                adManager = AdManager.getInstance(activity.getApplicationContext());
                adManager.setServer(adUrl);
                adManager.setNetwork(adNetworkId);
                eventEmitter.emit("didLoadAdManager");
            } else {
                throw new IllegalArgumentException("The FreeWheel Ad URL and Network ID" +
                        " should be set before enabling.");
            }
        }
    }

    /**
     * Disable the controller. It stops listening for the DID_SET_SOURCE event.
     */
    public void disable() {
        // Also disables the cue point component so ad cue points stop firing while the controller
        // is off.
        removeListeners();
        active = false;
        cuePointComponent.disable();
    }

    public boolean isActive() {
        return active;
    }

    public void setAdRequestingEnabled(boolean adRequestingEnabled) {
        this.adRequestingEnabled = adRequestingEnabled;
    }

    public boolean isAdRequestingEnabled() {
        return adRequestingEnabled;
    }

    private int randomId() {
        // Math.random() is below 1, so the result is always in the range 0 to Integer.MAX_VALUE -
        // 1.
        return (int) Math.floor(Integer.MAX_VALUE * Math.random());
    }

    private void addListeners() {
        addListener("didSetSource", new OnDidSetSourceListener());
        addListener("didPause", new EventListener() {
            @Override
            public void processEvent(Event event) {
                // The constants are null until the first context is built. Play state changes that
                // arrive earlier are ignored.
                if(constants != null) setVideoState(constants.VIDEO_STATE_PAUSED());
            }
        });
        addListener("didPlay", new EventListener() {
            @Override
            public void processEvent(Event event) {
                if(constants != null) setVideoState(constants.VIDEO_STATE_PLAYING());
            }
        });
        addListener("completed", new EventListener() {
            @Override
            public void processEvent(Event event) {
                if(constants != null) setVideoState(constants.VIDEO_STATE_COMPLETED());
            }
        });
        addListener("freewheelWillSubmitAdRequest", new OnPreparedToSubmitAdRequestListener());
        addListener("videoDurationChanged", new EventListener() {
            @Override
            public void processEvent(Event event) {
                videoDuration = event.getIntegerProperty("duration");
            }
        });
    }

    private void showDisplayAds(List<ISlot> slots) {
        Map<String,Object> properties = new HashMap<>();
        // The cast needs an ArrayList. The only caller builds one.
        properties.put(AD_SLOTS_KEY,(ArrayList<ISlot>)slots);
        eventEmitter.emit("freewheelShowDisplayAd", properties);
    }

    private void setVideoState(int state) {
        if (currentContext != null) {
            currentContext.setVideoState(state);
        }
    }

    private void registerVideoDisplay(IAdContext adContext) {
        // The FrameLayout takes priority. The SurfaceView is only set by the deprecated
        // constructors.
        if (frameLayout != null) {
            adContext.registerVideoDisplayBase(frameLayout);
        } else {
            adContext.registerVideoDisplay(surfaceView);
        }
    }

    // Sets up a context with no triggering event, so nothing is re-emitted when the request
    // completes.
    public void setupContext() {
        setupContextForEvent(null);
    }

    private void setupContextForEvent(final Event originalEvent) {
        Log.v(TAG, "setupContext");

        // A duration of 0 or less means it isn't known yet. Setup re-runs once on the next
        // videoDurationChanged event, keeping the original event so it can still be re-emitted
        // later.
        if (videoDuration <= 0 ) {
            //Must wait for the video duration to come in to continue set up.
            eventEmitter.once("videoDurationChanged", new EventListener() {
                @Override
                public void processEvent(Event event) {
                    setupContextForEvent(originalEvent);
                }
            });
            return;
        }

        // Every call builds a fresh context. It becomes currentContext only after its request
        // succeeds.
        IAdContext context = adManager.newContext();

        // Stored so the play, pause and completed listeners can map player events to ad video
        // states.
        constants = context.getConstants();
        context.setActivity(activity);
        registerVideoDisplay(context);
        context.setProfile(profile, null, null, null);
        // The random IDs give each context its own custom IDs for the site section and the video
        // asset.
        context.setSiteSection(siteSectionId, randomId(), 0, constants.ID_TYPE_CUSTOM(), 0);
        //OnPreparedToSubmitAdRequestListener will handle continuing the flow.

        // The video duration is in miliseconds so we should update it to seconds
        int videoDurationInSeconds = videoDuration / 1000;

        context.setVideoAsset(currentVideo.getId(),
              videoDurationInSeconds,
              null,
              constants.VIDEO_ASSET_AUTO_PLAY_TYPE_ATTENDED(),
              randomId(),
              0,
              constants.ID_TYPE_CUSTOM(),
              0, constants.VIDEO_ASSET_DURATION_TYPE_EXACT());

        HashMap<String,Object> props = new HashMap<>();
        props.put(AD_CONTEXT_KEY, context);
        props.put("video", currentVideo);
        props.put("original", originalEvent);

        eventEmitter.emit("freewheelWillSubmitAdRequest", props);
    }

    private class OnPreparedToSubmitAdRequestListener implements EventListener {

        @Override
        @Default
        public void processEvent(Event event) {

            final IAdContext adContext = (IAdContext)event.properties.get(AD_CONTEXT_KEY);
            final Event originalEvent = (Event)event.properties.get("original");//May be null
            // Without a context, no request is made. The held-back event is re-emitted so the
            // player isn't left waiting.
            if (adContext == null) {
                Log.w(TAG, "No context found, returning control");
                if (originalEvent != null) {
                    eventEmitter.emit(originalEvent.getType(), originalEvent.properties);
                }
                return;
            }

            adContext.addEventListener(adContext.getConstants().EVENT_REQUEST_COMPLETE(), new IEventListener() {
                @Override
                public void run(IEvent adEvent) {
                    Map<String, Object> adEventData = new HashMap<>();
                    // The success flag is compared as the string form of its value. Only a
                    // successful request sets currentContext. On failure, currentContext is cleared
                    // and the emitted data has no context key.
                    if (adEvent.getData().containsKey(adContext.getConstants().INFO_KEY_SUCCESS()) &&
                            Boolean.valueOf(adEvent.getData().get(adContext.getConstants().INFO_KEY_SUCCESS()).toString())) {
                        Log.d(TAG, "Request completed Successfully");
                        currentContext = adContext;
                        adEventData.put(AD_CONTEXT_KEY, adContext);
                    } else {
                        Log.w(TAG, "Ad data Request Failed:");
                        Log.w(TAG, adEvent.getData().toString());
                        currentContext = null;
                        cuePointComponent.disable();
                    }
                    eventEmitter.emit("freewheelDidSubmitAdRequest", adEventData);

                    if (currentContext != null) {
                        // Clears cue points from any earlier context before adding the ones for
                        // this context.
                        cuePointComponent.disable(); //Reset instead of hanging on to the old ones
                        cuePointComponent.addCuePoints(currentContext);
                        cuePointComponent.enable();
                        // show site section and video player slots
                        List<ISlot> slots = new ArrayList<>();
                        ArrayList<ISlot> sslotNonTemporalSlots = currentContext.getSiteSectionNonTemporalSlots();
                        if(sslotNonTemporalSlots != null)
                            slots.addAll(sslotNonTemporalSlots);
                        ArrayList<ISlot> vplayerNonTemporalSlots = currentContext.getVideoPlayerNonTemporalSlots();
                        if(vplayerNonTemporalSlots != null)
                            slots.addAll(vplayerNonTemporalSlots);
                        if (!slots.isEmpty()) {
                            showDisplayAds(slots);
                        }
                    }
                    // The event is null when setup was started through setupContext(). In that
                    // case there is nothing to hand back.
                    if (originalEvent != null) {
                        eventEmitter.emit(originalEvent.getType(), originalEvent.properties);
                    }
                }
            });
            adContext.submitRequest(submissionTimeout);
        }
    }

    private class OnDidSetSourceListener implements EventListener {
        @Override
        public void processEvent(final Event event) {
            if (!adRequestingEnabled) return;

            Video video = (Video)event.properties.get("video");
            // Skips with no ad request: a missing video, the video already current, videos whose
            // "economics" property is "FREE", and events already routed through this controller.
            if ((video == null)
                    || video.equals(currentVideo)
                    ||("FREE".equals(video.getProperties().get("economics")))
                    || (event.properties.containsKey("handledByFreeWheel"))) {
                event.properties.remove("handledByFreeWheel");
                return;
            }

            // Holds back the source change until the ad request completes. The request-complete
            // handler re-emits this event on both success and failure, so playback setup resumes
            // either way.
            event.preventDefault();
            event.stopPropagation();

            // The key's presence, not its value, is the marker. When this same event is re-emitted
            // after the ad request finishes, the check above sees the key, removes it and lets the
            // event pass through, so the video isn't intercepted twice.
            event.properties.put("handledByFreeWheel", null);
            currentVideo = video;

            // A video duration of 0 means unknown. In that case, the value from
            // videoDurationChanged is used instead.
            videoDuration = video.getDuration();

            if (adManager == null) {
                // Without an AdManager, setup waits for enable() to create one and emit
                // didLoadAdManager. If the AdManager is still null when that event arrives, no
                // context is set up.
                eventEmitter.once("didLoadAdManager", new EventListener() {
                    @Override
                    public void processEvent(Event adManagerLoadedEvent) {
                        if (adManager != null) {
                            setupContextForEvent(event);
                        }
                    }
                });
            } else {
                setupContextForEvent(event);
            }
        }
    }
}
