/*
 * Dagger factory for CharactersAdapter: create() wraps an Activity provider, and each get() call
 * asks that provider for an Activity and builds a new adapter from it.
 */
package com.veltavo.fusionr.kids.prototype.ui.home_page.characters_wheel;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CharactersAdapter_Factory implements Factory<CharactersAdapter> {
  private final Provider<Activity> activityProvider;

  public CharactersAdapter_Factory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public CharactersAdapter get() {
    return new CharactersAdapter(activityProvider.get());
  }

  public static Factory<CharactersAdapter> create(Provider<Activity> activityProvider) {
    return new CharactersAdapter_Factory(activityProvider);
  }

  /**
   * Builds an adapter straight from an Activity the caller already holds, skipping the provider.
   */
  public static CharactersAdapter newCharactersAdapter(Activity activity) {
    return new CharactersAdapter(activity);
  }
}
