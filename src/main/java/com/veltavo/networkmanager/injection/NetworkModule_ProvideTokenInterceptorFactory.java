/*
 * Supplies TokenInterceptor instances by passing the token store from its provider into
 * NetworkModule.provideTokenInterceptor and throwing a NullPointerException if the module returns
 * null.
 */
package com.veltavo.networkmanager.injection;

import com.veltavo.networkmanager.authorization.TokenStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider of the token interceptor. Each get() reads the TokenStore provider and calls the module
 * again.
 */
public final class NetworkModule_ProvideTokenInterceptorFactory
    implements Factory<TokenInterceptor> {
  private final NetworkModule module;

  private final Provider<TokenStore> tokenStoreProvider;

  public NetworkModule_ProvideTokenInterceptorFactory(
      NetworkModule module, Provider<TokenStore> tokenStoreProvider) {
    this.module = module;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override
  public TokenInterceptor get() {
    // The token store is fetched before the module runs, so an exception from its provider
    // surfaces here before the null check.
    return Preconditions.checkNotNull(
        module.provideTokenInterceptor(tokenStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TokenInterceptor> create(
      NetworkModule module, Provider<TokenStore> tokenStoreProvider) {
    // Static shortcut to the constructor with the same arguments.
    return new NetworkModule_ProvideTokenInterceptorFactory(module, tokenStoreProvider);
  }
}
