/*
 * Supplies FusionRService to dependency injection by holding one Provider per constructor
 * argument. get() asks each provider for a value in constructor order and calls the
 * package-private constructor, so every call builds a new FusionRService. create() and
 * newFusionRService() offer the same construction, from providers or from ready instances
 * respectively.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.services;

import com.veltavo.fusionr.kids.prototype.fusion_r.FusionRApiService;
import com.veltavo.fusionr.kids.prototype.services.TokenStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class FusionRService_Factory implements Factory<FusionRService> {
  private final Provider<FusionRApiService> fusionRApiProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<TokenStore> tokenStoreProvider;

  private final Provider<TokenRequester> tokenRequesterProvider;

  public FusionRService_Factory(
      Provider<FusionRApiService> fusionRApiProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<TokenStore> tokenStoreProvider,
      Provider<TokenRequester> tokenRequesterProvider) {
    this.fusionRApiProvider = fusionRApiProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.tokenRequesterProvider = tokenRequesterProvider;
  }

  /**
   * Each provider is queried on every call, so whatever scoping the providers apply decides
   * whether dependencies are shared between services.
   */
  @Override
  public FusionRService get() {
    return new FusionRService(
        fusionRApiProvider.get(),
        ioSchedulerProvider.get(),
        uiSchedulerProvider.get(),
        tokenStoreProvider.get(),
        tokenRequesterProvider.get());
  }

  /**
   * Only stores the providers; no dependency is resolved until get() is called.
   */
  public static Factory<FusionRService> create(
      Provider<FusionRApiService> fusionRApiProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<TokenStore> tokenStoreProvider,
      Provider<TokenRequester> tokenRequesterProvider) {
    return new FusionRService_Factory(
        fusionRApiProvider,
        ioSchedulerProvider,
        uiSchedulerProvider,
        tokenStoreProvider,
        tokenRequesterProvider);
  }

  /**
   * Proxies {@link FusionRService#FusionRService} constructor.
   */
  public static FusionRService newFusionRService(
      FusionRApiService fusionRApi,
      Scheduler ioScheduler,
      Scheduler uiScheduler,
      TokenStore tokenStore,
      TokenRequester tokenRequester) {
    // Uses the given instances as passed, with no provider lookup.
    return new FusionRService(fusionRApi, ioScheduler, uiScheduler, tokenStore, tokenRequester);
  }
}
