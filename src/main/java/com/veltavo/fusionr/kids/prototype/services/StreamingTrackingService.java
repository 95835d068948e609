/*
 * Declares playback reporting callbacks for ad breaks, buffering, activation, end, pause and
 * seeking, plus setting the tracked video. Buffering and playback events carry the current
 * position.
 */
package com.veltavo.fusionr.kids.prototype.services;

import com.veltavo.fusionr.kids.prototype.fusion_r.models.Video;

import tv.freewheel.ad.AdInstance;

public interface StreamingTrackingService {
    void onAdBreakCompleted();

    void onAdBreakStarted(AdInstance adInstance);

    void onBufferingEnded(long currentPosition);

    void onBufferingStarted(long currentPosition);

    void onPlaybackActivated(long currentPosition);

    void onPlaybackEnded(long currentPosition);

    void onPlaybackPaused(long currentPosition);

    void onSeekingStarted(long currentPosition);

    void onSetVideo(Video video);

}
