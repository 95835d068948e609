/*
 * Two play modes: a single VIDEO or a PLAYLIST.
 */
package com.veltavo.fusionr.kids.prototype.ui.video_player;

public enum VideoPlayMode {
    VIDEO,
    PLAYLIST
}
