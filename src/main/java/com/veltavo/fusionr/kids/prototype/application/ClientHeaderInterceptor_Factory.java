package com.veltavo.fusionr.kids.prototype.application;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ClientHeaderInterceptor on every get(). Nothing is cached.
 */
public final class ClientHeaderInterceptor_Factory implements Factory<ClientHeaderInterceptor> {
  private final Provider<String> appNameAndAppVersionAndOsVersionAndPlatformProvider;

  public ClientHeaderInterceptor_Factory(
      Provider<String> appNameAndAppVersionAndOsVersionAndPlatformProvider) {
    this.appNameAndAppVersionAndOsVersionAndPlatformProvider =
        appNameAndAppVersionAndOsVersionAndPlatformProvider;
  }

  /**
   * The single provider's get() is called four times, once per constructor argument, in the order
   * platform, OS version, app name, app version.
   */
  @Override
  public ClientHeaderInterceptor get() {
    return new ClientHeaderInterceptor(
        appNameAndAppVersionAndOsVersionAndPlatformProvider.get(),
        appNameAndAppVersionAndOsVersionAndPlatformProvider.get(),
        appNameAndAppVersionAndOsVersionAndPlatformProvider.get(),
        appNameAndAppVersionAndOsVersionAndPlatformProvider.get());
  }

  public static Factory<ClientHeaderInterceptor> create(
      Provider<String> appNameAndAppVersionAndOsVersionAndPlatformProvider) {
    return new ClientHeaderInterceptor_Factory(appNameAndAppVersionAndOsVersionAndPlatformProvider);
  }
}
