package com.brightcove.freewheel.cuepoint;

import android.support.annotation.Nullable;
import android.util.Log;

import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Default;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.event.ListensFor;
import com.brightcove.player.model.CuePoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IAdInstance;
import tv.freewheel.ad.interfaces.IEvent;
import tv.freewheel.ad.interfaces.IEventListener;
import tv.freewheel.ad.interfaces.ISlot;

/**
 * This component manages ad playback using the FreeWheel adapter, and integrates ad playback with
 * system cue points.  It maintains the state of whether the app is
 * currently playing an ad so that it can stop and start content video playback as required.
 */
@Emits(events = {
        "adBreakCompleted",
        "adBreakStarted",
        "adCompleted",
        "adError",
        "adPaused",
        "adProgress",
        "adResumed",
        "adStarted",
        "play",
        "setCuePoints",
        "willInterruptContent",
        "willResumeContent",
        "freewheelLock",
        "freewheelUnlock"
})
@ListensFor(events = {
        "completed",
        "cuePoint",
        "didInterruptContent",
        "didResumeContent",
        "play",
        "seekTo"
})
public class AdCuePointComponent extends AbstractComponent {

    private static final String LOG_TAG = AdCuePointComponent.class.getSimpleName();

    /**
     * Event property indicating whether played slots should be cleared.
     */
    public static final String CLEAR_PLAYED_SLOTS = "clearPlayedSlots";

    /**
     * Event property indicating the ad slot custom ID
     */
    public static final String CUSTOM_ID = "customId";

    /**
     * Event property indicating the ISlot
     */
    public static final String SLOT = "slot";

    /**
     * Event property indicating the type of ISlot as a String (linear or non-linear)
     */
    public static final String TYPE = "type";

    /**
     * Indicates a linear ad slot type in the AD_STARTED and AD_COMPLETED events
     */
    public static final String LINEAR = "linear";

    /**
     * Indicates a non-linear ad slot type in the AD_STARTED and AD_COMPLETED events
     */
    public static final String NONLINEAR = "non-linear";

    // Filled by addCuePoints and drained while the pre-rolls play.
    private List<ISlot> preRollSlots;
    // Filled by addCuePoints and drained while the post-rolls play.
    private List<ISlot> postRollSlots;
    /** The list of ad slots to play currently. */
    private List<ISlot> currentVideoAdSlots;
    /** The list of already played ad slots. */
    private List<ISlot> playedSlots;
    /** Whether the content has played through to completion. */
    private boolean contentCompleted;
    /** The original event that triggered the cue point, used to resume content after ads. */
    private Event originalEvent;
    /** Flag indicating that the Freewheel integration currently has control of the player. */
    private boolean locked = false;
    /** The FreeWheel ad context. */
    private IAdContext adContext;

    // Emits adStarted with the custom ID, the slot, its type and, when available, the first ad ID.
    IEventListener slotStartedListener = new IEventListener() {
        @Override
        public void run(IEvent event) {
            Map<String,Object> properties = new HashMap<String,Object>();
            String customId = (String) event.getData().get(adContext.getConstants().INFO_KEY_CUSTOM_ID());
            properties.put(CUSTOM_ID, customId);
            ISlot slot = adContext.getSlotByCustomId(customId);
            properties.put(SLOT, slot);
            // Only pre-roll, mid-roll and post-roll classes count as linear. Pause mid-roll and
            // overlay slots are reported as non-linear.
            if (isLinearSlot(slot)) {
                properties.put(TYPE, LINEAR);
            } else {
                properties.put(TYPE, NONLINEAR);
            }

            // Only the first ad instance's ID is reported. The "adId" key is absent when the slot
            // has no instances.
            List<IAdInstance> instances = slot.getAdInstances();
            if ((instances != null) && !instances.isEmpty()) {
                String adId = instances.get(0).getAdId();
                properties.put("adId", adId);
            }

            eventEmitter.emit("adStarted", properties);
        }
    };

    // Emits adCompleted with the same properties as adStarted, then continues or ends a linear
    // break.
    IEventListener slotEndedListener = new IEventListener() {
        @Override
        public void run(IEvent event) {
            Map<String,Object> properties = new HashMap<String,Object>();
            String customId = (String) event.getData().get(adContext.getConstants().INFO_KEY_CUSTOM_ID());
            properties.put(CUSTOM_ID, customId);
            ISlot slot = adContext.getSlotByCustomId(customId);
            properties.put(SLOT, slot);
            boolean linear = isLinearSlot(slot);
            if (linear) {
                properties.put(TYPE, LINEAR);
            } else {
                properties.put(TYPE, NONLINEAR);
            }

            List<IAdInstance> instances = slot.getAdInstances();
            if ((instances != null) && !instances.isEmpty()) {
                String adId = instances.get(0).getAdId();
                properties.put("adId", adId);
            }

            eventEmitter.emit("adCompleted", properties);
            // Only linear slot endings advance the break. Non-linear slots end without playing the
            // next slot or restoring content.
            if (linear) {
                if ((currentVideoAdSlots != null) && !currentVideoAdSlots.isEmpty()) {
                    playNextSlot();
                } else {
                    restoreMainVideo();
                }
            }
        }
    };

    /**
     * Constructs an instance of this component to listen for events and facilitate ad play back as
     * required.
     * @param emitter the emitter.
     */
    public AdCuePointComponent(EventEmitter emitter) {
        super(emitter, AdCuePointComponent.class);
        preRollSlots = new ArrayList<ISlot>();
        postRollSlots = new ArrayList<ISlot>();
        playedSlots = new ArrayList<ISlot>();
    }

    public void enable() {
        addListener("completed", new OnCompletedListener());
        addListener("cuePoint", new OnCuePointListener());
        // One instance guards both play and seek, since both follow the same lock rule.
        LockEventListener lockEventListener = new LockEventListener();
        addListener("play", lockEventListener);
        addListener("seekTo", lockEventListener);
    }

    public void disable() {
        // Clears the lock without emitting freewheelUnlock.
        locked = false;
        removeListeners();
        if (adContext != null) {
            // Detaches the slot listeners attached in addCuePoints. This is skipped if no ad
            // context was ever set.
            adContext.removeEventListener(adContext.getConstants().EVENT_SLOT_STARTED(), slotStartedListener);
            adContext.removeEventListener(adContext.getConstants().EVENT_SLOT_ENDED(), slotEndedListener);
        }
    }

    /**
     * @return the preRollSlots
     */
    public List<ISlot> getPreRollSlots() {
        return preRollSlots;
    }

    /**
     * @return the postRollSlots
     */
    public List<ISlot> getPostRollSlots() {
        return postRollSlots;
    }

    /**
     * @return the currentVideoAdSlots that are/will be playing
     */
    public List<ISlot> getCurrentVideoAdSlots() {
        return currentVideoAdSlots;
    }

    /**
     * @return the playedSlots that have played.
     */
    public List<ISlot> getPlayedSlots() {
        return playedSlots;
    }

    /**
     * Returns the most recently played slot, which is useful for skipping ad content.
     * @return ISlot the most recently played slot, which may be null.
     */
    @Nullable
    private ISlot getLastPlayedSlot() {
        ISlot lastPlayedSlot = null;
        int index = playedSlots.size();
        if (index > 0) {
            // The last entry is the slot playNextSlot started most recently. Returns null if
            // nothing has played since the last reset.
            lastPlayedSlot = playedSlots.get(--index);
        }
        return lastPlayedSlot;
    }

    /**
     * Skip the current advertisement in the current break.
     */
    public void skipCurrentAd() {
        ISlot currentSlot = getLastPlayedSlot();
        if (currentSlot != null) {
            Log.d(LOG_TAG, "Skipping current advertisement in break: slot = " + currentSlot);
            currentSlot.skipCurrentAd();
        }
    }

    /**
     * Skip the entire ad break.
     */
    public void skipCurrentAdBreak() {
        ISlot currentSlot = getLastPlayedSlot();
        if (currentSlot != null) {
            Log.d(LOG_TAG, "Skipping all advertisements in current break: slot = " + currentSlot);
            // Stopping the slot ends every ad left in the break, unlike skipCurrentAd.
            currentSlot.stop();
        }
    }

    /** Skip the current advertisements in the current break. */
    public void skipCurrentAds() {
        // Same as skipCurrentAdBreak: stops the whole most recent slot.
        skipCurrentAdBreak();
    }

    /** Release FreeWheel's control of the player. */
    public void unlock() {
        // Guarded so freewheelUnlock is emitted only on a real locked-to-unlocked change.
        if (locked) {
            Log.d(LOG_TAG, "Releasing Control from FreeWheel!");
            locked = false;
            eventEmitter.emit("freewheelUnlock");
        }
    }

    /** Give FreeWheel control of the player. */
    public void lock() {
        // Guarded so freewheelLock is emitted only on a real unlocked-to-locked change.
        if (!locked) {
            Log.d(LOG_TAG, "Locking FreeWheel");
            locked = true;
            eventEmitter.emit("freewheelLock");
        }
    }

    /**
     * Returns true if this class is currently being handled by FreeWheel, or false otherwise.
     * @return true if this class is currently being handled by FreeWheel, or false otherwise.
     */
    public boolean isLocked() {
        return locked;
    }

    /**
     * Registers cue points with the app for recognized Freewheel temporal ad slots, as well as
     * preRoll and postRoll ad slots.
     * @param adContext the ad context.
     */
    public void addCuePoints(IAdContext adContext) {
        this.adContext = adContext;
        this.adContext.addEventListener(adContext.getConstants().EVENT_SLOT_STARTED(), slotStartedListener);
        this.adContext.addEventListener(adContext.getConstants().EVENT_SLOT_ENDED(), slotEndedListener);
        Log.d(LOG_TAG, "Creating cue points for " + adContext.getTemporalSlots() + " temporal ads");

        ArrayList<CuePoint> cuePoints = new ArrayList<CuePoint>();

        // get pre ads
        preRollSlots.clear();
        preRollSlots.addAll(adContext.getSlotsByTimePositionClass(adContext.getConstants().TIME_POSITION_CLASS_PREROLL()));
        Log.v(LOG_TAG, "preRollSlots: " + preRollSlots);

        // A pre-roll cue point is added only when at least one pre-roll slot exists.
        if (preRollSlots.size() > 0) {
            cuePoints.add(createPositionCuePoint(CuePoint.PositionType.BEFORE));
        }

        // get post ads
        postRollSlots.clear();
        postRollSlots.addAll(adContext.getSlotsByTimePositionClass(adContext.getConstants().TIME_POSITION_CLASS_POSTROLL()));
        Log.v(LOG_TAG, "postRollSlots: " + postRollSlots);

        // A post-roll cue point is added only when at least one post-roll slot exists.
        if (postRollSlots.size() > 0) {
            cuePoints.add(createPositionCuePoint(CuePoint.PositionType.AFTER));
        }

        // get pause and other midrolls
        List<ISlot> temporalSlots = new ArrayList<ISlot>(adContext.getTemporalSlots());
        int size = temporalSlots.size();
        for (int index = 0; index < size; index++) {
            ISlot slot = temporalSlots.get(index);
            // Mid-roll, pause mid-roll and overlay slots get a timed cue point in milliseconds,
            // for example 12.3456 s becomes 12346 ms. Other classes that are not pre- or post-roll
            // are only logged.
            if ((slot.getTimePositionClass() == adContext.getConstants().TIME_POSITION_CLASS_MIDROLL()) ||
                    (slot.getTimePositionClass() == adContext.getConstants().TIME_POSITION_CLASS_PAUSE_MIDROLL()) ||
                    (slot.getTimePositionClass() == adContext.getConstants().TIME_POSITION_CLASS_OVERLAY())) {
                Log.d(LOG_TAG, "*** Creating midroll cuepoint for position: " + (int)Math.round(slot.getTimePosition() * 1000));
                // the slot position is the index of the slot in the temporal slots collection
                cuePoints.add(createMidrollCuePoint((int)Math.round(slot.getTimePosition() * 1000), index));
            } else if ((slot.getTimePositionClass() != adContext.getConstants().TIME_POSITION_CLASS_PREROLL()) &&
                    (slot.getTimePositionClass() != adContext.getConstants().TIME_POSITION_CLASS_POSTROLL())) {
                // discard pre- and post-roll, we are handling them separately above
                Log.i(LOG_TAG, "Ignoring temporal slot with TimePositionClass of:" +
                        slot.getTimePositionClass());
            }
        }

        // reset played slots before emitting cue points
        playedSlots.clear();
        emitCuePoints(cuePoints);
    }

    /**
     * Returns a new CuePoint having the given type.
     * @param type the CuePoint PositionType.
     * @return CuePoint a new instance.
     */
    private CuePoint createPositionCuePoint(CuePoint.PositionType type) {
        // Position -1 marks a pre- or post-roll cue point. playTemporalAds rejects it through its
        // position > -1 check.
        return createPositionCuePoint(type, -1);
    }

    /**
     * Returns a new CuePoint having the given type and calculated position.
     * @param type the CuePoint PositionType.
     * @param position the position in the set of ad slots where the cue point slot should play.
     * @return CuePoint a new instance.
     */
    private CuePoint createPositionCuePoint(CuePoint.PositionType type, int position) {
        // add position property
        Map<String,Object> properties = createSlotPositionProperties(position);
        return new CuePoint(type, "ad", properties);
    }

    /**
     * Returns a new CuePoint for a midroll ad placement and calculated position.
     * @param positionMS the time position in milliseconds.
     * @param position the position in the set of ad slots where the cue point slot should play.
     * @return CuePoint a new instance.
     */
    private CuePoint createMidrollCuePoint(int positionMS, int position) {
        Map<String,Object> properties = createSlotPositionProperties(position);
        return new CuePoint(positionMS, "ad", properties);
    }
    /**
     * Returns a new Map of properties including the slotPosition.
     * @param position the slot position.
     * @return Map the properties containing the slotPosition.
     */
    private Map<String,Object> createSlotPositionProperties(int position) {
        // add position property
        Map<String,Object> properties = new HashMap<String,Object>();
        properties.put("slotPosition", position);
        return properties;
    }

    /**
     * Emits the give cuePoints in a SET_CUE_POINTS event.
     * @param cuePoints
     */
    private void emitCuePoints(ArrayList<CuePoint> cuePoints) {
        Map<String,Object> properties = new HashMap<String,Object>();
        properties.put("cue_points", cuePoints);
        eventEmitter.emit("setCuePoints", properties);
    }

    /**
     * Cedes player control back to the main video and app, and resumes its playback.
     */
    private void restoreMainVideo() {
        unlock();
        Log.d(LOG_TAG, "Restoring playback of main video via event: " + originalEvent);
        Map<String,Object> properties = new HashMap<String,Object>();
        // With no triggering event and content not finished, a play event is built so content
        // resumes. It is marked skipCuePoints so resuming does not fire the same cue points again.
        // After completion the "original" property stays null.
        if ((originalEvent == null) && !contentCompleted) {
            originalEvent = new Event("play");
            originalEvent.properties.put("skipCuePoints", true);
        }
        properties.put("original", originalEvent);
        // adBreakCompleted is always emitted before willResumeContent.
        eventEmitter.emit("adBreakCompleted");
        eventEmitter.emit("willResumeContent", properties);
        // Cleared so a later break cannot replay this event.
        originalEvent = null;
    }

    /**
     * Returns true if the given slot is a linear ad, or false otherwise.
     * @param slot the slot.
     * @return true if slot is linear.
     */
    private boolean isLinearSlot(ISlot slot) {
        return slot.getTimePositionClass() == adContext.getConstants().TIME_POSITION_CLASS_PREROLL() ||
                slot.getTimePositionClass() == adContext.getConstants().TIME_POSITION_CLASS_MIDROLL() ||
                slot.getTimePositionClass() == adContext.getConstants().TIME_POSITION_CLASS_POSTROLL();
    }

    /**
     * Plays the current post rolls, or if none are available for play, restores the main video.
     */
    private void playPostRolls() {
        if (!postRollSlots.isEmpty()) {
            // Aliases postRollSlots instead of copying it, so playNextSlot consumes the post-roll
            // list itself.
            currentVideoAdSlots = postRollSlots;
            playNextSlot();
        } else {
            restoreMainVideo();
        }
    }

    /**
     * Plays the next available slot.
     */
    private void playNextSlot() {
        // Removes from the shared list rather than a copy. When the current list is preRollSlots
        // or postRollSlots, this drains that list, so those slots play only once per addCuePoints
        // call. The list must not be empty, or remove(0) throws IndexOutOfBoundsException.
        final ISlot nextSlot = currentVideoAdSlots.remove(0);
        // Recorded before play starts, so getLastPlayedSlot returns the slot now playing and
        // playTemporalAds will not queue it again.
        playedSlots.add(nextSlot);
        Log.v(LOG_TAG, "playNextSlot: slot = " + nextSlot + ", isLocked = " + locked);
        nextSlot.preload();
        if (isLinearSlot(nextSlot)) {
            // Content is still playing, so the slot waits for the app to pause it. The once
            // listener is registered before willInterruptContent is emitted, so it is in place
            // even if the app replies synchronously.
            if (!locked) {
                // DID_INTERRUPT_CONTENT is emmitted by the app when the video playback has paused.
                eventEmitter.once("didInterruptContent", new EventListener() {
                    @Override
                    @Default
                    public void processEvent(Event event) {
                        lock();
                        nextSlot.play();
                        eventEmitter.emit("adBreakStarted");
                    }
                });
                // Signals interest to pause for content
                eventEmitter.emit("willInterruptContent");
            } else {
                nextSlot.play();
            }
        } else {
            // A non-linear slot shown while locked first hands the player back. restoreMainVideo
            // unlocks and emits willResumeContent, and the slot plays only when the app answers
            // with didResumeContent.
            if (locked) {
                // The app emits this event to signal video playback has resumed.
                eventEmitter.once("didResumeContent", new EventListener() {
                    @Override
                    @Default
                    public void processEvent(Event event) {
                        nextSlot.play();
                    }
                });
                // Hand control back to the main video; the slot plays once content has resumed.
                restoreMainVideo();
            } else {
                nextSlot.play();
            }
        }
    }

    /**
     * Plays the current pre rolls, or if none are available for play, begins the main video.
     */
    private void playPreRolls() {
        if (!preRollSlots.isEmpty()) {
            // Aliases preRollSlots instead of copying it, so playNextSlot consumes the pre-roll
            // list itself.
            currentVideoAdSlots = preRollSlots;
            playNextSlot();
        } else {
            restoreMainVideo();
        }
    }

    /**
     * Plays the temporal ads for the given cue points, or re-emits the original event if there are none.
     * @param cuePoints
     */
    private void playTemporalAds(List<CuePoint> cuePoints) {
        currentVideoAdSlots = new ArrayList<ISlot>();
        // A null temporal slot list counts as zero slots, so every position is rejected.
        int temporalCount = adContext.getTemporalSlots() != null ? adContext.getTemporalSlots().size() : 0;

        for (CuePoint cuePoint : cuePoints) {
            Log.v(LOG_TAG, "playTemporalAds: cuePoint = " + cuePoint);
            if (cuePoint.getProperties().containsKey("slotPosition")) {
                // toString() then parseInt accepts the Integer stored by
                // createSlotPositionProperties, as well as a numeric string.
                int position = Integer.parseInt(cuePoint.getProperties().get("slotPosition").toString());
                Log.v(LOG_TAG, "playTemporalAds: position = " + position);
                // Keeps out the -1 marker and any index beyond the current temporal slot list.
                if (position > -1 && position < temporalCount) {
                    ISlot slot = adContext.getTemporalSlots().get(position);
                    // slots that have already played are not played again
                    if (!playedSlots.contains(slot)) {
                        currentVideoAdSlots.add(slot);
                    }
                }
            }
        }
        Log.v(LOG_TAG, "playTemporalAds: currentVideoAdSlots = " + currentVideoAdSlots);
        // When nothing is left to play, the held event is re-emitted so the action that hit the
        // cue point still happens. If there was no original event, nothing is emitted.
        if (!currentVideoAdSlots.isEmpty()) {
            playNextSlot();
        } else if (originalEvent != null) {
            eventEmitter.emit(originalEvent.getType(), originalEvent.properties);
        }
    }

    /**
     * Listens for cue point events and triggers corresponding ad playback.
     */
    private class OnCuePointListener implements EventListener {
        @Override
        @Default
        public void processEvent(Event event) {
            Log.v(LOG_TAG, "OnCuePointListener: " + event);
            if (adContext != null) {
                // Overwritten on every cue point, even with null. restoreMainVideo relies on this
                // value to resume content.
                originalEvent = (Event) event.properties.get("original");
                Log.v(LOG_TAG, "original event: " + originalEvent);
                if (event.properties.containsKey("cue_points")) {
                    List<?> cuePoints = (List<?>) event.properties.get("cue_points");
                    boolean containsPreroll = false;
                    boolean containsPostroll = false;
                    // Only cue points of type "ad" are checked for BEFORE or AFTER placement.
                    for (CuePoint cuePoint : (List<CuePoint>)cuePoints) {
                        if (cuePoint.getType().equals("ad")) {
                            if (cuePoint.getPositionType() == CuePoint.PositionType.BEFORE) {
                                containsPreroll = true;
                            } else if (cuePoint.getPositionType() == CuePoint.PositionType.AFTER) {
                                containsPostroll = true;
                            }
                        }
                    }
                    // A pre-roll takes priority over a post-roll, and temporal ads are played only
                    // when neither is present. Only the pre- and post-roll paths call
                    // preventDefault.
                    if (containsPreroll) {
                        event.preventDefault();
                        playPreRolls();
                    } else if (containsPostroll) {
                        event.preventDefault();
                        playPostRolls();
                    } else {
                        playTemporalAds((List<CuePoint>)cuePoints);
                    }
                }
            } else {
                Log.w(LOG_TAG, "Cue point ignored, because the AdContext is null.");
            }
        }
    }

    /**
     * Listens for video completion and clears the list of played ad slots when the event
     * indicates that such slots can be cleared.
     */
    private class OnCompletedListener implements EventListener {

        @Override
        public void processEvent(Event event) {
            // Played slots are forgotten only when the event carries the CLEAR_PLAYED_SLOTS key,
            // which makes mid-rolls eligible to play again. contentCompleted is set either way.
            if (event.properties.containsKey(CLEAR_PLAYED_SLOTS)) {
                playedSlots.clear();
            }

            contentCompleted = true;
        }
    }

    /**
     * Listens for play and seek events, so that we can lock out user play and seek
     * while an ad is playing.
     */
    private class LockEventListener implements EventListener {

        @Override
        public void processEvent(Event event) {
            // While FreeWheel holds the player, user play and seek are both stopped and have their
            // default handling prevented.
            if (locked) {
                event.stopPropagation();
                event.preventDefault();
            } else {
                // A play or seek after completion marks content as not finished, so a later
                // restore builds a resume event again.
                contentCompleted = false;
            }
        }
    }

}
