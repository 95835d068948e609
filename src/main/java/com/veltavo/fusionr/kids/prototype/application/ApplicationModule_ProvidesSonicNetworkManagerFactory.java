/*
 * Dagger factory that builds a SonicNetworkManager from SharedPreferences via the module's
 * providesSonicNetworkManager. get() pulls the preferences from its provider, passes them to the
 * module and throws a NullPointerException if the module returns null. create builds the factory,
 * and the static proxy calls the module directly with no null check.
 */
package com.veltavo.fusionr.kids.prototype.application;

import android.content.SharedPreferences;

import com.veltavo.networkmanager.SonicNetworkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesSonicNetworkManagerFactory implements Factory<SonicNetworkManager> {
  private final ApplicationModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ApplicationModule_ProvidesSonicNetworkManagerFactory(
      ApplicationModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SonicNetworkManager get() {
    // The provider is asked on every call, and the module is called again each time, so a single
    // shared network manager can only come from scoping outside this factory.
    return Preconditions.checkNotNull(
        module.providesSonicNetworkManager(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SonicNetworkManager> create(
      ApplicationModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ApplicationModule_ProvidesSonicNetworkManagerFactory(module, sharedPreferencesProvider);
  }

  public static SonicNetworkManager proxyProvidesSonicNetworkManager(
      ApplicationModule instance, SharedPreferences sharedPreferences) {
    return instance.providesSonicNetworkManager(sharedPreferences);
  }
}
