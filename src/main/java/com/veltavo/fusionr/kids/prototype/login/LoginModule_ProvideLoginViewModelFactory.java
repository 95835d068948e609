/*
 * Dagger factory for the module's LoginViewModel provider method. It holds the module and one
 * Provider per service, and on each get it fetches the four services and passes them to
 * provideLoginViewModel. The module supplies the view itself, so the view has no provider here.
 */
package com.veltavo.fusionr.kids.prototype.login;

import com.veltavo.fusionr.kids.prototype.services.ConfigurationService;
import com.veltavo.fusionr.kids.prototype.services.ProfileService;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;
import com.veltavo.fusionr.kids.prototype.services.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideLoginViewModelFactory implements Factory<LoginViewModel> {
  private final LoginModule module;
  private final Provider<UserService> userServiceProvider;
  private final Provider<ConfigurationService> configurationServiceProvider;
  private final Provider<ProfileService> profileServiceProvider;
  private final Provider<TrackingService> trackingServiceProvider;
  
  public LoginModule_ProvideLoginViewModelFactory(LoginModule module, Provider<UserService> userServiceProvider, Provider<ConfigurationService> configurationServiceProvider, Provider<ProfileService> profileServiceProvider, Provider<TrackingService> trackingServiceProvider) {  
    this.module = module;  
    this.userServiceProvider = userServiceProvider;  
    this.configurationServiceProvider = configurationServiceProvider;  
    this.profileServiceProvider = profileServiceProvider;  
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public LoginViewModel get() {  
    // Services are fetched left to right in the parameter order of provideLoginViewModel. Whether
    // a get returns a fresh or a shared service depends on each provider's scoping. A null result
    // is not returned; it throws a NullPointerException that carries the message below.
    return Preconditions.checkNotNull(module.provideLoginViewModel(userServiceProvider.get(), configurationServiceProvider.get(), profileServiceProvider.get(), trackingServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This factory holds a module and providers, so unlike the no-argument factory, create returns a
   * new instance on each call.
   */
  public static Factory<LoginViewModel> create(LoginModule module, Provider<UserService> userServiceProvider, Provider<ConfigurationService> configurationServiceProvider, Provider<ProfileService> profileServiceProvider, Provider<TrackingService> trackingServiceProvider) {  
    return new LoginModule_ProvideLoginViewModelFactory(module, userServiceProvider, configurationServiceProvider, profileServiceProvider, trackingServiceProvider);
  }
}
