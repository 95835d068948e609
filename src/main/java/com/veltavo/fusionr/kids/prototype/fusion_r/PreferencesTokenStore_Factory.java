/*
 * Dagger Factory that constructs PreferencesTokenStore from a SharedPreferences provider.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesTokenStore_Factory implements Factory<PreferencesTokenStore> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PreferencesTokenStore_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PreferencesTokenStore get() {
    return new PreferencesTokenStore(sharedPreferencesProvider.get());
  }

  public static Factory<PreferencesTokenStore> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PreferencesTokenStore_Factory(sharedPreferencesProvider);
  }
}
