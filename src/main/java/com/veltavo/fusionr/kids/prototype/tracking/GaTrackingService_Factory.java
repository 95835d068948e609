/*
 * Dagger Factory that constructs a new GaTrackingService on every get() call, passing it the
 * DataLayer resolved from its provider at that moment; create() only stores the provider.
 */
package com.veltavo.fusionr.kids.prototype.tracking;

import com.google.android.gms.tagmanager.DataLayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GaTrackingService_Factory implements Factory<GaTrackingService> {
  private final Provider<DataLayer> dataLayerProvider;

  public GaTrackingService_Factory(Provider<DataLayer> dataLayerProvider) {
    this.dataLayerProvider = dataLayerProvider;
  }

  @Override
  public GaTrackingService get() {
    return new GaTrackingService(dataLayerProvider.get());
  }

  public static Factory<GaTrackingService> create(Provider<DataLayer> dataLayerProvider) {
    return new GaTrackingService_Factory(dataLayerProvider);
  }
}
