/*
 * Creates an EditProfilesViewModel on each get() call. It resolves the four service providers and
 * passes their values to EditProfilesModule.provideEditProfilesViewModel. The module is held
 * directly rather than through a provider, so every view model gets the view that module captured.
 * A null result from the module is rejected with a NullPointerException carrying the non-@Nullable
 * message.
 */
package com.veltavo.fusionr.kids.prototype.profile.list;

import com.veltavo.fusionr.kids.prototype.services.ConfigurationService;
import com.veltavo.fusionr.kids.prototype.services.ProfileService;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;
import com.veltavo.fusionr.kids.prototype.services.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditProfilesModule_ProvideEditProfilesViewModelFactory
    implements Factory<EditProfilesViewModel> {
  private final EditProfilesModule module;

  private final Provider<ProfileService> profileServiceProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<ConfigurationService> configurationServiceProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  /**
   * Only stores its arguments; no provider is asked for a value until get() runs.
   */
  public EditProfilesModule_ProvideEditProfilesViewModelFactory(
      EditProfilesModule module,
      Provider<ProfileService> profileServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<ConfigurationService> configurationServiceProvider,
      Provider<TrackingService> trackingServiceProvider) {
    this.module = module;
    this.profileServiceProvider = profileServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.configurationServiceProvider = configurationServiceProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override 
  public EditProfilesViewModel get() {
    // Services are fetched in the module method's parameter order: profile, user, configuration,
    // then tracking. The result is checked so a null never reaches the caller.
    return Preconditions.checkNotNull(
        module.provideEditProfilesViewModel(profileServiceProvider.get(), userServiceProvider.get(), configurationServiceProvider.get(), trackingServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor; it builds the factory from the same five arguments.
   */
  public static Factory<EditProfilesViewModel> create(
      EditProfilesModule module,
      Provider<ProfileService> profileServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<ConfigurationService> configurationServiceProvider,
      Provider<TrackingService> trackingServiceProvider) {
    return new EditProfilesModule_ProvideEditProfilesViewModelFactory(module, profileServiceProvider, userServiceProvider, configurationServiceProvider, trackingServiceProvider);
  }
}
