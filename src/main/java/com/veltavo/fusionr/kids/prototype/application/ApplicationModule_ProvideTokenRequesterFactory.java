/*
 * Dagger factory that yields a TokenRequester from the module's provideTokenRequester. The module
 * is given a FusionRApiService, a TokenStore and SharedPreferences, each pulled from its own
 * provider when get() runs, in that order. A null result becomes a NullPointerException carrying
 * the message shown, so get() never returns null. create and the static proxy offer the same
 * construction; the proxy takes ready instances and skips the null check.
 */
package com.veltavo.fusionr.kids.prototype.application;

import android.content.SharedPreferences;

import com.veltavo.fusionr.kids.prototype.fusion_r.FusionRApiService;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.TokenRequester;
import com.veltavo.fusionr.kids.prototype.services.TokenStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideTokenRequesterFactory implements Factory<TokenRequester> {
  private final ApplicationModule module;

  private final Provider<FusionRApiService> fusionRApiServiceProvider;

  private final Provider<TokenStore> tokenStoreProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ApplicationModule_ProvideTokenRequesterFactory(
      ApplicationModule module,
      Provider<FusionRApiService> fusionRApiServiceProvider,
      Provider<TokenStore> tokenStoreProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.fusionRApiServiceProvider = fusionRApiServiceProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public TokenRequester get() {
    // Providers are queried on every call, so whether two TokenRequester instances share one
    // TokenStore or one SharedPreferences depends on how those providers are scoped.
    return Preconditions.checkNotNull(
        module.provideTokenRequester(
            fusionRApiServiceProvider.get(), tokenStoreProvider.get(), sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TokenRequester> create(
      ApplicationModule module,
      Provider<FusionRApiService> fusionRApiServiceProvider,
      Provider<TokenStore> tokenStoreProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ApplicationModule_ProvideTokenRequesterFactory(
        module, fusionRApiServiceProvider, tokenStoreProvider, sharedPreferencesProvider);
  }

  public static TokenRequester proxyProvideTokenRequester(
      ApplicationModule instance,
      FusionRApiService fusionRApiService,
      TokenStore tokenStore,
      SharedPreferences sharedPreferences) {
    return instance.provideTokenRequester(fusionRApiService, tokenStore, sharedPreferences);
  }
}
