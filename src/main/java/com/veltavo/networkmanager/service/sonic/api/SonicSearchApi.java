/*
 * Retrofit description of the three search requests; each returns a JSON:API document that the
 * service layer unwraps.
 */
package com.veltavo.networkmanager.service.sonic.api;

import com.veltavo.networkmanager.model.Link;
import com.veltavo.networkmanager.model.Show;
import com.veltavo.networkmanager.model.Video;
import com.github.jasminb.jsonapi.JSONAPIDocument;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SonicSearchApi {

    /**
     * The include parameter is fixed in the path, and Retrofit appends the query parameter after
     * it.
     */
    @GET("cms/links?include=default")
    Observable<JSONAPIDocument<List<Link>>> searchLinks(@Query("query") String query);

    /**
     * page[size] caps how many items one call returns. Retrofit URL-encodes the bracketed name.
     */
    @GET("content/shows?include=images")
    Observable<JSONAPIDocument<List<Show>>> searchShows(@Query("query") String query, @Query("page[size]") int size);

    /**
     * include=images asks the server to embed the images, which fill Video's images relationship.
     */
    @GET("content/videos?include=images")
    Observable<JSONAPIDocument<List<Video>>> searchVideos(@Query("query") String query, @Query("page[size]") int size);
}
