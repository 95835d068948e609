/*
 * Implements SearchService over the Retrofit search API. Each query's Observable is unwrapped from
 * its JSON:API document to the list of resources and then passed through sonicCall, which handles
 * the token, errors, threads and retry.
 */
package com.veltavo.networkmanager.service.sonic;

import com.veltavo.networkmanager.authorization.TokenRequester;
import com.veltavo.networkmanager.authorization.TokenStore;
import com.veltavo.networkmanager.exception.ExceptionMapper;
import com.veltavo.networkmanager.model.Link;
import com.veltavo.networkmanager.model.Show;
import com.veltavo.networkmanager.model.Video;
import com.veltavo.networkmanager.service.SearchService;
import com.veltavo.networkmanager.service.sonic.api.SonicSearchApi;
import com.github.jasminb.jsonapi.JSONAPIDocument;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.List;

public class SonicSearchService extends SonicService implements SearchService {

    private final SonicSearchApi sonicSearchApi;

    public SonicSearchService(SonicSearchApi sonicSearchApi, Scheduler ioScheduler, Scheduler uiScheduler,
                              TokenStore tokenStore, TokenRequester tokenRequester, ExceptionMapper exceptionMapper) {
        super(ioScheduler, uiScheduler, tokenStore, tokenRequester, exceptionMapper);
        this.sonicSearchApi = sonicSearchApi;
    }

    @Override
    public Observable<List<Link>> searchLinks(String query) {
        // Links take no count, so the number returned is whatever the server sends for this
        // request.
        return sonicCall(sonicSearchApi.searchLinks(query).map(JSONAPIDocument::get));
    }

    @Override
    public Observable<List<Show>> searchShows(String query, int count) {
        // The request is made when subscribed, on the IO scheduler, and the list arrives on the UI
        // scheduler.
        return sonicCall(sonicSearchApi.searchShows(query, count).map(JSONAPIDocument::get));
    }

    @Override
    public Observable<List<Video>> searchVideos(String query, int count) {
        // Here too, count is sent as page[size], which caps the number of videos returned.
        return sonicCall(sonicSearchApi.searchVideos(query, count).map(JSONAPIDocument::get));
    }
}
