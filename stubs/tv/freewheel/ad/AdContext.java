// Stand-in for the FreeWheel ad SDK: an ad request that logs its settings (tag "FreeWheel") and,
// when submitted, completes on the main looper with success and no slots at all.
package tv.freewheel.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IConstants;
import tv.freewheel.ad.interfaces.IEvent;
import tv.freewheel.ad.interfaces.IEventListener;
import tv.freewheel.ad.interfaces.ISlot;

class AdContext implements IAdContext {
    private static final IConstants CONSTANTS = new Constants();

    private final String server;
    private final int network;
    private final Map<String, List<IEventListener>> listeners = new LinkedHashMap<>();

    AdContext(String server, int network) {
        this.server = server;
        this.network = network;
    }

    @Override
    public IConstants getConstants() {
        return CONSTANTS;
    }

    @Override
    public void setActivity(Activity activity) {
    }

    @Override
    public void registerVideoDisplayBase(FrameLayout frameLayout) {
    }

    @Override
    public void registerVideoDisplay(SurfaceView surfaceView) {
    }

    @Override
    public void setProfile(String playerProfile, String defaultTemporalSlotProfile,
            String defaultVideoPlayerSlotProfile, String defaultSiteSectionSlotProfile) {
        Log.i(AdManager.TAG, "setProfile " + playerProfile);
    }

    @Override
    public void setSiteSection(String customId, int pageViewRandom, int networkId, int idType, int fallbackId) {
        Log.i(AdManager.TAG, "setSiteSection " + customId);
    }

    @Override
    public void setVideoAsset(String customId, double duration, String location, int autoPlayType,
            int videoPlayRandom, int networkId, int idType, int fallbackId, int durationType) {
        Log.i(AdManager.TAG, "setVideoAsset " + customId + " duration " + duration + " s");
    }

    @Override
    public void setVideoState(int videoState) {
        Log.i(AdManager.TAG, "setVideoState " + videoState);
    }

    @Override
    public void addEventListener(String eventType, IEventListener listener) {
        List<IEventListener> forType = listeners.get(eventType);
        if (forType == null) {
            forType = new ArrayList<>();
            listeners.put(eventType, forType);
        }
        forType.add(listener);
    }

    @Override
    public void removeEventListener(String eventType, IEventListener listener) {
        List<IEventListener> forType = listeners.get(eventType);
        if (forType != null) {
            forType.remove(listener);
        }
    }

    @Override
    public void submitRequest(double timeoutSeconds) {
        Log.i(AdManager.TAG, "submitRequest to " + server + " network " + network + ": no ads served");
        // This stub sends no request, unlike the FreeWheel SDK, which asks the ad server for ads;
        // instead each listener registered for the request-complete event is called later on the
        // main thread with success set to "true".
        new Handler(Looper.getMainLooper()).post(() -> {
            final Map<String, Object> data = new HashMap<>();
            data.put(CONSTANTS.INFO_KEY_SUCCESS(), "true");
            List<IEventListener> forType = listeners.get(CONSTANTS.EVENT_REQUEST_COMPLETE());
            if (forType == null) {
                return;
            }
            for (IEventListener listener : new ArrayList<>(forType)) {
                listener.run(() -> data);
            }
        });
    }

    /**
     * The slot getters here each return a new empty list, and getSlotByCustomId returns null, so
     * no slots ever come back, unlike the real SDK, which returns the slots from the ad response.
     */
    @Override
    public ArrayList<ISlot> getTemporalSlots() {
        return new ArrayList<>();
    }

    @Override
    public ArrayList<ISlot> getSlotsByTimePositionClass(int timePositionClass) {
        return new ArrayList<>();
    }

    @Override
    public ArrayList<ISlot> getSiteSectionNonTemporalSlots() {
        return new ArrayList<>();
    }

    @Override
    public ArrayList<ISlot> getVideoPlayerNonTemporalSlots() {
        return new ArrayList<>();
    }

    @Override
    public ISlot getSlotByCustomId(String customId) {
        return null;
    }

    private static class Constants implements IConstants {
        @Override public String EVENT_REQUEST_COMPLETE() { return "requestComplete"; }
        @Override public String EVENT_SLOT_STARTED() { return "slotStarted"; }
        @Override public String EVENT_SLOT_ENDED() { return "slotEnded"; }
        @Override public String INFO_KEY_SUCCESS() { return "success"; }
        @Override public String INFO_KEY_CUSTOM_ID() { return "customId"; }
        @Override public int ID_TYPE_CUSTOM() { return 1; }
        @Override public int VIDEO_ASSET_AUTO_PLAY_TYPE_ATTENDED() { return 1; }
        @Override public int VIDEO_ASSET_DURATION_TYPE_EXACT() { return 1; }
        @Override public int VIDEO_STATE_PLAYING() { return 1; }
        @Override public int VIDEO_STATE_PAUSED() { return 2; }
        @Override public int VIDEO_STATE_COMPLETED() { return 3; }
        @Override public int TIME_POSITION_CLASS_PREROLL() { return 1; }
        @Override public int TIME_POSITION_CLASS_MIDROLL() { return 2; }
        @Override public int TIME_POSITION_CLASS_POSTROLL() { return 3; }
        @Override public int TIME_POSITION_CLASS_PAUSE_MIDROLL() { return 4; }
        @Override public int TIME_POSITION_CLASS_OVERLAY() { return 5; }
    }
}
