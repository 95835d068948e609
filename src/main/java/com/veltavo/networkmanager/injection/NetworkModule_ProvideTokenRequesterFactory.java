/*
 * Supplies a TokenRequester to the injector: each get() gathers four dependencies from its
 * providers, passes them to NetworkModule.provideTokenRequester and throws a NullPointerException
 * if the module returns null. The module instance and providers are fixed at construction, and
 * create is a static shortcut to the constructor with the same parameter order.
 */
package com.veltavo.networkmanager.injection;

import com.veltavo.networkmanager.SonicConfig;
import com.veltavo.networkmanager.analytics.Device;
import com.veltavo.networkmanager.authorization.TokenRequester;
import com.veltavo.networkmanager.authorization.TokenStore;
import com.veltavo.networkmanager.service.sonic.api.SonicAuthorizationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider of the TokenRequester. Each get() resolves the config, authorization API, token store
 * and device in that order before the module runs.
 */
public final class NetworkModule_ProvideTokenRequesterFactory implements Factory<TokenRequester> {
  private final NetworkModule module;

  private final Provider<SonicConfig> sonicConfigProvider;

  private final Provider<SonicAuthorizationApi> sonicAuthorizationApiProvider;

  /**
   * The same TokenStore type the token interceptor factory takes; whether both receive one
   * instance depends on the provider the component passes in.
   */
  private final Provider<TokenStore> tokenStoreProvider;

  private final Provider<Device> deviceProvider;

  public NetworkModule_ProvideTokenRequesterFactory(
      NetworkModule module,
      Provider<SonicConfig> sonicConfigProvider,
      Provider<SonicAuthorizationApi> sonicAuthorizationApiProvider,
      Provider<TokenStore> tokenStoreProvider,
      Provider<Device> deviceProvider) {
    this.module = module;
    this.sonicConfigProvider = sonicConfigProvider;
    this.sonicAuthorizationApiProvider = sonicAuthorizationApiProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.deviceProvider = deviceProvider;
  }

  @Override
  public TokenRequester get() {
    // The null check runs only after the module returns, so an exception from any provider or from
    // the module itself propagates before it.
    return Preconditions.checkNotNull(
        module.provideTokenRequester(
            sonicConfigProvider.get(),
            sonicAuthorizationApiProvider.get(),
            tokenStoreProvider.get(),
            deviceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The four providers all have different types, so passing them in the wrong order would not
   * compile, unlike the same-typed converter providers of the Retrofit factory.
   */
  public static Factory<TokenRequester> create(
      NetworkModule module,
      Provider<SonicConfig> sonicConfigProvider,
      Provider<SonicAuthorizationApi> sonicAuthorizationApiProvider,
      Provider<TokenStore> tokenStoreProvider,
      Provider<Device> deviceProvider) {
    return new NetworkModule_ProvideTokenRequesterFactory(
        module, sonicConfigProvider, sonicAuthorizationApiProvider, tokenStoreProvider, deviceProvider);
  }
}
