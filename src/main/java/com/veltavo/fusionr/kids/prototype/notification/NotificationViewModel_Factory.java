/*
 * Builds NotificationViewModel instances for dependency injection. The four providers are stored
 * once. Each get() call then asks every provider for a value and passes the results to the view
 * model constructor in this order: configuration, CMS, user, shared preferences. Whether a
 * dependency is new or shared depends on the providers passed in, not on this class.
 */
package com.veltavo.fusionr.kids.prototype.notification;

import android.content.SharedPreferences;

import com.veltavo.fusionr.kids.prototype.services.CmsService;
import com.veltavo.fusionr.kids.prototype.services.ConfigurationService;
import com.veltavo.fusionr.kids.prototype.services.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
  private final Provider<ConfigurationService> configurationServiceProvider;

  private final Provider<CmsService> cmsServiceProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public NotificationViewModel_Factory(
      Provider<ConfigurationService> configurationServiceProvider,
      Provider<CmsService> cmsServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.configurationServiceProvider = configurationServiceProvider;
    this.cmsServiceProvider = cmsServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public NotificationViewModel get() {
    // The providers are queried at call time, not when the factory is built, so each call
    // constructs a new NotificationViewModel.
    return new NotificationViewModel(
        configurationServiceProvider.get(),
        cmsServiceProvider.get(),
        userServiceProvider.get(),
        sharedPreferencesProvider.get());
  }

  /**
   * Does the same as the constructor and checks nothing, so a null provider only fails later, when
   * get() dereferences it.
   */
  public static Factory<NotificationViewModel> create(
      Provider<ConfigurationService> configurationServiceProvider,
      Provider<CmsService> cmsServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new NotificationViewModel_Factory(
        configurationServiceProvider,
        cmsServiceProvider,
        userServiceProvider,
        sharedPreferencesProvider);
  }
}
