package com.veltavo.networkmanager.service.sonic.api;

import com.veltavo.networkmanager.model.MetaData;
import com.veltavo.networkmanager.model.VideoPlaybackInfo;
import com.github.jasminb.jsonapi.JSONAPIDocument;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SonicPlaybackApi {

    @GET("playback/videoPlaybackInfo/{videoId}")
    Observable<JSONAPIDocument<VideoPlaybackInfo>> getPlaybackStartVideoId(@Path("videoId") String videoId);

    /**
     * The reports send no body; the position (ms) goes in the query. The answer is plain JSON
     * read by the Jackson converter.
     */
    @POST("playback/report/video/{videoId}")
    Observable<MetaData> postPlaybackReportVideoId(@Path("videoId") String videoId, @Query("position") int position);

    @PUT("playback/report/video/{videoId}")
    Observable<MetaData> putPlaybackReportVideoId(@Path("videoId") String videoId, @Query("position") int position);
}
