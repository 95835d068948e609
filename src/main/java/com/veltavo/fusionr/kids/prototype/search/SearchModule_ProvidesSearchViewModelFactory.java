/*
 * Supplies a SearchViewModel on demand. It pulls the three services from their providers and
 * passes them to SearchModule.providesSearchViewModel. Nothing is cached, so every get call builds
 * a new model through the module. The module and providers are fixed at construction and are not
 * changed afterwards.
 */
package com.veltavo.fusionr.kids.prototype.search;

import com.veltavo.fusionr.kids.prototype.services.SearchService;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;
import com.veltavo.fusionr.kids.prototype.utils.NetworkInfoService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvidesSearchViewModelFactory implements Factory<SearchViewModel> {
  private final SearchModule module;

  private final Provider<SearchService> searchServiceProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<NetworkInfoService> networkInfoServiceProvider;

  public SearchModule_ProvidesSearchViewModelFactory(
      SearchModule module,
      Provider<SearchService> searchServiceProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<NetworkInfoService> networkInfoServiceProvider) {
    this.module = module;
    this.searchServiceProvider = searchServiceProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.networkInfoServiceProvider = networkInfoServiceProvider;
  }

  @Override
  public SearchViewModel get() {
    // A null model from the module makes checkNotNull throw with this message, so null never
    // reaches the injected field.
    return Preconditions.checkNotNull(
        module.providesSearchViewModel(searchServiceProvider.get(), trackingServiceProvider.get(), networkInfoServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the constructor and keeps the argument order unchanged.
   */
  public static Factory<SearchViewModel> create(
      SearchModule module,
      Provider<SearchService> searchServiceProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<NetworkInfoService> networkInfoServiceProvider) {
    return new SearchModule_ProvidesSearchViewModelFactory(
        module, searchServiceProvider, trackingServiceProvider, networkInfoServiceProvider);
  }
}
