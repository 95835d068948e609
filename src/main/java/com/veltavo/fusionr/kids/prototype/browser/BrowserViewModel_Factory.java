/*
 * Dagger factory that builds a new BrowserViewModel on each get, asking its six providers for
 * values in constructor order. The static create method only wraps the providers.
 * newBrowserViewModel builds one from plain values instead, taking the URI builder as Object and
 * casting it.
 */
package com.veltavo.fusionr.kids.prototype.browser;

import com.veltavo.fusionr.kids.prototype.application.Titles;
import com.veltavo.fusionr.kids.prototype.services.CacheService;
import com.veltavo.fusionr.kids.prototype.services.ConfigurationService;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;
import com.veltavo.fusionr.kids.prototype.services.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrowserViewModel_Factory implements Factory<BrowserViewModel> {
  /**
   * Providers are kept unresolved; their values are fetched only when get runs.
   */
  private final Provider<UserService> userServiceProvider;

  private final Provider<ConfigurationService> configurationServiceProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<Titles> titlesProvider;

  private final Provider<URIBuilder> uriBuilderProvider;

  private final Provider<CacheService> cacheServiceProvider;

  public BrowserViewModel_Factory(
      Provider<UserService> userServiceProvider,
      Provider<ConfigurationService> configurationServiceProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<Titles> titlesProvider,
      Provider<URIBuilder> uriBuilderProvider,
      Provider<CacheService> cacheServiceProvider) {
    this.userServiceProvider = userServiceProvider;
    this.configurationServiceProvider = configurationServiceProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.titlesProvider = titlesProvider;
    this.uriBuilderProvider = uriBuilderProvider;
    this.cacheServiceProvider = cacheServiceProvider;
  }

  @Override
  public BrowserViewModel get() {
    // Nothing is cached here: each get calls every provider, so whether services are shared
    // depends on how those providers are scoped.
    return new BrowserViewModel(
        userServiceProvider.get(),
        configurationServiceProvider.get(),
        trackingServiceProvider.get(),
        titlesProvider.get(),
        uriBuilderProvider.get(),
        cacheServiceProvider.get());
  }

  public static Factory<BrowserViewModel> create(
      Provider<UserService> userServiceProvider,
      Provider<ConfigurationService> configurationServiceProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<Titles> titlesProvider,
      Provider<URIBuilder> uriBuilderProvider,
      Provider<CacheService> cacheServiceProvider) {
    return new BrowserViewModel_Factory(
        userServiceProvider,
        configurationServiceProvider,
        trackingServiceProvider,
        titlesProvider,
        uriBuilderProvider,
        cacheServiceProvider);
  }

  /**
   * Because uriBuilder is typed Object, a value of the wrong type compiles and fails only at the
   * cast with a ClassCastException, while null passes the cast unchanged.
   */
  public static BrowserViewModel newBrowserViewModel(
      UserService userService,
      ConfigurationService configurationService,
      TrackingService trackingService,
      Titles titles,
      Object uriBuilder,
      CacheService cacheService) {
    return new BrowserViewModel(
        userService,
        configurationService,
        trackingService,
        titles,
        (URIBuilder) uriBuilder,
        cacheService);
  }
}
