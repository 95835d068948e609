/*
 * Content access that forwards each request for videos, shows, searches and video-hub content to
 * FusionRService without changing it. The one exception is nextVideo, which takes the first entry
 * of the next-video list.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.services;

import android.support.annotation.NonNull;

import com.veltavo.fusionr.kids.prototype.fusion_r.models.Show;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Video;
import com.veltavo.fusionr.kids.prototype.services.ContentService;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class SonicContentService implements ContentService {

    private final FusionRService fusionR;

    @Inject
    SonicContentService(final FusionRService fusionR) {
        this.fusionR = fusionR;
    }

    @NonNull
    @Override
    public Observable<Video> getVideoByAlternateIds(String showAltId, String videoAltId) {
        // Both alternate IDs are passed through as given; nothing is checked or normalised here.
        return fusionR.getVideoByAlternateIds(showAltId, videoAltId);
    }

    @NonNull
    @Override
    public Observable<Video> getVideo(String videoId) {
        return fusionR.getVideo(videoId);
    }

    @NonNull
    @Override
    public Observable<List<Video>> getNextVideoList(String videoId) {
        return fusionR.getNextVideoList(videoId);
    }

    @NonNull
    @Override
    public Observable<Show> getShow(String showId) {
        return fusionR.getShow(showId);
    }

    @NonNull
    @Override
    public Observable<Video> nextVideo(String videoId) {
        // flatMapIterable emits the list's videos one at a time, and take(1) keeps the first and
        // then unsubscribes; for [A, B, C] only A is emitted, and an empty list completes with no
        // item.
        return getNextVideoList(videoId)
                .flatMapIterable(videos -> videos)
                .take(1);
    }

    @Override
    public Observable<List<Video>> searchVideo(String title, int limit) {
        // limit is forwarded unchanged; any capping happens in FusionRService.
        return fusionR.searchVideos(title, limit);
    }

    @Override
    public Observable<List<Show>> searchShow(String title, int limit) {
        return fusionR.searchShows(title, limit);
    }

    @Override
    public Observable getVideoHubContent() {
        // The raw Observable type leaves the element type to the caller.
        return fusionR.getVideoHubContent();
    }
}
