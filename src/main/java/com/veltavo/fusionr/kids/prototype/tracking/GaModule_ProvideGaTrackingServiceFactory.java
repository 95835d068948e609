/*
 * Dagger Factory that builds a GaTrackingService by calling the GaModule instance, resolving the
 * DataLayer and UserService providers afresh on each get() call. The module method's result goes
 * through Preconditions.checkNotNull, so a null from provideGaTrackingService fails with a
 * NullPointerException carrying the quoted message instead of being injected. create() only wraps
 * the three arguments, and nothing is resolved until get() runs.
 */
package com.veltavo.fusionr.kids.prototype.tracking;

import com.veltavo.fusionr.kids.prototype.services.UserService;
import com.google.android.gms.tagmanager.DataLayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GaModule_ProvideGaTrackingServiceFactory implements Factory<GaTrackingService> {
  private final GaModule module;

  private final Provider<DataLayer> dataLayerProvider;

  private final Provider<UserService> userServiceProvider;

  public GaModule_ProvideGaTrackingServiceFactory(GaModule module, Provider<DataLayer> dataLayerProvider, Provider<UserService> userServiceProvider) {
    this.module = module;
    this.dataLayerProvider = dataLayerProvider;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public GaTrackingService get() {
    return Preconditions.checkNotNull(
        module.provideGaTrackingService(dataLayerProvider.get(), userServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GaTrackingService> create(GaModule module, Provider<DataLayer> dataLayerProvider, Provider<UserService> userServiceProvider) {
    return new GaModule_ProvideGaTrackingServiceFactory(module, dataLayerProvider, userServiceProvider);
  }
}
