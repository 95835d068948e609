/*
 * Produces a FavouriteViewModel by delegating to FavouriteModule.provideFavouriteViewModel. The
 * factory holds one provider per dependency. On each get it resolves all five providers in
 * parameter order and passes the results to the module method. A null result from the module is
 * rejected instead of being handed to the caller.
 */
package com.veltavo.fusionr.kids.prototype.favourite;

import android.content.res.Resources;

import com.veltavo.fusionr.kids.prototype.services.FavouriteService;
import com.veltavo.fusionr.kids.prototype.services.ProfileService;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;
import com.veltavo.fusionr.kids.prototype.services.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavouriteModule_ProvideFavouriteViewModelFactory implements Factory<FavouriteViewModel> {
  private final FavouriteModule module;
  private final Provider<FavouriteService> favouriteServiceProvider;
  private final Provider<UserService> userServiceProvider;
  private final Provider<ProfileService> profileServiceProvider;
  private final Provider<TrackingService> trackingServiceProvider;
  private final Provider<Resources> resourcesProvider;

  public FavouriteModule_ProvideFavouriteViewModelFactory(FavouriteModule module,
      Provider<FavouriteService> favouriteServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<ProfileService> profileServiceProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.favouriteServiceProvider = favouriteServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public FavouriteViewModel get() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // method returns null; otherwise the new view model is returned unchanged.
    return Preconditions.checkNotNull(
        module.provideFavouriteViewModel(favouriteServiceProvider.get(),
            userServiceProvider.get(), profileServiceProvider.get(), trackingServiceProvider.get(),
            resourcesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator that only wraps the constructor and adds no caching, so each get on the result
   * still calls the module again and builds a new view model.
   */
  public static Factory<FavouriteViewModel> create(FavouriteModule module,
      Provider<FavouriteService> favouriteServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<ProfileService> profileServiceProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<Resources> resourcesProvider) {
    return new FavouriteModule_ProvideFavouriteViewModelFactory(module, favouriteServiceProvider, userServiceProvider, profileServiceProvider, trackingServiceProvider, resourcesProvider);
  }
}
