// Stand-in for the comScore 5.x streaming analytics API: a playback session; it logs the asset
// metadata it is given (tag "comScore").
package com.comscore.streaming;

import android.util.Log;

import java.util.Map;

public class PlaybackSession {
    PlaybackSession() {
    }

    public void setAsset(Map<String, String> metadata) {
        Log.i(StreamingAnalytics.TAG, "setAsset " + metadata);
    }
}
