/*
 * Builds HomePageViewModel instances for Dagger from three providers. get() asks each provider for
 * a value on every call and constructs a new view model, with no caching. create wraps the
 * providers in a factory, and newHomePageViewModel builds one directly from ready-made services.
 */
package com.veltavo.fusionr.kids.prototype.ui.home_page;

import com.veltavo.fusionr.kids.prototype.services.ConfigurationService;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;
import com.veltavo.fusionr.kids.prototype.utils.NetworkInfoService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePageViewModel_Factory implements Factory<HomePageViewModel> {
  private final Provider<ConfigurationService> configurationServiceProvider;

  private final Provider<NetworkInfoService> networkInfoServiceProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  public HomePageViewModel_Factory(
      Provider<ConfigurationService> configurationServiceProvider,
      Provider<NetworkInfoService> networkInfoServiceProvider,
      Provider<TrackingService> trackingServiceProvider) {
    this.configurationServiceProvider = configurationServiceProvider;
    this.networkInfoServiceProvider = networkInfoServiceProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public HomePageViewModel get() {
    // Arguments are fetched in constructor order: configuration, network, then tracking. Each
    // get() yields a separate view model with its own refresh subject and timestamp.
    return new HomePageViewModel(
        configurationServiceProvider.get(),
        networkInfoServiceProvider.get(),
        trackingServiceProvider.get());
  }

  /**
   * Only forwards to the constructor; no provider is called until get().
   */
  public static Factory<HomePageViewModel> create(
      Provider<ConfigurationService> configurationServiceProvider,
      Provider<NetworkInfoService> networkInfoServiceProvider,
      Provider<TrackingService> trackingServiceProvider) {
    return new HomePageViewModel_Factory(
        configurationServiceProvider, networkInfoServiceProvider, trackingServiceProvider);
  }

  /** Proxies {@link HomePageViewModel#HomePageViewModel(ConfigurationService, NetworkInfoService, TrackingService)}. */
  public static HomePageViewModel newHomePageViewModel(
      ConfigurationService configurationService,
      NetworkInfoService networkInfoService,
      TrackingService trackingService) {
    // Bypasses the providers, for callers that already hold the three services.
    return new HomePageViewModel(configurationService, networkInfoService, trackingService);
  }
}
