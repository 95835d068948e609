/*
 * Fans each streaming playback callback out to a fixed list of StreamingTrackingService delegates,
 * calling them in list order with the same arguments. The list is built once in the constructor
 * and holds only the injected ComScoreStreamingTrackingService, so every call reaches exactly that
 * one service. Because forEach runs delegates one after another on the caller's thread, an
 * exception thrown by a delegate propagates out of the dispatcher method.
 */
package com.veltavo.fusionr.kids.prototype.tracking;

import com.veltavo.fusionr.kids.prototype.fusion_r.models.Video;
import com.veltavo.fusionr.kids.prototype.services.StreamingTrackingService;

import java.util.Collections;

import javax.inject.Inject;

import org.apache.commons.collections4.IterableUtils;

import tv.freewheel.ad.AdInstance;

public class StreamingTrackingDispatcher implements StreamingTrackingService {

    /**
     * Fixed at construction: Collections.singletonList gives an immutable one-element list, so
     * adding a delegate means changing the constructor.
     */
    private final Iterable<StreamingTrackingService> delegates;

    @Inject
    public StreamingTrackingDispatcher(ComScoreStreamingTrackingService comScore) {
        delegates = Collections.singletonList(comScore);
    }

    @Override
    public void onSetVideo(Video video) {
        // The video is passed through unchanged, including a null one.
        IterableUtils.forEach(delegates, delegate -> delegate.onSetVideo(video));
    }

    @Override
    public void onBufferingStarted(long currentVideoPosition) {
        IterableUtils.forEach(delegates, delegate -> delegate.onBufferingStarted(currentVideoPosition));
    }

    @Override
    public void onBufferingEnded(long currentVideoPosition) {
        IterableUtils.forEach(delegates, delegate -> delegate.onBufferingEnded(currentVideoPosition));
    }

    @Override
    public void onPlaybackActivated(long currentVideoPosition) {
        IterableUtils.forEach(delegates, delegate -> delegate.onPlaybackActivated(currentVideoPosition));
    }

    @Override
    public void onPlaybackPaused(long currentVideoPosition) {
        IterableUtils.forEach(delegates, delegate -> delegate.onPlaybackPaused(currentVideoPosition));
    }

    @Override
    public void onPlaybackEnded(long currentVideoPosition) {
        IterableUtils.forEach(delegates, delegate -> delegate.onPlaybackEnded(currentVideoPosition));
    }

    @Override
    public void onSeekingStarted(long currentVideoPosition) {
        IterableUtils.forEach(delegates, delegate -> delegate.onSeekingStarted(currentVideoPosition));
    }

    @Override
    public void onAdBreakStarted(AdInstance adInstance) {
        IterableUtils.forEach(delegates, delegate -> delegate.onAdBreakStarted(adInstance));
    }

    @Override
    public void onAdBreakCompleted() {
        // This callback takes no arguments, so a method reference replaces the lambda used by the
        // others.
        IterableUtils.forEach(delegates, StreamingTrackingService::onAdBreakCompleted);
    }

}
