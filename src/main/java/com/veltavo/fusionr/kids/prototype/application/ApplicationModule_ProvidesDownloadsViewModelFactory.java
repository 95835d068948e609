/*
 * Dagger factory that supplies a DownloadsViewModel through the module's
 * providesDownloadsViewModel. It keeps the module and four providers: the FusionR service, the
 * application Context, the ProdCacheService and the TrackingService. get() resolves them in that
 * order, passes them to the module and throws a NullPointerException if the result is null. create
 * builds the factory from the same inputs, and the static proxy calls the module with ready
 * instances and no null check.
 */
package com.veltavo.fusionr.kids.prototype.application;

import android.content.Context;

import com.veltavo.fusionr.kids.prototype.cache.ProdCacheService;
import com.veltavo.fusionr.kids.prototype.downloads.DownloadsViewModel;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.FusionRService;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesDownloadsViewModelFactory implements Factory<DownloadsViewModel> {
  private final ApplicationModule module;

  private final Provider<FusionRService> fusionRServiceProvider;

  /**
   * Supplies the Context argument; the module receives whatever this provider returns.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<ProdCacheService> prodCacheServiceProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  public ApplicationModule_ProvidesDownloadsViewModelFactory(
      ApplicationModule module,
      Provider<FusionRService> fusionRServiceProvider,
      Provider<Context> applicationContextProvider,
      Provider<ProdCacheService> prodCacheServiceProvider,
      Provider<TrackingService> trackingServiceProvider) {
    this.module = module;
    this.fusionRServiceProvider = fusionRServiceProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.prodCacheServiceProvider = prodCacheServiceProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public DownloadsViewModel get() {
    // The module is asked for a view model on each get() and this factory keeps no instance, so
    // any sharing of one view model depends on scoping applied outside this class.
    return Preconditions.checkNotNull(
        module.providesDownloadsViewModel(
            fusionRServiceProvider.get(),
            applicationContextProvider.get(),
            prodCacheServiceProvider.get(),
            trackingServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DownloadsViewModel> create(
      ApplicationModule module,
      Provider<FusionRService> fusionRServiceProvider,
      Provider<Context> applicationContextProvider,
      Provider<ProdCacheService> prodCacheServiceProvider,
      Provider<TrackingService> trackingServiceProvider) {
    return new ApplicationModule_ProvidesDownloadsViewModelFactory(
        module,
        fusionRServiceProvider,
        applicationContextProvider,
        prodCacheServiceProvider,
        trackingServiceProvider);
  }

  public static DownloadsViewModel proxyProvidesDownloadsViewModel(
      ApplicationModule instance,
      FusionRService fusionRService,
      Context applicationContext,
      ProdCacheService prodCacheService,
      TrackingService trackingService) {
    // Same argument order as in get(), but the arguments come from the caller rather than from
    // providers.
    return instance.providesDownloadsViewModel(
        fusionRService, applicationContext, prodCacheService, trackingService);
  }
}
