/*
 * Creates a FavouriteViewModel through its @Inject constructor. On every get it resolves each of
 * its six providers and passes the results in constructor order. The default profile name arrives
 * as a plain String provider.
 */
package com.veltavo.fusionr.kids.prototype.favourite;

import com.veltavo.fusionr.kids.prototype.services.FavouriteService;
import com.veltavo.fusionr.kids.prototype.services.ProfileService;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;
import com.veltavo.fusionr.kids.prototype.services.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavouriteViewModel_Factory implements Factory<FavouriteViewModel> {
  private final Provider<FavouriteView> viewProvider;
  private final Provider<FavouriteService> favouriteServiceProvider;
  private final Provider<UserService> userServiceProvider;
  private final Provider<ProfileService> profileServiceProvider;
  private final Provider<TrackingService> trackingServiceProvider;
  private final Provider<String> defaultProfileNameProvider;

  public FavouriteViewModel_Factory(Provider<FavouriteView> viewProvider,
      Provider<FavouriteService> favouriteServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<ProfileService> profileServiceProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<String> defaultProfileNameProvider) {
    this.viewProvider = viewProvider;
    this.favouriteServiceProvider = favouriteServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.defaultProfileNameProvider = defaultProfileNameProvider;
  }

  @Override
  public FavouriteViewModel get() {
    // Nothing is cached: each call builds a new view model from freshly resolved dependencies.
    return new FavouriteViewModel(viewProvider.get(), favouriteServiceProvider.get(), userServiceProvider.get(), profileServiceProvider.get(), trackingServiceProvider.get(), defaultProfileNameProvider.get());
  }

  /**
   * Static creator that only wraps the constructor.
   */
  public static Factory<FavouriteViewModel> create(Provider<FavouriteView> viewProvider,
      Provider<FavouriteService> favouriteServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<ProfileService> profileServiceProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<String> defaultProfileNameProvider) {
    return new FavouriteViewModel_Factory(viewProvider, favouriteServiceProvider, userServiceProvider, profileServiceProvider, trackingServiceProvider, defaultProfileNameProvider);
  }
}
