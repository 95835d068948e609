/*
 * Dagger factory that produces an AvatarViewModel by calling AvatarModule.provideAvatarViewModel
 * with services fetched from three providers. Nothing is cached, so each get call yields a fresh
 * view model built around the module's single view.
 */
package com.veltavo.fusionr.kids.prototype.avatar;

import com.veltavo.fusionr.kids.prototype.services.CacheService;
import com.veltavo.fusionr.kids.prototype.services.ProfileService;
import com.veltavo.fusionr.kids.prototype.services.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AvatarModule_ProvideAvatarViewModelFactory implements Factory<AvatarViewModel> {
  private final AvatarModule module;

  private final Provider<UserService> userServiceProvider;

  private final Provider<ProfileService> profileServiceProvider;

  private final Provider<CacheService> cacheServiceProvider;

  public AvatarModule_ProvideAvatarViewModelFactory(
      AvatarModule module,
      Provider<UserService> userServiceProvider,
      Provider<ProfileService> profileServiceProvider,
      Provider<CacheService> cacheServiceProvider) {
    this.module = module;
    this.userServiceProvider = userServiceProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.cacheServiceProvider = cacheServiceProvider;
  }

  @Override
  public AvatarViewModel get() {
    // Providers are queried in user, profile, cache order to match the module method's parameters.
    // Because the provides method is not @Nullable, a null result fails here with a
    // NullPointerException carrying this message instead of being injected.
    return Preconditions.checkNotNull(
        module.provideAvatarViewModel(
            userServiceProvider.get(), profileServiceProvider.get(), cacheServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator equivalent to the constructor, returning the factory typed as Factory.
   */
  public static Factory<AvatarViewModel> create(
      AvatarModule module,
      Provider<UserService> userServiceProvider,
      Provider<ProfileService> profileServiceProvider,
      Provider<CacheService> cacheServiceProvider) {
    return new AvatarModule_ProvideAvatarViewModelFactory(
        module, userServiceProvider, profileServiceProvider, cacheServiceProvider);
  }
}
