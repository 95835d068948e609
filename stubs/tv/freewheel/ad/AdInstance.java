// Stand-in for the FreeWheel ad SDK: one ad of a slot. The stand-in serves no ads, so none is made.
package tv.freewheel.ad;

import tv.freewheel.ad.interfaces.IAdInstance;

public abstract class AdInstance implements IAdInstance {
    /** In seconds. */
    public abstract double getDuration();
}
