// Stand-in for the FreeWheel ad SDK: the ad manager, which makes ad contexts.
package tv.freewheel.ad.interfaces;

public interface IAdManager {
    void setServer(String serverUrl);

    void setNetwork(int networkId);

    IAdContext newContext();
}
