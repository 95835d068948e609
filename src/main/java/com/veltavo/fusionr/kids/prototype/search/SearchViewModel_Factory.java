/*
 * Dagger factory for SearchViewModel. It keeps one Provider per constructor argument, and each get
 * asks every provider for a value and passes the four values in constructor order.
 */
package com.veltavo.fusionr.kids.prototype.search;

import com.veltavo.fusionr.kids.prototype.services.SearchService;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;
import com.veltavo.fusionr.kids.prototype.utils.NetworkInfoService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<SearchView> viewProvider;

  private final Provider<SearchService> searchServiceProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<NetworkInfoService> networkInfoServiceProvider;

  public SearchViewModel_Factory(
      Provider<SearchView> viewProvider,
      Provider<SearchService> searchServiceProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<NetworkInfoService> networkInfoServiceProvider) {
    this.viewProvider = viewProvider;
    this.searchServiceProvider = searchServiceProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.networkInfoServiceProvider = networkInfoServiceProvider;
  }

  /**
   * No caching here: every call builds a new SearchViewModel, and whether the view or services are
   * shared between instances depends only on their providers.
   */
  @Override
  public SearchViewModel get() {
    return new SearchViewModel(
        viewProvider.get(),
        searchServiceProvider.get(),
        trackingServiceProvider.get(),
        networkInfoServiceProvider.get());
  }

  /**
   * Static entry point with the same effect as the constructor.
   */
  public static Factory<SearchViewModel> create(
      Provider<SearchView> viewProvider,
      Provider<SearchService> searchServiceProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<NetworkInfoService> networkInfoServiceProvider) {
    return new SearchViewModel_Factory(
        viewProvider, searchServiceProvider, trackingServiceProvider, networkInfoServiceProvider);
  }
}
