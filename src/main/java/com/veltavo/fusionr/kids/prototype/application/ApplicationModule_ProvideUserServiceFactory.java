/*
 * Dagger factory returning the SonicUserService that the module's provideUserService builds from a
 * FusionRService and a CacheService. get() fetches both from their providers, FusionRService
 * first, and fails with a NullPointerException if the module returns null. create wraps the module
 * and providers in a new factory, and the static proxy calls the module with instances the caller
 * already holds, without the null check.
 */
package com.veltavo.fusionr.kids.prototype.application;

import com.veltavo.fusionr.kids.prototype.fusion_r.services.FusionRService;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.user.SonicUserService;
import com.veltavo.fusionr.kids.prototype.services.CacheService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideUserServiceFactory implements Factory<SonicUserService> {
  private final ApplicationModule module;

  private final Provider<FusionRService> fusionRProvider;

  private final Provider<CacheService> cacheServiceProvider;

  public ApplicationModule_ProvideUserServiceFactory(
      ApplicationModule module,
      Provider<FusionRService> fusionRProvider,
      Provider<CacheService> cacheServiceProvider) {
    this.module = module;
    this.fusionRProvider = fusionRProvider;
    this.cacheServiceProvider = cacheServiceProvider;
  }

  @Override
  public SonicUserService get() {
    // Nothing is stored between calls; each get() repeats both provider lookups and the module
    // call.
    return Preconditions.checkNotNull(
        module.provideUserService(fusionRProvider.get(), cacheServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SonicUserService> create(
      ApplicationModule module,
      Provider<FusionRService> fusionRProvider,
      Provider<CacheService> cacheServiceProvider) {
    return new ApplicationModule_ProvideUserServiceFactory(module, fusionRProvider, cacheServiceProvider);
  }

  public static SonicUserService proxyProvideUserService(
      ApplicationModule instance, FusionRService fusionR, CacheService cacheService) {
    return instance.provideUserService(fusionR, cacheService);
  }
}
