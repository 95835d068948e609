/*
 * Dagger factory that produces Titles by passing Android Resources, taken from its provider, to
 * the module's providesTitles. get() rejects a null result with a NullPointerException. create
 * builds the factory, and the static proxy calls the module with a Resources instance the caller
 * supplies, skipping that check.
 */
package com.veltavo.fusionr.kids.prototype.application;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesTitlesFactory implements Factory<Titles> {
  private final ApplicationModule module;

  private final Provider<Resources> resourcesProvider;

  public ApplicationModule_ProvidesTitlesFactory(
      ApplicationModule module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Titles get() {
    // Resources are fetched from the provider on every call; nothing is cached here.
    return Preconditions.checkNotNull(
        module.providesTitles(resourcesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Titles> create(
      ApplicationModule module, Provider<Resources> resourcesProvider) {
    return new ApplicationModule_ProvidesTitlesFactory(module, resourcesProvider);
  }

  public static Titles proxyProvidesTitles(ApplicationModule instance, Resources resources) {
    return instance.providesTitles(resources);
  }
}
