/*
 * Declares the Retrofit endpoints for the backend: CMS collections, configs and links, content
 * shows and videos, the user's favourites and profiles, login, logout, server time and token
 * fetching. Each method maps to one HTTP call relative to the Retrofit base URL. All but getToken
 * return an RxJava Observable that sends the request when subscribed. JSON:API responses arrive
 * wrapped in JSONAPIDocument, and their model classes are listed in FusionRClient.MODELS. Fixed
 * query parameters written into a path template are sent alongside any @Query arguments.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r;

import com.veltavo.fusionr.kids.prototype.fusion_r.models.Collection;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Config;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Favourites;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Link;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Profile;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.ProfileRequest;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.RedirectConfig;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.ServerTime;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Show;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Token;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.User;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.UserRequest;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Video;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.user.UserLoginPayload;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.user.profile.ProfilePayload;
import com.github.jasminb.jsonapi.JSONAPIDocument;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface FusionRApiService {

    @GET("cms/collections/{collection-id}?include=default")
    Observable<JSONAPIDocument<Collection>> getCmsCollectionsCollectionId(@Path("collection-id") String collectionId);

    /**
     * Same resource path as getCmsCollectionsCollectionId, so both return a Collection; the two
     * differ only in the extra decorators value in the query string.
     */
    @GET("cms/collections/{collection-id}?include=default&decorators=articleBodyRichText.richTextHtml")
    Observable<JSONAPIDocument<Collection>> getCmsNotificationsCollectionCollectionId(@Path("collection-id") String collectionId);

    @GET("cms/configs/general")
    Observable<JSONAPIDocument<Config>> getCmsConfigGeneral();

    @GET("cms/configs/app-redirect-config")
    Observable<JSONAPIDocument<RedirectConfig>> getCmsRedirectGeneral();

    /**
     * The search text is sent as the query parameter after the fixed include parameter; Retrofit
     * leaves the parameter out entirely when the argument is null.
     */
    @GET("cms/links?include=default")
    Observable<JSONAPIDocument<List<Link>>> searchLinks(@Query("query") String searchLinks);

    /**
     * The isFavorite decorator is requested only on this single-link lookup, not on searchLinks.
     */
    @GET("cms/links/{id}?include=default&decorators=isFavorite")
    Observable<JSONAPIDocument<Link>> getLinkById(@Path("id") String linkId);

    @GET("users/me/favorites?include=default")
    Observable<JSONAPIDocument<Favourites>> getFavourites();

    /**
     * The favourite add and remove calls return Observable<Void>, so the body is ignored. Success
     * emits a null item and then completes, while a non-2xx status arrives as an HttpException
     * error through the RxJava call adapter.
     */
    @POST("users/me/favorites/shows/{id}")
    Observable<Void> favouriteAShow(@Path("id") String showId);

    @POST("users/me/favorites/videos/{id}")
    Observable<Void> favouriteAVideo(@Path("id") String videoId);

    @POST("users/me/favorites/links/{id}")
    Observable<Void> favouriteALink(@Path("id") String linkId);

    /**
     * Each DELETE shares its path with the matching POST above; the HTTP verb alone decides
     * between adding and removing.
     */
    @DELETE("users/me/favorites/shows/{id}")
    Observable<Void> unFavouriteAShow(@Path("id") String showId);

    @DELETE("users/me/favorites/videos/{id}")
    Observable<Void> unFavouriteAVideo(@Path("id") String videoId);

    @DELETE("users/me/favorites/links/{id}")
    Observable<Void> unFavouriteALink(@Path("id") String linkId);

    /**
     * size becomes the page[size] parameter. Because it is a primitive int it is always sent, so
     * callers must pass a real page size.
     */
    @GET("content/shows?include=images")
    Observable<JSONAPIDocument<List<Show>>> searchShows(@Query("query") String query, @Query(value = "page[size]") int size);

    @GET("content/videos?include=images")
    Observable<JSONAPIDocument<List<Video>>> searchVideos(@Query("query") String query, @Query(value = "page[size]") int size);

    @GET("content/shows/{showIdOrAlternateId}?include=images&decorators=isFavorite")
    Observable<JSONAPIDocument<Show>> getShow(@Path("showIdOrAlternateId") String showId);

    @GET("content/videos/{video-id}?include=show&decorators=isFavorite")
    Observable<JSONAPIDocument<Video>> getContentVideosVideoId(@Path("video-id") String videoId);

    /**
     * Returns a list rather than one Video, even though it is keyed by a single video id; images
     * and the show are embedded.
     */
    @GET("content/videos/{video-id}/next?algorithm=publishOrder&include=images,show&decorators=isFavorite")
    Observable<JSONAPIDocument<List<Video>>> getContentVideosNextVideoId(@Path("video-id") String videoId);

    @GET("content/videos/{show-alt-id}/{video-alt-id}")
    Observable<JSONAPIDocument<Video>> getVideoByAlternateIds(@Path("show-alt-id") String showAlternateId, @Path("video-alt-id") String videoAlternateId);

    /**
     * The page size is fixed at 100, and sort=-publishStart orders by publishStart descending
     * under the JSON:API sort convention. At most 100 newest-first videos come back, and no paging
     * parameter is exposed.
     */
    @GET("content/videos?sort=-publishStart&include=images,show,genres&page[size]=100")
    Observable<JSONAPIDocument<List<Video>>> getVideoHubContent();

    /**
     * Posts a UserLoginPayload body and yields a Token document; nothing in this interface stores
     * the token.
     */
    @POST("login")
    Observable<JSONAPIDocument<Token>> loginUser(@Body UserLoginPayload payload);

    @GET("users/me")
    Observable<JSONAPIDocument<User>> getUser();

    @GET("users/me/profiles/{id}")
    Observable<JSONAPIDocument<Profile>> getProfileById(@Path("id") String profileId);

    @GET("users/me/profiles")
    Observable<JSONAPIDocument<List<Profile>>> getProfiles();

    /**
     * Two updateProfile overloads hit the same PATCH path. The compiler picks one by the body's
     * static type, ProfilePayload or a JSONAPIDocument of ProfileRequest, and each is serialised
     * by whichever converter accepts that type.
     */
    @PATCH("users/me/profiles/{id}")
    Observable<JSONAPIDocument<Profile>> updateProfile(@Path("id") String id, @Body ProfilePayload profile);

    @PATCH("users/me/profiles/{id}")
    Observable<JSONAPIDocument<Profile>> updateProfile(@Path("id") String id, @Body JSONAPIDocument<ProfileRequest> profileRequestJson);

    @POST("users/me/profiles")
    Observable<JSONAPIDocument<Profile>> createProfile(@Body JSONAPIDocument<ProfileRequest> profileRequestJson);

    @DELETE("users/me/profiles/{id}")
    Observable<Void> deleteProfile(@Path("id") String id);

    @PATCH("users/me")
    Observable<JSONAPIDocument<User>> updateUser(@Body JSONAPIDocument<UserRequest> userRequestJson);

    /**
     * The leading slash makes Retrofit resolve this path against the host root, dropping any path
     * in the base URL, unlike every other endpoint here. The response is a plain ServerTime, not a
     * JSONAPIDocument.
     */
    @GET("/content/serverTime")
    Observable<ServerTime> getServerTimeUtc();

    @POST("logout")
    Observable<JSONAPIDocument<Token>> logout();

    /**
     * Returns a Call instead of an Observable, so the caller must execute or enqueue it, which
     * allows a synchronous fetch. deviceId is appended next to the fixed realm parameter.
     */
    @GET("token?realm=dkidsonpt")
    Call<JSONAPIDocument<Token>> getToken(@Query("deviceId") String deviceId);
}
