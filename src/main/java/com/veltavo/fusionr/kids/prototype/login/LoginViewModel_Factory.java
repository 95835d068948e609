/*
 * Dagger factory that builds LoginViewModel through its @Inject constructor, taking the view from
 * a provider rather than from LoginModule. Each get fetches all five dependencies and creates a
 * new view model.
 */
package com.veltavo.fusionr.kids.prototype.login;

import com.veltavo.fusionr.kids.prototype.services.ConfigurationService;
import com.veltavo.fusionr.kids.prototype.services.ProfileService;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;
import com.veltavo.fusionr.kids.prototype.services.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  /**
   * The providers are called on every get, in constructor parameter order, so their scoping
   * decides whether services are shared between view models.
   */
  private final Provider<LoginView> viewProvider;
  private final Provider<UserService> userServiceProvider;
  private final Provider<ConfigurationService> configurationServiceProvider;
  private final Provider<ProfileService> profileServiceProvider;
  private final Provider<TrackingService> trackingServiceProvider;
  
  public LoginViewModel_Factory(Provider<LoginView> viewProvider, Provider<UserService> userServiceProvider, Provider<ConfigurationService> configurationServiceProvider, Provider<ProfileService> profileServiceProvider, Provider<TrackingService> trackingServiceProvider) {  
    this.viewProvider = viewProvider;  
    this.userServiceProvider = userServiceProvider;  
    this.configurationServiceProvider = configurationServiceProvider;  
    this.profileServiceProvider = profileServiceProvider;  
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public LoginViewModel get() {  
    // The argument order puts configuration before profile, which matches the constructor rather
    // than the field order in LoginViewModel.
    return new LoginViewModel(viewProvider.get(), userServiceProvider.get(), configurationServiceProvider.get(), profileServiceProvider.get(), trackingServiceProvider.get());  
  }

  /**
   * Returns a new factory on each call, because each factory holds its own providers.
   */
  public static Factory<LoginViewModel> create(Provider<LoginView> viewProvider, Provider<UserService> userServiceProvider, Provider<ConfigurationService> configurationServiceProvider, Provider<ProfileService> profileServiceProvider, Provider<TrackingService> trackingServiceProvider) {  
    return new LoginViewModel_Factory(viewProvider, userServiceProvider, configurationServiceProvider, profileServiceProvider, trackingServiceProvider);
  }

  /**
   * The constructor is package-private, so this public static method lets code that already has
   * resolved dependencies build a view model directly, without providers.
   */
  public static LoginViewModel newLoginViewModel(LoginView view, UserService userService, ConfigurationService configurationService, ProfileService profileService, TrackingService trackingService) {
    return new LoginViewModel(view, userService, configurationService, profileService, trackingService);
  }
}
