/*
 * Creates AvatarsViewModel instances for the dagger graph from two providers, and also offers a
 * static path that takes ready instances instead.
 */
package com.veltavo.fusionr.kids.prototype.profile.avatar;

import com.veltavo.fusionr.kids.prototype.services.ProfileService;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AvatarsViewModel_Factory implements Factory<AvatarsViewModel> {
  private final Provider<ProfileService> profileServiceProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  public AvatarsViewModel_Factory(
      Provider<ProfileService> profileServiceProvider,
      Provider<TrackingService> trackingServiceProvider) {
    this.profileServiceProvider = profileServiceProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public AvatarsViewModel get() {
    // Asks both providers on every call and returns a new view model each time; nothing is cached
    // here.
    return new AvatarsViewModel(
        profileServiceProvider.get(), trackingServiceProvider.get());
  }

  /**
   * Wraps the given providers unchanged and returns them as the dagger Factory interface.
   */
  public static Factory<AvatarsViewModel> create(
      Provider<ProfileService> profileServiceProvider,
      Provider<TrackingService> trackingServiceProvider) {
    return new AvatarsViewModel_Factory(profileServiceProvider, trackingServiceProvider);
  }

  /** Proxies {@link AvatarsViewModel#AvatarsViewModel(ProfileService, TrackingService)}. */
  public static AvatarsViewModel newAvatarsViewModel(
      ProfileService profileService,
      TrackingService trackingService) {
    // Uses the given instances directly, so no provider is consulted.
    return new AvatarsViewModel(profileService, trackingService);
  }
}
