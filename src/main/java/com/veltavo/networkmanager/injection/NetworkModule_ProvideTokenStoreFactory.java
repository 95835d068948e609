package com.veltavo.networkmanager.injection;

import android.content.SharedPreferences;

import com.veltavo.networkmanager.authorization.TokenStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider of the TokenStore, built from SharedPreferences. Each get() calls the module again; a
 * single instance comes only from the DoubleCheck wrapper in the component.
 */
public final class NetworkModule_ProvideTokenStoreFactory implements Factory<TokenStore> {
  private final NetworkModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public NetworkModule_ProvideTokenStoreFactory(
      NetworkModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public TokenStore get() {
    return Preconditions.checkNotNull(
        module.provideTokenStore(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TokenStore> create(
      NetworkModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new NetworkModule_ProvideTokenStoreFactory(module, sharedPreferencesProvider);
  }
}
