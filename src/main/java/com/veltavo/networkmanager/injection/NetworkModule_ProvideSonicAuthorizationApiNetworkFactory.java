/*
 * Adapts NetworkModule.provideSonicAuthorizationApiNetwork to a Provider. On each get it fetches
 * the Retrofit and asks the module to create the authorization API from it.
 */
package com.veltavo.networkmanager.injection;

import com.veltavo.networkmanager.service.sonic.api.SonicAuthorizationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideSonicAuthorizationApiNetworkFactory
    implements Factory<SonicAuthorizationApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideSonicAuthorizationApiNetworkFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SonicAuthorizationApi get() {
    // Fetching the Retrofit may build the full converter and interceptor chain on first use. If
    // the module returns null, a NullPointerException with this message is thrown.
    return Preconditions.checkNotNull(
        module.provideSonicAuthorizationApiNetwork(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SonicAuthorizationApi> create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideSonicAuthorizationApiNetworkFactory(module, retrofitProvider);
  }
}
