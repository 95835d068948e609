// Stand-in for the FreeWheel ad SDK: one ad of a slot.
package tv.freewheel.ad.interfaces;

public interface IAdInstance {
    String getAdId();
}
