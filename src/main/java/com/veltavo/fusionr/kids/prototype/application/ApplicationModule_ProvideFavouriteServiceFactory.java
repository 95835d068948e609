/*
 * Dagger factory for SonicFavouriteService. Each get() resolves the FusionRService provider at
 * that moment, passes it to the module's provideFavouriteService, and fails with
 * NullPointerException if the module returns null. The class keeps no instance, so repeated get()
 * calls build new services. create and the proxy let a component call it either through a Factory
 * or directly.
 */
package com.veltavo.fusionr.kids.prototype.application;

import com.veltavo.fusionr.kids.prototype.fusion_r.services.FusionRService;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.user.favourite.SonicFavouriteService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideFavouriteServiceFactory
    implements Factory<SonicFavouriteService> {
  private final ApplicationModule module;

  private final Provider<FusionRService> fusionRProvider;

  public ApplicationModule_ProvideFavouriteServiceFactory(
      ApplicationModule module, Provider<FusionRService> fusionRProvider) {
    this.module = module;
    this.fusionRProvider = fusionRProvider;
  }

  @Override
  public SonicFavouriteService get() {
    // The provider is read inside get(), not in the constructor, so FusionRService is only built
    // once this factory is actually asked for a service.
    return Preconditions.checkNotNull(
        module.provideFavouriteService(fusionRProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SonicFavouriteService> create(
      ApplicationModule module, Provider<FusionRService> fusionRProvider) {
    return new ApplicationModule_ProvideFavouriteServiceFactory(module, fusionRProvider);
  }

  /** Proxies {@link ApplicationModule#provideFavouriteService(FusionRService)}. */
  public static SonicFavouriteService proxyProvideFavouriteService(
      ApplicationModule instance, FusionRService fusionR) {
    return instance.provideFavouriteService(fusionR);
  }
}
