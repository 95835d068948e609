/*
 * Builds PromoViewModel from a PromoView provider and a ConfigurationService provider. get
 * constructs a new instance each time, and create only wraps the two providers.
 */
package com.veltavo.fusionr.kids.prototype.promo;

import com.veltavo.fusionr.kids.prototype.services.ConfigurationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromoViewModel_Factory implements Factory<PromoViewModel> {
  private final Provider<PromoView> viewProvider;

  private final Provider<ConfigurationService> configurationServiceProvider;

  public PromoViewModel_Factory(
      Provider<PromoView> viewProvider,
      Provider<ConfigurationService> configurationServiceProvider) {
    this.viewProvider = viewProvider;
    this.configurationServiceProvider = configurationServiceProvider;
  }

  @Override
  public PromoViewModel get() {
    // Pulls fresh values from both providers on every call.
    return new PromoViewModel(viewProvider.get(), configurationServiceProvider.get());
  }

  public static Factory<PromoViewModel> create(
      Provider<PromoView> viewProvider,
      Provider<ConfigurationService> configurationServiceProvider) {
    return new PromoViewModel_Factory(viewProvider, configurationServiceProvider);
  }
}
