/*
 * Builds EditProfilesViewModel instances for dependency injection from five Providers. The
 * providers are stored at construction and not called until get, so each get asks every provider
 * again and returns a new view model; whether the view and services are shared depends on those
 * providers. The create method wraps providers in a new factory, while newEditProfilesViewModel
 * skips the providers and passes already-resolved values straight to the constructor. Each path
 * passes arguments in the constructor's order: view, then the profile, user, configuration and
 * tracking services.
 */
package com.veltavo.fusionr.kids.prototype.profile.list;

import com.veltavo.fusionr.kids.prototype.services.ConfigurationService;
import com.veltavo.fusionr.kids.prototype.services.ProfileService;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;
import com.veltavo.fusionr.kids.prototype.services.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditProfilesViewModel_Factory implements Factory<EditProfilesViewModel> {
  private final Provider<EditProfilesView> viewProvider;

  private final Provider<ProfileService> profileServiceProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<ConfigurationService> configurationServiceProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  public EditProfilesViewModel_Factory(
      Provider<EditProfilesView> viewProvider,
      Provider<ProfileService> profileServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<ConfigurationService> configurationServiceProvider,
      Provider<TrackingService> trackingServiceProvider) {
    this.viewProvider = viewProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.configurationServiceProvider = configurationServiceProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public EditProfilesViewModel get() {
    // Providers are resolved left to right; if one throws, no view model is built.
    return new EditProfilesViewModel(
        viewProvider.get(),
        profileServiceProvider.get(),
        userServiceProvider.get(),
        configurationServiceProvider.get(),
        trackingServiceProvider.get());
  }

  public static Factory<EditProfilesViewModel> create(
      Provider<EditProfilesView> viewProvider,
      Provider<ProfileService> profileServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<ConfigurationService> configurationServiceProvider,
      Provider<TrackingService> trackingServiceProvider) {
    return new EditProfilesViewModel_Factory(viewProvider, profileServiceProvider, userServiceProvider, configurationServiceProvider, trackingServiceProvider);
  }

  /** Proxies {@link EditProfilesViewModel#EditProfilesViewModel} */
  public static EditProfilesViewModel newEditProfilesViewModel(
      EditProfilesView view,
      ProfileService profileService,
      UserService userService,
      ConfigurationService configurationService,
      TrackingService trackingService) {
    return new EditProfilesViewModel(view, profileService, userService, configurationService, trackingService);
  }
}
