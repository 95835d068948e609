/*
 * Dependency-injection factory that builds AppStartupService. It holds providers for the
 * configuration and user services, not the services themselves. Each dependency is requested only
 * when an instance is built. create is the static way to obtain the factory.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.services;

import com.veltavo.fusionr.kids.prototype.fusion_r.services.user.SonicUserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppStartupService_Factory implements Factory<AppStartupService> {
  private final Provider<SonicConfigurationService> configurationServiceProvider;

  private final Provider<SonicUserService> sonicUserServiceProvider;

  public AppStartupService_Factory(
      Provider<SonicConfigurationService> configurationServiceProvider,
      Provider<SonicUserService> sonicUserServiceProvider) {
    this.configurationServiceProvider = configurationServiceProvider;
    this.sonicUserServiceProvider = sonicUserServiceProvider;
  }

  @Override
  public AppStartupService get() {
    // Every call builds a new AppStartupService from fresh provider lookups. The factory itself
    // caches no instance.
    return new AppStartupService(configurationServiceProvider.get(), sonicUserServiceProvider.get());
  }

  public static Factory<AppStartupService> create(
      Provider<SonicConfigurationService> configurationServiceProvider,
      Provider<SonicUserService> sonicUserServiceProvider) {
    return new AppStartupService_Factory(configurationServiceProvider, sonicUserServiceProvider);
  }
}
