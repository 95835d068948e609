/*
 * Dagger factory that obtains an ISoundProvider from the module's soundProvider, passing the
 * application Context and the ConfigurationService pulled from their providers in that order.
 * get() throws a NullPointerException if the module returns null. Unlike the other module
 * factories shown, it offers only create and no static proxy method, so within this class the
 * module is reached only through get().
 */
package com.veltavo.fusionr.kids.prototype.application;

import android.content.Context;

import com.veltavo.fusionr.kids.prototype.services.ConfigurationService;
import com.veltavo.fusionr.kids.prototype.sounds.ISoundProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_SoundProviderFactory implements Factory<ISoundProvider> {
  private final ApplicationModule module;

  private final Provider<Context> applicationContextProvider;

  private final Provider<ConfigurationService> configurationServiceProvider;

  public ApplicationModule_SoundProviderFactory(
      ApplicationModule module,
      Provider<Context> applicationContextProvider,
      Provider<ConfigurationService> configurationServiceProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
    this.configurationServiceProvider = configurationServiceProvider;
  }

  @Override
  public ISoundProvider get() {
    // Context is fetched before ConfigurationService, and both are asked again on every call.
    return Preconditions.checkNotNull(
        module.soundProvider(applicationContextProvider.get(), configurationServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ISoundProvider> create(
      ApplicationModule module,
      Provider<Context> applicationContextProvider,
      Provider<ConfigurationService> configurationServiceProvider) {
    return new ApplicationModule_SoundProviderFactory(
        module, applicationContextProvider, configurationServiceProvider);
  }
}
