// Stand-in for the FreeWheel ad SDK: one ad request with its settings, listeners and the slots it
// got back.
package tv.freewheel.ad.interfaces;

import android.app.Activity;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.util.ArrayList;

public interface IAdContext {
    IConstants getConstants();

    void setActivity(Activity activity);

    void registerVideoDisplayBase(FrameLayout frameLayout);

    void registerVideoDisplay(SurfaceView surfaceView);

    void setProfile(String playerProfile, String defaultTemporalSlotProfile, String defaultVideoPlayerSlotProfile,
            String defaultSiteSectionSlotProfile);

    void setSiteSection(String customId, int pageViewRandom, int networkId, int idType, int fallbackId);

    void setVideoAsset(String customId, double duration, String location, int autoPlayType, int videoPlayRandom,
            int networkId, int idType, int fallbackId, int durationType);

    void setVideoState(int videoState);

    void addEventListener(String eventType, IEventListener listener);

    void removeEventListener(String eventType, IEventListener listener);

    /** Sends the request; the EVENT_REQUEST_COMPLETE listeners are called when it completes. */
    void submitRequest(double timeoutSeconds);

    ArrayList<ISlot> getTemporalSlots();

    ArrayList<ISlot> getSlotsByTimePositionClass(int timePositionClass);

    ArrayList<ISlot> getSiteSectionNonTemporalSlots();

    ArrayList<ISlot> getVideoPlayerNonTemporalSlots();

    ISlot getSlotByCustomId(String customId);
}
