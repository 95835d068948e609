/*
 * Dagger factory for DeepLinkingAnalyser that reaches its package-private constructor from the
 * same package and creates a new analyser on each get().
 */
package com.veltavo.fusionr.kids.prototype.splash;

import com.veltavo.fusionr.kids.prototype.services.ConfigurationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeepLinkingAnalyser_Factory implements Factory<DeepLinkingAnalyser> {
  private final Provider<ConfigurationService> configurationServiceProvider;

  public DeepLinkingAnalyser_Factory(Provider<ConfigurationService> configurationServiceProvider) {
    this.configurationServiceProvider = configurationServiceProvider;
  }

  /**
   * Resolves the ConfigurationService provider on every call and hands the result to a new
   * analyser.
   */
  @Override
  public DeepLinkingAnalyser get() {
    return new DeepLinkingAnalyser(configurationServiceProvider.get());
  }

  /**
   * Static creation point; it only stores the provider in a new factory.
   */
  public static Factory<DeepLinkingAnalyser> create(
      Provider<ConfigurationService> configurationServiceProvider) {
    return new DeepLinkingAnalyser_Factory(configurationServiceProvider);
  }

  /** Proxies {@link DeepLinkingAnalyser#DeepLinkingAnalyser(ConfigurationService)}. */
  public static DeepLinkingAnalyser newDeepLinkingAnalyser(
      ConfigurationService configurationService) {
    return new DeepLinkingAnalyser(configurationService);
  }
}
