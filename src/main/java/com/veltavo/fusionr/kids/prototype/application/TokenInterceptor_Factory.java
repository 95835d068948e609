/*
 * Builds a new TokenInterceptor on every get. The TokenStore is taken from the provider at that
 * moment, not once when the factory is made.
 */
package com.veltavo.fusionr.kids.prototype.application;

import com.veltavo.fusionr.kids.prototype.services.TokenStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenInterceptor_Factory implements Factory<TokenInterceptor> {
  private final Provider<TokenStore> tokenStoreProvider;

  public TokenInterceptor_Factory(Provider<TokenStore> tokenStoreProvider) {
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override
  public TokenInterceptor get() {
    return new TokenInterceptor(tokenStoreProvider.get());
  }

  public static Factory<TokenInterceptor> create(Provider<TokenStore> tokenStoreProvider) {
    return new TokenInterceptor_Factory(tokenStoreProvider);
  }

  /** Proxies {@link TokenInterceptor#TokenInterceptor(TokenStore)}. */
  public static TokenInterceptor newTokenInterceptor(TokenStore tokenStore) {
    return new TokenInterceptor(tokenStore);
  }
}
