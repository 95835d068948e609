/*
 * Dagger Factory that builds PreferencesRecentSearch from providers of SharedPreferences and
 * ObjectMapper.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r;

import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesRecentSearch_Factory implements Factory<PreferencesRecentSearch> {
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<ObjectMapper> mapperProvider;

  public PreferencesRecentSearch_Factory(
      Provider<SharedPreferences> prefsProvider, Provider<ObjectMapper> mapperProvider) {
    this.prefsProvider = prefsProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public PreferencesRecentSearch get() {
    return new PreferencesRecentSearch(prefsProvider.get(), mapperProvider.get());
  }

  /**
   * Static equivalent of the constructor, returning the result typed as the Factory interface.
   */
  public static Factory<PreferencesRecentSearch> create(
      Provider<SharedPreferences> prefsProvider, Provider<ObjectMapper> mapperProvider) {
    return new PreferencesRecentSearch_Factory(prefsProvider, mapperProvider);
  }
}
