/*
 * Adapts NetworkModule.provideClientHeaderInterceptor to a Provider. On each get it fetches the
 * ClientAppConfig and asks the module to build an interceptor from it.
 */
package com.veltavo.networkmanager.injection;

import com.veltavo.networkmanager.ClientAppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideClientHeaderInterceptorFactory
    implements Factory<ClientHeaderInterceptor> {
  private final NetworkModule module;

  private final Provider<ClientAppConfig> clientAppConfigProvider;

  public NetworkModule_ProvideClientHeaderInterceptorFactory(
      NetworkModule module, Provider<ClientAppConfig> clientAppConfigProvider) {
    this.module = module;
    this.clientAppConfigProvider = clientAppConfigProvider;
  }

  @Override
  public ClientHeaderInterceptor get() {
    // The config provider in the component returns the instance given to the builder. A null
    // interceptor from the module causes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideClientHeaderInterceptor(clientAppConfigProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClientHeaderInterceptor> create(
      NetworkModule module, Provider<ClientAppConfig> clientAppConfigProvider) {
    return new NetworkModule_ProvideClientHeaderInterceptorFactory(module, clientAppConfigProvider);
  }
}
