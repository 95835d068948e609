/*
 * Implements PlaybackService over the Retrofit playback API. Each method takes the raw Observable
 * that Retrofit returns, unwraps the JSON:API document where there is one, and hands the result to
 * sonicCall. sonicCall adds the token check, error mapping, threading and the invalid-token retry.
 */
package com.veltavo.networkmanager.service.sonic;

import com.veltavo.networkmanager.authorization.TokenRequester;
import com.veltavo.networkmanager.authorization.TokenStore;
import com.veltavo.networkmanager.exception.ExceptionMapper;
import com.veltavo.networkmanager.model.MetaData;
import com.veltavo.networkmanager.model.VideoPlaybackInfo;
import com.veltavo.networkmanager.service.PlaybackService;
import com.veltavo.networkmanager.service.sonic.api.SonicPlaybackApi;
import com.github.jasminb.jsonapi.JSONAPIDocument;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class SonicPlaybackService extends SonicService implements PlaybackService {

    private final SonicPlaybackApi sonicPlaybackApi;

    public SonicPlaybackService(SonicPlaybackApi sonicPlaybackApi, Scheduler ioScheduler, Scheduler uiScheduler,
                                TokenStore tokenStore, TokenRequester tokenRequester, ExceptionMapper exceptionMapper) {
        super(ioScheduler, uiScheduler, tokenStore, tokenRequester, exceptionMapper);
        this.sonicPlaybackApi = sonicPlaybackApi;
    }

    @Override
    public Observable<VideoPlaybackInfo> getPlaybackStartVideoId(String videoId) {
        // JSONAPIDocument::get strips the envelope, so subscribers receive the VideoPlaybackInfo
        // itself.
        return sonicCall(sonicPlaybackApi.getPlaybackStartVideoId(videoId).map(JSONAPIDocument::get));
    }

    @Override
    public Observable<MetaData> postPlaybackReportVideoId(String videoId, int position) {
        // There is no unwrapping here because the report answer is plain MetaData, not a JSON:API
        // document.
        return sonicCall(sonicPlaybackApi.postPlaybackReportVideoId(videoId, position));
    }

    @Override
    public Observable<MetaData> putPlaybackReportVideoId(String videoId, int position) {
        // Identical to the POST report except for the HTTP method, so errors and retries behave
        // the same way.
        return sonicCall(sonicPlaybackApi.putPlaybackReportVideoId(videoId, position));
    }
}
