// Stand-in for the FreeWheel ad SDK: an ad service that serves no ads. Its contexts log what they
// are given (tag "FreeWheel") and complete every ad request successfully with no slots.
package tv.freewheel.ad;

import android.content.Context;
import android.util.Log;

import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IAdManager;

public class AdManager implements IAdManager {
    static final String TAG = "FreeWheel";

    private String server;
    private int network;

    private AdManager() {
    }

    public static AdManager getInstance(Context context) {
        return new AdManager();
    }

    @Override
    public void setServer(String serverUrl) {
        this.server = serverUrl;
        Log.i(TAG, "setServer " + serverUrl);
    }

    @Override
    public void setNetwork(int networkId) {
        this.network = networkId;
        Log.i(TAG, "setNetwork " + networkId);
    }

    @Override
    public IAdContext newContext() {
        return new AdContext(server, network);
    }
}
