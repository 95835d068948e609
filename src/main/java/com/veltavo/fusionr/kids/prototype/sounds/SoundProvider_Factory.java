/*
 * Dagger factory for SoundProvider that holds providers for the Context and the
 * ConfigurationService. Each get() pulls both and constructs a fresh SoundProvider, so each call
 * builds a new pool and loads every sound again.
 */
package com.veltavo.fusionr.kids.prototype.sounds;

import android.content.Context;

import com.veltavo.fusionr.kids.prototype.services.ConfigurationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SoundProvider_Factory implements Factory<SoundProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<ConfigurationService> configurationServiceProvider;

  public SoundProvider_Factory(
      Provider<Context> contextProvider,
      Provider<ConfigurationService> configurationServiceProvider) {
    this.contextProvider = contextProvider;
    this.configurationServiceProvider = configurationServiceProvider;
  }

  /**
   * Nothing is cached here; every call runs the full constructor, including asset loading.
   */
  @Override
  public SoundProvider get() {
    return new SoundProvider(contextProvider.get(), configurationServiceProvider.get());
  }

  /**
   * Static entry point that only wraps the two providers in a new factory.
   */
  public static Factory<SoundProvider> create(
      Provider<Context> contextProvider,
      Provider<ConfigurationService> configurationServiceProvider) {
    return new SoundProvider_Factory(contextProvider, configurationServiceProvider);
  }
}
