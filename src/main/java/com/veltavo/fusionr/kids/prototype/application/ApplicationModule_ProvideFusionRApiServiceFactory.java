/*
 * Dagger factory for the FusionR API interface. Because provideFusionRApiService is static, it
 * needs only a Retrofit provider and no module instance. Each get() fetches Retrofit, lets it
 * create the implementation, and throws NullPointerException on a null result. The proxy makes the
 * same call without the check.
 */
package com.veltavo.fusionr.kids.prototype.application;

import com.veltavo.fusionr.kids.prototype.fusion_r.FusionRApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApplicationModule_ProvideFusionRApiServiceFactory
    implements Factory<FusionRApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public ApplicationModule_ProvideFusionRApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FusionRApiService get() {
    return Preconditions.checkNotNull(
        ApplicationModule.provideFusionRApiService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FusionRApiService> create(Provider<Retrofit> retrofitProvider) {
    return new ApplicationModule_ProvideFusionRApiServiceFactory(retrofitProvider);
  }

  /** Proxies {@link ApplicationModule#provideFusionRApiService(Retrofit)}. */
  public static FusionRApiService proxyProvideFusionRApiService(Retrofit retrofit) {
    return ApplicationModule.provideFusionRApiService(retrofit);
  }
}
