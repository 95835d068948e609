// Stand-in for ExoPlayer r1: the playback error a player reports, wrapping its cause.
package com.google.android.exoplayer;

public class ExoPlaybackException extends Exception {
    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
