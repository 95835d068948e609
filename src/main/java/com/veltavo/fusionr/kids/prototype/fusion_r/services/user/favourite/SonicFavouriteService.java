/*
 * Passes each favourite request straight to FusionRService: adding or removing a favourite for a
 * link, a video or a show, and fetching the Favourites. Every method returns the FusionRService
 * Observable unchanged. When the request runs, what it emits and how it fails are therefore all
 * decided by FusionRService, and nothing is cached or retried here.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.services.user.favourite;

import android.support.annotation.NonNull;

import com.veltavo.fusionr.kids.prototype.fusion_r.models.Favourites;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.FusionRService;
import com.veltavo.fusionr.kids.prototype.services.FavouriteService;

import rx.Observable;

public class SonicFavouriteService implements FavouriteService {

  private final FusionRService fusionRService;

  public SonicFavouriteService(final FusionRService fusionRService) {
    this.fusionRService = fusionRService;
  }

  @NonNull
  @Override
  public Observable<Void> createFavouriteForLink(final String linkId) {
    return fusionRService.createFavouriteForLink(linkId);
  }

  @NonNull
  @Override
  public Observable<Void> createFavouriteForVideo(final String videoId) {
    return fusionRService.createFavouriteForVideo(videoId);
  }

  @Override
  public Observable<Void> createFavouriteForShow(final String showId) {
    return fusionRService.createFavouriteForShow(showId);
  }

  @NonNull
  @Override
  public Observable<Void> unFavouriteForLink(final String linkId) {
    return fusionRService.unFavouriteForLink(linkId);
  }

  @NonNull
  @Override
  public Observable<Void> unFavouriteForVideo(final String videoId) {
    return fusionRService.unFavouriteForVideo(videoId);
  }

  @Override
  public Observable<Void> unFavouriteForShow(final String showId) {
    return fusionRService.unFavouriteForShow(showId);
  }

  @NonNull
  @Override
  public Observable<Favourites> getFavourites() {
    return fusionRService.getFavourites();
  }

}
