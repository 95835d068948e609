/*
 * Adapts NetworkModule.provideDevice to a Provider. On each get it fetches SharedPreferences and
 * passes it to the module to build a Device.
 */
package com.veltavo.networkmanager.injection;

import android.content.SharedPreferences;

import com.veltavo.networkmanager.analytics.Device;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideDeviceFactory implements Factory<Device> {
  private final NetworkModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public NetworkModule_ProvideDeviceFactory(
      NetworkModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public Device get() {
    // Each call builds a new Device unless the provider is cached, as the component does. A null
    // result throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideDevice(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Device> create(
      NetworkModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new NetworkModule_ProvideDeviceFactory(module, sharedPreferencesProvider);
  }
}
