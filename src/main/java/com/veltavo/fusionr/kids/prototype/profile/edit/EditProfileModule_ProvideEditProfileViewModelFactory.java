/*
 * Provider of EditProfileViewModel. On each get it pulls Resources and the profile, configuration,
 * tracking and cache services from their own providers and passes them to
 * EditProfileModule.provideEditProfileViewModel. Nothing is cached here, so every get yields a
 * distinct view model, yet all of them share the one view the module was built with. create builds
 * the provider from the module and the five dependency providers. The proxy method skips the
 * providers for callers that already hold the instances.
 */
package com.veltavo.fusionr.kids.prototype.profile.edit;

import android.content.res.Resources;

import com.veltavo.fusionr.kids.prototype.services.CacheService;
import com.veltavo.fusionr.kids.prototype.services.ConfigurationService;
import com.veltavo.fusionr.kids.prototype.services.ProfileService;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditProfileModule_ProvideEditProfileViewModelFactory implements Factory<EditProfileViewModel> {
  private final EditProfileModule module;

  /**
   * Each provider is queried once per get, in the order of the module method's parameters. Whether
   * it returns a shared or a fresh instance depends on that provider's own binding.
   */
  private final Provider<Resources> resourcesProvider;
  private final Provider<ProfileService> profileServiceProvider;
  private final Provider<ConfigurationService> configurationServiceProvider;
  private final Provider<TrackingService> trackingServiceProvider;
  private final Provider<CacheService> cacheServiceProvider;

  public EditProfileModule_ProvideEditProfileViewModelFactory(EditProfileModule module, Provider<Resources> resourcesProvider, Provider<ProfileService> profileServiceProvider, Provider<ConfigurationService> configurationServiceProvider, Provider<TrackingService> trackingServiceProvider, Provider<CacheService> cacheServiceProvider) {  
    this.module = module;
    this.resourcesProvider = resourcesProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.configurationServiceProvider = configurationServiceProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.cacheServiceProvider = cacheServiceProvider;
  }

  @Override
  public EditProfileViewModel get() {  
    // A null view model from the module becomes a NullPointerException carrying this message
    // rather than being passed on.
    return Preconditions.checkNotNull(
        module.provideEditProfileViewModel(resourcesProvider.get(), profileServiceProvider.get(), configurationServiceProvider.get(), trackingServiceProvider.get(), cacheServiceProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EditProfileViewModel> create(EditProfileModule module, Provider<Resources> resourcesProvider, Provider<ProfileService> profileServiceProvider, Provider<ConfigurationService> configurationServiceProvider, Provider<TrackingService> trackingServiceProvider, Provider<CacheService> cacheServiceProvider) {  
    return new EditProfileModule_ProvideEditProfileViewModelFactory(module, resourcesProvider, profileServiceProvider, configurationServiceProvider, trackingServiceProvider, cacheServiceProvider);
  }

  /** Proxies {@link EditProfileModule#provideEditProfileViewModel(Resources, ProfileService, ConfigurationService, TrackingService, CacheService)}. */
  public static EditProfileViewModel proxyProvideEditProfileViewModel(EditProfileModule instance, Resources resources, ProfileService profileService, ConfigurationService configurationService, TrackingService trackingService, CacheService cacheService) {
    // Direct call for callers that already hold the dependencies. Unlike get, it does not check
    // the result for null.
    return instance.provideEditProfileViewModel(resources, profileService, configurationService, trackingService, cacheService);
  }
}
