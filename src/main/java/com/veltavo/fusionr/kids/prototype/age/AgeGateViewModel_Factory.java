/*
 * Dagger factory that builds a new AgeGateViewModel on every get(). It pulls the tracking service,
 * benchmark date and view from their providers at that moment, not when the factory is made.
 * create wraps the three providers, and newAgeGateViewModel calls the constructor directly with
 * ready values.
 */
package com.veltavo.fusionr.kids.prototype.age;

import com.veltavo.fusionr.kids.prototype.services.TrackingService;

import dagger.internal.Factory;

import java.util.Date;

import javax.inject.Provider;

public final class AgeGateViewModel_Factory implements Factory<AgeGateViewModel> {
  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<Date> benchmarkDateProvider;

  private final Provider<AgeGateView> viewProvider;

  public AgeGateViewModel_Factory(
      Provider<TrackingService> trackingServiceProvider,
      Provider<Date> benchmarkDateProvider,
      Provider<AgeGateView> viewProvider) {
    this.trackingServiceProvider = trackingServiceProvider;
    this.benchmarkDateProvider = benchmarkDateProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public AgeGateViewModel get() {
    // The providers are read in constructor parameter order. Nothing is cached, so each call
    // yields a new view model with its own cutoff.
    return new AgeGateViewModel(
        trackingServiceProvider.get(), benchmarkDateProvider.get(), viewProvider.get());
  }

  public static Factory<AgeGateViewModel> create(
      Provider<TrackingService> trackingServiceProvider,
      Provider<Date> benchmarkDateProvider,
      Provider<AgeGateView> viewProvider) {
    return new AgeGateViewModel_Factory(trackingServiceProvider, benchmarkDateProvider, viewProvider);
  }

  public static AgeGateViewModel newAgeGateViewModel(
      TrackingService trackingService, Date benchmarkDate, AgeGateView view) {
    return new AgeGateViewModel(trackingService, benchmarkDate, view);
  }
}
