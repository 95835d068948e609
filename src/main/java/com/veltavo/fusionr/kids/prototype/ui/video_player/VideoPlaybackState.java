package com.veltavo.fusionr.kids.prototype.ui.video_player;

/**
 * INITIAL comes before INITIALIZED. VideoController.setPlaybackState has no branch for it.
 */
public enum VideoPlaybackState {
    INITIAL,
    INITIALIZED,        // Brightcove initialized and prepared to start
    PLAYING,
    PAUSED,
    STOPPED,
    COMPLETED,
    ENCOUNTERED_ERROR
}
