/*
 * Dagger factory for ProdCacheService. get() calls the module's provideProdCacheService, which
 * delegates to ProdCacheService.getInstance, and throws NullPointerException with the message
 * below if that returns null. The proxy makes the same call without the check.
 */
package com.veltavo.fusionr.kids.prototype.application;

import com.veltavo.fusionr.kids.prototype.cache.ProdCacheService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideProdCacheServiceFactory
    implements Factory<ProdCacheService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideProdCacheServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ProdCacheService get() {
    return Preconditions.checkNotNull(
        module.provideProdCacheService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProdCacheService> create(ApplicationModule module) {
    return new ApplicationModule_ProvideProdCacheServiceFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideProdCacheService()}. */
  public static ProdCacheService proxyProvideProdCacheService(ApplicationModule instance) {
    return instance.provideProdCacheService();
  }
}
