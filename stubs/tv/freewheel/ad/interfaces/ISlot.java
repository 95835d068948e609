// Stand-in for the FreeWheel ad SDK: an ad slot (pre-roll, mid-roll, post-roll, overlay ...).
package tv.freewheel.ad.interfaces;

import java.util.List;

public interface ISlot {
    List<IAdInstance> getAdInstances();

    /** One of the IConstants TIME_POSITION_CLASS_* values. */
    int getTimePositionClass();

    /** In seconds. */
    double getTimePosition();

    void preload();

    void play();

    void stop();

    void skipCurrentAd();
}
