/*
 * Dagger factory for the NotificationViewModel made by the module's providesNotificationViewModel.
 * The module needs a ConfigurationService, a CmsService, a UserService and SharedPreferences. Each
 * is held here as a provider and resolved only when get() runs, in that order. A null from the
 * module becomes a NullPointerException with a fixed message. create is the static constructor for
 * the factory, and the static proxy forwards ready instances straight to the module without
 * checking the result.
 */
package com.veltavo.fusionr.kids.prototype.application;

import android.content.SharedPreferences;

import com.veltavo.fusionr.kids.prototype.notification.NotificationViewModel;
import com.veltavo.fusionr.kids.prototype.services.CmsService;
import com.veltavo.fusionr.kids.prototype.services.ConfigurationService;
import com.veltavo.fusionr.kids.prototype.services.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesNotificationViewModelFactory implements Factory<NotificationViewModel> {
  private final ApplicationModule module;

  private final Provider<ConfigurationService> configurationServiceProvider;

  private final Provider<CmsService> cmsServiceProvider;

  private final Provider<UserService> userServiceProvider;

  /**
   * SharedPreferences source for the view model; which preferences instance arrives is decided by
   * this provider's binding, not here.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ApplicationModule_ProvidesNotificationViewModelFactory(
      ApplicationModule module,
      Provider<ConfigurationService> configurationServiceProvider,
      Provider<CmsService> cmsServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.configurationServiceProvider = configurationServiceProvider;
    this.cmsServiceProvider = cmsServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public NotificationViewModel get() {
    // Every call re-resolves all four providers and calls the module again; a provider that throws
    // ends the call before later providers are asked and before the module method runs.
    return Preconditions.checkNotNull(
        module.providesNotificationViewModel(
            configurationServiceProvider.get(),
            cmsServiceProvider.get(),
            userServiceProvider.get(),
            sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationViewModel> create(
      ApplicationModule module,
      Provider<ConfigurationService> configurationServiceProvider,
      Provider<CmsService> cmsServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ApplicationModule_ProvidesNotificationViewModelFactory(
        module,
        configurationServiceProvider,
        cmsServiceProvider,
        userServiceProvider,
        sharedPreferencesProvider);
  }

  public static NotificationViewModel proxyProvidesNotificationViewModel(
      ApplicationModule instance,
      ConfigurationService configurationService,
      CmsService cmsService,
      UserService userService,
      SharedPreferences sharedPreferences) {
    // Returns the module's result unchecked, so unlike get() this path can pass null through.
    return instance.providesNotificationViewModel(
        configurationService, cmsService, userService, sharedPreferences);
  }
}
