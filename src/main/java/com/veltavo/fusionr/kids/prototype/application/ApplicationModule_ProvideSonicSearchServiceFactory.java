/*
 * Dagger factory that supplies a SonicSearchService by delegating to the module's
 * provideSonicSearchService. It holds the module plus four providers: a network manager, a CMS
 * service, a user service and a recent-search store. On each get() it resolves the providers in
 * that fixed order, hands the four results to the module and throws if the module returns null.
 * create is the static way to build the factory from the same inputs, and the static proxy skips
 * both the providers and the null check.
 */
package com.veltavo.fusionr.kids.prototype.application;

import com.veltavo.fusionr.kids.prototype.fusion_r.services.SonicSearchService;
import com.veltavo.fusionr.kids.prototype.services.CmsService;
import com.veltavo.fusionr.kids.prototype.services.RecentSearch;
import com.veltavo.fusionr.kids.prototype.services.UserService;
import com.veltavo.networkmanager.SonicNetworkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSonicSearchServiceFactory implements Factory<SonicSearchService> {
  private final ApplicationModule module;

  private final Provider<SonicNetworkManager> networkManagerProvider;

  private final Provider<CmsService> cmsServiceProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<RecentSearch> recentSearchProvider;

  public ApplicationModule_ProvideSonicSearchServiceFactory(
      ApplicationModule module,
      Provider<SonicNetworkManager> networkManagerProvider,
      Provider<CmsService> cmsServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<RecentSearch> recentSearchProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
    this.cmsServiceProvider = cmsServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.recentSearchProvider = recentSearchProvider;
  }

  @Override
  public SonicSearchService get() {
    // The four provider calls run left to right before the module method runs, so a provider that
    // throws stops construction before the module is reached; nothing is cached between calls.
    return Preconditions.checkNotNull(
        module.provideSonicSearchService(
            networkManagerProvider.get(),
            cmsServiceProvider.get(),
            userServiceProvider.get(),
            recentSearchProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SonicSearchService> create(
      ApplicationModule module,
      Provider<SonicNetworkManager> networkManagerProvider,
      Provider<CmsService> cmsServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<RecentSearch> recentSearchProvider) {
    return new ApplicationModule_ProvideSonicSearchServiceFactory(
        module, networkManagerProvider, cmsServiceProvider, userServiceProvider, recentSearchProvider);
  }

  public static SonicSearchService proxyProvideSonicSearchService(
      ApplicationModule instance,
      SonicNetworkManager networkManager,
      CmsService cmsService,
      UserService userService,
      RecentSearch recentSearch) {
    // Returns whatever the module gives, including null, because this path has no Preconditions
    // check.
    return instance.provideSonicSearchService(networkManager, cmsService, userService, recentSearch);
  }
}
