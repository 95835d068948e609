/*
 * Declares adding and removing favourites for shows, videos and links, each by id and emitting
 * Void, plus one fetch of all Favourites.
 */
package com.veltavo.fusionr.kids.prototype.services;

import android.support.annotation.NonNull;

import com.veltavo.fusionr.kids.prototype.fusion_r.models.Favourites;

import rx.Observable;

public interface FavouriteService {

    @NonNull Observable<Void> createFavouriteForShow(String id);

    @NonNull Observable<Void> createFavouriteForVideo(String id);

    @NonNull Observable<Void> createFavouriteForLink(String id);

    @NonNull Observable<Void> unFavouriteForShow(String id);

    @NonNull Observable<Void> unFavouriteForVideo(String id);

    @NonNull Observable<Void> unFavouriteForLink(String id);

    @NonNull Observable<Favourites> getFavourites();
}
