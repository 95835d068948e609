// Stand-in for the FreeWheel ad SDK: an ad slot with the ad it is playing. The stand-in serves no
// ads, so none is made.
package tv.freewheel.ad.slot;

import tv.freewheel.ad.AdInstance;
import tv.freewheel.ad.interfaces.ISlot;

public abstract class Slot implements ISlot {
    public AdInstance currentPlayingAdInstance;
}
