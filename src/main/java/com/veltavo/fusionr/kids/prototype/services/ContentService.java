/*
 * Declares content queries as Observables. Shows and videos can be searched by term with a result
 * limit or fetched by id, and a video can also be fetched by an alternate id plus its id type.
 * There are next-video lookups and a hub content call typed as a raw Observable.
 */
package com.veltavo.fusionr.kids.prototype.services;

import android.support.annotation.NonNull;

import com.veltavo.fusionr.kids.prototype.fusion_r.models.Show;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Video;

import java.util.List;

import rx.Observable;

public interface ContentService {
    Observable<List<Show>> searchShow(String term, int limit);

    Observable<List<Video>> searchVideo(String term, int limit);

    @NonNull
    Observable<Show> getShow(String id);

    @NonNull
    Observable<Video> getVideo(String id);

    @NonNull
    Observable<Video> getVideoByAlternateIds(String id, String idType);

    @NonNull
    Observable<Video> nextVideo(String videoId);

    @NonNull
    Observable<List<Video>> getNextVideoList(String videoId);

    Observable getVideoHubContent();
}
