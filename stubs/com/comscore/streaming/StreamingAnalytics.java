// Stand-in for the comScore 5.x streaming analytics API: a streaming analytics service; it logs
// each notification with its position in ms (tag "comScore"). getPlaybackSession() is null until
// createPlaybackSession().
package com.comscore.streaming;

import android.util.Log;

public class StreamingAnalytics {
    static final String TAG = "comScore";

    private PlaybackSession playbackSession;

    public void createPlaybackSession() {
        playbackSession = new PlaybackSession();
        Log.i(TAG, "createPlaybackSession");
    }

    public PlaybackSession getPlaybackSession() {
        return playbackSession;
    }

    public void notifyPlay(long position) {
        Log.i(TAG, "notifyPlay " + position);
    }

    public void notifyPause(long position) {
        Log.i(TAG, "notifyPause " + position);
    }

    public void notifyEnd() {
        Log.i(TAG, "notifyEnd");
    }

    public void notifyEnd(long position) {
        Log.i(TAG, "notifyEnd " + position);
    }

    public void notifyBufferStart(long position) {
        Log.i(TAG, "notifyBufferStart " + position);
    }

    public void notifyBufferStop(long position) {
        Log.i(TAG, "notifyBufferStop " + position);
    }

    public void notifySeekStart(long position) {
        Log.i(TAG, "notifySeekStart " + position);
    }
}
