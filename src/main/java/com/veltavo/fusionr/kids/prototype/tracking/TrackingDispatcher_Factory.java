/*
 * Dagger Factory that builds a new TrackingDispatcher on each get() call, resolving the Fabric and
 * GaTrackingService providers at that moment. It passes them in that order, which fixes the
 * dispatcher's delegate order. create() only stores both providers.
 */
package com.veltavo.fusionr.kids.prototype.tracking;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackingDispatcher_Factory implements Factory<TrackingDispatcher> {
  private final Provider<FabricTrackingService> fabricProvider;

  private final Provider<GaTrackingService> gaProvider;

  public TrackingDispatcher_Factory(Provider<FabricTrackingService> fabricProvider, Provider<GaTrackingService> gaProvider) {
    this.fabricProvider = fabricProvider;
    this.gaProvider = gaProvider;
  }

  @Override
  public TrackingDispatcher get() {
    return new TrackingDispatcher(fabricProvider.get(), gaProvider.get());
  }

  public static Factory<TrackingDispatcher> create(Provider<FabricTrackingService> fabricProvider, Provider<GaTrackingService> gaProvider) {
    return new TrackingDispatcher_Factory(fabricProvider, gaProvider);
  }
}
