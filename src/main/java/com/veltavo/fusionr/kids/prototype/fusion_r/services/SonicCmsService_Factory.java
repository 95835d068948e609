/*
 * Creates SonicCmsService for dependency injection: each get() takes a FusionRService from the
 * held provider and wraps it in a new SonicCmsService, and create() builds the factory from that
 * provider.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.services;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SonicCmsService_Factory implements Factory<SonicCmsService> {
  private final Provider<FusionRService> fusionRProvider;

  public SonicCmsService_Factory(Provider<FusionRService> fusionRProvider) {
    this.fusionRProvider = fusionRProvider;
  }

  @Override
  public SonicCmsService get() {
    return new SonicCmsService(fusionRProvider.get());
  }

  public static Factory<SonicCmsService> create(Provider<FusionRService> fusionRProvider) {
    return new SonicCmsService_Factory(fusionRProvider);
  }
}
