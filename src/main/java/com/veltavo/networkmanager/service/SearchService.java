package com.veltavo.networkmanager.service;

import com.veltavo.networkmanager.model.Link;
import com.veltavo.networkmanager.model.Show;
import com.veltavo.networkmanager.model.Video;

import io.reactivex.Observable;

import java.util.List;

/**
 * Free-text search over links, shows and videos. Errors arrive as SonicNetworkException.
 */
public interface SearchService {

    Observable<List<Link>> searchLinks(String query);

    /**
     * At most count shows come back.
     */
    Observable<List<Show>> searchShows(String query, int count);

    Observable<List<Video>> searchVideos(String query, int count);
}
