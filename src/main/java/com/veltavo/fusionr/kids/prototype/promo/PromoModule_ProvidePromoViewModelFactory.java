/*
 * Wraps PromoModule.providePromoViewModel as a Dagger Factory. Each get pulls ConfigurationService
 * from its provider and calls the module method, and create only pairs the module with that
 * provider.
 */
package com.veltavo.fusionr.kids.prototype.promo;

import com.veltavo.fusionr.kids.prototype.services.ConfigurationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PromoModule_ProvidePromoViewModelFactory implements Factory<PromoViewModel> {
  private final PromoModule module;

  private final Provider<ConfigurationService> configurationServiceProvider;

  public PromoModule_ProvidePromoViewModelFactory(
      PromoModule module, Provider<ConfigurationService> configurationServiceProvider) {
    this.module = module;
    this.configurationServiceProvider = configurationServiceProvider;
  }

  @Override
  public PromoViewModel get() {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(
        module.providePromoViewModel(configurationServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PromoViewModel> create(
      PromoModule module, Provider<ConfigurationService> configurationServiceProvider) {
    return new PromoModule_ProvidePromoViewModelFactory(module, configurationServiceProvider);
  }
}
