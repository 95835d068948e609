/*
 * Builds GameViewModel instances for Dagger: it keeps six providers, and each get call asks every
 * provider for a value and passes the results to the injected constructor in that constructor's
 * parameter order.
 */
package com.veltavo.fusionr.kids.prototype.game;

import com.veltavo.fusionr.kids.prototype.downloads.DownloadsViewModel;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.user.SonicUserService;
import com.veltavo.fusionr.kids.prototype.services.CmsService;
import com.veltavo.fusionr.kids.prototype.services.FavouriteService;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;
import com.veltavo.fusionr.kids.prototype.utils.NetworkInfoService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameViewModel_Factory implements Factory<GameViewModel> {
  private final Provider<CmsService> cmsServiceProvider;

  private final Provider<FavouriteService> favouriteServiceProvider;

  private final Provider<SonicUserService> sonicUserServiceProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<NetworkInfoService> networkInfoServiceProvider;

  private final Provider<DownloadsViewModel> downloadsViewModelProvider;

  /**
   * Only stores the providers; no dependency is resolved until get is called.
   */
  public GameViewModel_Factory(
      Provider<CmsService> cmsServiceProvider,
      Provider<FavouriteService> favouriteServiceProvider,
      Provider<SonicUserService> sonicUserServiceProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<NetworkInfoService> networkInfoServiceProvider,
      Provider<DownloadsViewModel> downloadsViewModelProvider) {
    this.cmsServiceProvider = cmsServiceProvider;
    this.favouriteServiceProvider = favouriteServiceProvider;
    this.sonicUserServiceProvider = sonicUserServiceProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.networkInfoServiceProvider = networkInfoServiceProvider;
    this.downloadsViewModelProvider = downloadsViewModelProvider;
  }

  /**
   * Each call creates a new GameViewModel and calls every provider again; whether those return
   * shared instances depends on each provider's own scope. Arguments must stay in the order cms,
   * favourite, user, tracking, network, downloads to match the constructor.
   */
  @Override
  public GameViewModel get() {
    return new GameViewModel(
        cmsServiceProvider.get(),
        favouriteServiceProvider.get(),
        sonicUserServiceProvider.get(),
        trackingServiceProvider.get(),
        networkInfoServiceProvider.get(),
        downloadsViewModelProvider.get());
  }

  /**
   * Same as calling the constructor, but returns the Factory interface type; the provider order
   * here must also match the constructor's.
   */
  public static Factory<GameViewModel> create(
      Provider<CmsService> cmsServiceProvider,
      Provider<FavouriteService> favouriteServiceProvider,
      Provider<SonicUserService> sonicUserServiceProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<NetworkInfoService> networkInfoServiceProvider,
      Provider<DownloadsViewModel> downloadsViewModelProvider) {
    return new GameViewModel_Factory(
        cmsServiceProvider,
        favouriteServiceProvider,
        sonicUserServiceProvider,
        trackingServiceProvider,
        networkInfoServiceProvider,
        downloadsViewModelProvider);
  }
}
