/*
 * Dagger factory for AvatarViewModel's @Inject constructor. Each get call pulls the view and three
 * services from their providers and builds a new view model, with no caching.
 */
package com.veltavo.fusionr.kids.prototype.avatar;

import com.veltavo.fusionr.kids.prototype.services.CacheService;
import com.veltavo.fusionr.kids.prototype.services.ProfileService;
import com.veltavo.fusionr.kids.prototype.services.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AvatarViewModel_Factory implements Factory<AvatarViewModel> {
  private final Provider<AvatarView> viewProvider;

  private final Provider<ProfileService> profileServiceProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<CacheService> cacheServiceProvider;

  public AvatarViewModel_Factory(
      Provider<AvatarView> viewProvider,
      Provider<ProfileService> profileServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<CacheService> cacheServiceProvider) {
    this.viewProvider = viewProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.cacheServiceProvider = cacheServiceProvider;
  }

  @Override
  public AvatarViewModel get() {
    // Arguments follow the constructor order: view, profile, user, cache. Unlike the module-based
    // factory there is no null check, since a constructor cannot return null.
    return new AvatarViewModel(
        viewProvider.get(),
        profileServiceProvider.get(),
        userServiceProvider.get(),
        cacheServiceProvider.get());
  }

  /**
   * Static creator wrapping the four providers, equivalent to the constructor.
   */
  public static Factory<AvatarViewModel> create(
      Provider<AvatarView> viewProvider,
      Provider<ProfileService> profileServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<CacheService> cacheServiceProvider) {
    return new AvatarViewModel_Factory(
        viewProvider, profileServiceProvider, userServiceProvider, cacheServiceProvider);
  }

  /**
   * Builds a view model directly from already-resolved dependencies. Because this method is
   * public, code outside this package can reach the package-private constructor.
   */
  public static AvatarViewModel newAvatarViewModel(
      AvatarView view,
      ProfileService profileService,
      UserService userService,
      CacheService cacheService) {
    return new AvatarViewModel(view, profileService, userService, cacheService);
  }
}
