package com.veltavo.networkmanager.service;

import com.veltavo.networkmanager.model.MetaData;
import com.veltavo.networkmanager.model.VideoPlaybackInfo;

import io.reactivex.Observable;

/**
 * Playback information for a video and reports of the playback position. Positions are in
 * milliseconds. Errors arrive as SonicNetworkException.
 */
public interface PlaybackService {

    Observable<VideoPlaybackInfo> getPlaybackStartVideoId(String videoId);

    /**
     * Reports that playback starts at the given position.
     */
    Observable<MetaData> postPlaybackReportVideoId(String videoId, int position);

    /**
     * Reports the current position while the video plays.
     */
    Observable<MetaData> putPlaybackReportVideoId(String videoId, int position);
}
