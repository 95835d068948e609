/*
 * Produces the Retrofit instance for the injector by resolving five providers and passing their
 * values to NetworkModule.provideSonicRetrofit, then throwing a NullPointerException if the module
 * returns null. The module and providers are stored by the constructor and read again on every
 * get(), so whether the config, converters or interceptors are shared across calls depends on the
 * providers the component passes in.
 */
package com.veltavo.networkmanager.injection;

import com.veltavo.networkmanager.SonicConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Provider of the "SONIC_RETROFIT" instance. The two converter factory providers have the same
 * type, so the JSON:API one must come before the Jackson one, as in the module method.
 */
public final class NetworkModule_ProvideSonicRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<SonicConfig> sonicConfigProvider;

  /**
   * Same declared type as the Jackson provider below, so only position tells them apart.
   */
  private final Provider<Converter.Factory> jsonApiConverterFactoryProvider;

  private final Provider<Converter.Factory> jacksonConverterFactoryProvider;

  private final Provider<ClientHeaderInterceptor> clientHeaderInterceptorProvider;

  private final Provider<TokenInterceptor> tokenInterceptorProvider;

  public NetworkModule_ProvideSonicRetrofitFactory(
      NetworkModule module,
      Provider<SonicConfig> sonicConfigProvider,
      Provider<Converter.Factory> jsonApiConverterFactoryProvider,
      Provider<Converter.Factory> jacksonConverterFactoryProvider,
      Provider<ClientHeaderInterceptor> clientHeaderInterceptorProvider,
      Provider<TokenInterceptor> tokenInterceptorProvider) {
    this.module = module;
    this.sonicConfigProvider = sonicConfigProvider;
    this.jsonApiConverterFactoryProvider = jsonApiConverterFactoryProvider;
    this.jacksonConverterFactoryProvider = jacksonConverterFactoryProvider;
    this.clientHeaderInterceptorProvider = clientHeaderInterceptorProvider;
    this.tokenInterceptorProvider = tokenInterceptorProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments are evaluated left to right: config, JSON:API converter, Jackson converter, client
    // header interceptor, token interceptor. Swapping the two converter arguments would still
    // compile, since both are Converter.Factory, and would silently hand the module the wrong
    // converter in each slot.
    return Preconditions.checkNotNull(
        module.provideSonicRetrofit(
            sonicConfigProvider.get(),
            jsonApiConverterFactoryProvider.get(),
            jacksonConverterFactoryProvider.get(),
            clientHeaderInterceptorProvider.get(),
            tokenInterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes its parameters in the same order as the constructor, so the two same-typed converter
   * providers must be passed here in that order as well.
   */
  public static Factory<Retrofit> create(
      NetworkModule module,
      Provider<SonicConfig> sonicConfigProvider,
      Provider<Converter.Factory> jsonApiConverterFactoryProvider,
      Provider<Converter.Factory> jacksonConverterFactoryProvider,
      Provider<ClientHeaderInterceptor> clientHeaderInterceptorProvider,
      Provider<TokenInterceptor> tokenInterceptorProvider) {
    return new NetworkModule_ProvideSonicRetrofitFactory(
        module,
        sonicConfigProvider,
        jsonApiConverterFactoryProvider,
        jacksonConverterFactoryProvider,
        clientHeaderInterceptorProvider,
        tokenInterceptorProvider);
  }
}
