/*
 * Dagger factory that builds a ClientHeaderInterceptor by pulling four strings from separate
 * providers and passing them to its constructor. All four providers share the type String, so only
 * position ties each one to its parameter. Swapping two of them in create or in the constructor
 * would still compile and would silently reorder the fields of the header.
 */
package com.veltavo.fusionr.kids.prototype.application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientHeaderInterceptor_Factory implements Factory<ClientHeaderInterceptor> {
  private final Provider<String> platformProvider;
  private final Provider<String> osVersionProvider;
  private final Provider<String> appNameProvider;
  private final Provider<String> appVersionProvider;

  public ClientHeaderInterceptor_Factory(
      Provider<String> platformProvider,
      Provider<String> osVersionProvider,
      Provider<String> appNameProvider,
      Provider<String> appVersionProvider) {
    this.platformProvider = platformProvider;
    this.osVersionProvider = osVersionProvider;
    this.appNameProvider = appNameProvider;
    this.appVersionProvider = appVersionProvider;
  }

  /**
   * Each constructor argument comes from its own provider: platform, OS version, app name, app
   * version.
   */
  @Override
  public ClientHeaderInterceptor get() {
    // No null check is needed here because the result is a constructor call, and each get() makes
    // a new interceptor.
    return new ClientHeaderInterceptor(
        platformProvider.get(),
        osVersionProvider.get(),
        appNameProvider.get(),
        appVersionProvider.get());
  }

  public static Factory<ClientHeaderInterceptor> create(
      Provider<String> platformProvider,
      Provider<String> osVersionProvider,
      Provider<String> appNameProvider,
      Provider<String> appVersionProvider) {
    return new ClientHeaderInterceptor_Factory(
        platformProvider, osVersionProvider, appNameProvider, appVersionProvider);
  }
}
