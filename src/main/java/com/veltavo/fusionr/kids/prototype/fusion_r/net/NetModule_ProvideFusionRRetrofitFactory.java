/*
 * Dagger factory for Retrofit that keeps providers for its three inputs instead of the inputs
 * themselves. Each get() asks every provider for a value and passes the values to
 * NetModule.provideFusionRRetrofit, so any caching of the converter factory, config or scheduler
 * depends on those providers, not on this class.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.net;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;
import retrofit2.Retrofit;

import rx.Scheduler;

public final class NetModule_ProvideFusionRRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Converter.Factory> converterFactoryProvider;
  private final Provider<RetrofitConfig> configProvider;
  private final Provider<Scheduler> backgroundProvider;

  public NetModule_ProvideFusionRRetrofitFactory(
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<RetrofitConfig> configProvider,
      Provider<Scheduler> backgroundProvider) {
    this.converterFactoryProvider = converterFactoryProvider;
    this.configProvider = configProvider;
    this.backgroundProvider = backgroundProvider;
  }

  @Override
  public Retrofit get() {
    // Providers are read in parameter order: converter factory, config, then scheduler. A null
    // result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        NetModule.provideFusionRRetrofit(
            converterFactoryProvider.get(), configProvider.get(), backgroundProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<RetrofitConfig> configProvider,
      Provider<Scheduler> backgroundProvider) {
    // Builds a new factory on each call, since each one is tied to its own providers.
    return new NetModule_ProvideFusionRRetrofitFactory(
        converterFactoryProvider, configProvider, backgroundProvider);
  }

  /** Proxies {@link NetModule#provideFusionRRetrofit(Converter.Factory, RetrofitConfig, Scheduler)}. */
  public static Retrofit proxyProvideFusionRRetrofit(
      Converter.Factory converterFactory, RetrofitConfig config, Scheduler background) {
    return NetModule.provideFusionRRetrofit(converterFactory, config, background);
  }
}
