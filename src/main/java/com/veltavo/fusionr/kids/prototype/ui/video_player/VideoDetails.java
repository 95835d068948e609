/*
 * Immutable value that holds one video's id, name, duration, URL, FreeWheel settings, resume
 * position and favorite flag. Lombok @Value makes the fields final with getters, and toBuilder
 * allows modified copies.
 */
package com.veltavo.fusionr.kids.prototype.ui.video_player;

import com.veltavo.fusionr.kids.prototype.fusion_r.models.Config;

import lombok.Builder;
import lombok.Value;

@Value
@Builder(toBuilder = true)
class VideoDetails {
    private String videoId;
    private String name;
    private String duration;
    private String url;
    private String freeWheelId;
    private int previousPlaybackPosition;
    private Config.FreewheelConfiguration freewheelConfiguration;
    private boolean isFavorite;

    /**
     * Returns a new instance that differs only in videoId; this one is unchanged.
     */
    VideoDetails copyWithVideoId(String videoId) {
        return this.toBuilder().videoId(videoId).build();
    }
}
