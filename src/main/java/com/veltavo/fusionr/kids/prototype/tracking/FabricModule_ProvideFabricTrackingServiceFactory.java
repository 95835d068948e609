/*
 * Dagger factory that asks a FabricModule for the tracking service on each get() call and throws a
 * NullPointerException with the given message if the module returns null.
 */
package com.veltavo.fusionr.kids.prototype.tracking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FabricModule_ProvideFabricTrackingServiceFactory implements Factory<FabricTrackingService> {
  private final FabricModule module;

  public FabricModule_ProvideFabricTrackingServiceFactory(FabricModule module) {
    this.module = module;
  }

  @Override
  public FabricTrackingService get() {
    return Preconditions.checkNotNull(module.provideFabricTrackingService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FabricTrackingService> create(FabricModule module) {
    return new FabricModule_ProvideFabricTrackingServiceFactory(module);
  }
}
