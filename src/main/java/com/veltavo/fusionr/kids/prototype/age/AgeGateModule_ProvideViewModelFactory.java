/*
 * Dagger factory that produces the view model by calling AgeGateModule.provideViewModel on each
 * get call, taking a tracking service from its provider every time.
 */
package com.veltavo.fusionr.kids.prototype.age;

import com.veltavo.fusionr.kids.prototype.services.TrackingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AgeGateModule_ProvideViewModelFactory implements Factory<AgeGateViewModel> {
  private final AgeGateModule module;
  private final Provider<TrackingService> trackingServiceProvider;

  public AgeGateModule_ProvideViewModelFactory(
      AgeGateModule module,
      Provider<TrackingService> trackingServiceProvider) {
    this.module = module;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public AgeGateViewModel get() {
    // If the module returns null, get throws a NullPointerException carrying this message instead
    // of returning it.
    return Preconditions.checkNotNull(
        module.provideViewModel(trackingServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AgeGateViewModel> create(
      AgeGateModule module,
      Provider<TrackingService> trackingServiceProvider) {
    return new AgeGateModule_ProvideViewModelFactory(module, trackingServiceProvider);
  }

  /** Proxies {@link AgeGateModule#provideViewModel(TrackingService)}. */
  public static AgeGateViewModel proxyProvideViewModel(
      AgeGateModule instance,
      TrackingService trackingService) {
    // Unlike get, this calls the module directly and skips the null check.
    return instance.provideViewModel(trackingService);
  }
}
