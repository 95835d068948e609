/*
 * Creates OnBoardViewModel instances from providers for the configuration and tracking services.
 * get builds a new view model on every call, fetching both services at that moment.
 * newOnBoardViewModel builds one directly from services already in hand.
 */
package com.veltavo.fusionr.kids.prototype.onboard;

import com.veltavo.fusionr.kids.prototype.services.ConfigurationService;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardViewModel_Factory implements Factory<OnBoardViewModel> {
  private final Provider<ConfigurationService> configurationServiceProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  public OnBoardViewModel_Factory(
      Provider<ConfigurationService> configurationServiceProvider,
      Provider<TrackingService> trackingServiceProvider) {
    this.configurationServiceProvider = configurationServiceProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public OnBoardViewModel get() {
    return new OnBoardViewModel(
        configurationServiceProvider.get(),
        trackingServiceProvider.get());
  }

  /**
   * Same as calling the constructor; the providers are stored unchecked and read only when get
   * runs.
   */
  public static Factory<OnBoardViewModel> create(
      Provider<ConfigurationService> configurationServiceProvider,
      Provider<TrackingService> trackingServiceProvider) {
    return new OnBoardViewModel_Factory(
        configurationServiceProvider, trackingServiceProvider);
  }

  public static OnBoardViewModel newOnBoardViewModel(
      ConfigurationService configurationService, TrackingService trackingService) {
    return new OnBoardViewModel(configurationService, trackingService);
  }
}
