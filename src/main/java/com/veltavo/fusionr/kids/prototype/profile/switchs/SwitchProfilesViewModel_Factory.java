/*
 * Builds SwitchProfilesViewModel for Dagger from a ProfileService provider and a TrackingService
 * provider. get resolves both providers and calls the constructor each time, so every call returns
 * a new view model. create wraps the two providers, and newSwitchProfilesViewModel builds directly
 * from instances already in hand.
 */
package com.veltavo.fusionr.kids.prototype.profile.switchs;

import com.veltavo.fusionr.kids.prototype.services.ProfileService;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SwitchProfilesViewModel_Factory implements Factory<SwitchProfilesViewModel> {
  private final Provider<ProfileService> profileServiceProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  public SwitchProfilesViewModel_Factory(
      Provider<ProfileService> profileServiceProvider,
      Provider<TrackingService> trackingServiceProvider) {
    this.profileServiceProvider = profileServiceProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public SwitchProfilesViewModel get() {
    // Each call pulls values from both providers again and constructs a fresh instance.
    return new SwitchProfilesViewModel(profileServiceProvider.get(), trackingServiceProvider.get());
  }

  public static Factory<SwitchProfilesViewModel> create(
      Provider<ProfileService> profileServiceProvider,
      Provider<TrackingService> trackingServiceProvider) {
    return new SwitchProfilesViewModel_Factory(profileServiceProvider, trackingServiceProvider);
  }

  /**
   * Skips the providers; the caller supplies both services directly.
   */
  public static SwitchProfilesViewModel newSwitchProfilesViewModel(
      ProfileService profileService, TrackingService trackingService) {
    return new SwitchProfilesViewModel(profileService, trackingService);
  }
}
