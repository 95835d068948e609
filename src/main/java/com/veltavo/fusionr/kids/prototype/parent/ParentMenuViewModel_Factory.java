/*
 * Supplies ParentMenuViewModel to Dagger through one Provider per constructor dependency, and asks
 * each provider for a value on every get call. create wraps supplied providers in a new factory,
 * and newParentMenuViewModel builds a view model straight from ready values. Every instance built
 * this way subscribes to network connectivity in its constructor.
 */
package com.veltavo.fusionr.kids.prototype.parent;

import com.veltavo.fusionr.kids.prototype.services.ConfigurationService;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;
import com.veltavo.fusionr.kids.prototype.services.UserService;
import com.veltavo.fusionr.kids.prototype.utils.NetworkInfoService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParentMenuViewModel_Factory implements Factory<ParentMenuViewModel> {
  private final Provider<ConfigurationService> configurationProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<NetworkInfoService> networkInfoServiceProvider;

  public ParentMenuViewModel_Factory(
      Provider<ConfigurationService> configurationProvider,
      Provider<UserService> userServiceProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<NetworkInfoService> networkInfoServiceProvider) {
    this.configurationProvider = configurationProvider;
    this.userServiceProvider = userServiceProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.networkInfoServiceProvider = networkInfoServiceProvider;
  }

  @Override
  public ParentMenuViewModel get() {
    // Arguments must follow the constructor's parameter order: configuration, user service,
    // tracking, network info.
    return new ParentMenuViewModel(
        configurationProvider.get(),
        userServiceProvider.get(),
        trackingServiceProvider.get(),
        networkInfoServiceProvider.get());
  }

  public static Factory<ParentMenuViewModel> create(
      Provider<ConfigurationService> configurationProvider,
      Provider<UserService> userServiceProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<NetworkInfoService> networkInfoServiceProvider) {
    return new ParentMenuViewModel_Factory(
        configurationProvider,
        userServiceProvider,
        trackingServiceProvider,
        networkInfoServiceProvider);
  }

  /**
   * Skips the providers and passes the given values straight to the constructor.
   */
  public static ParentMenuViewModel newParentMenuViewModel(
      ConfigurationService configuration,
      UserService userService,
      TrackingService trackingService,
      NetworkInfoService networkInfoService) {
    return new ParentMenuViewModel(configuration, userService, trackingService, networkInfoService);
  }
}
