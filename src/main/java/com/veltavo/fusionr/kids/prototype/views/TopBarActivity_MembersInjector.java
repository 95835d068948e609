/*
 * Fills the injectable fields of a TopBarActivity from five Providers given at construction,
 * implementing dagger's MembersInjector. injectMembers takes one value from each provider per
 * call. It writes the three base-class fields through BaseActivity_MembersInjector, then sets this
 * activity's own drawer and notification fields through the two static helpers. Those helpers
 * assign fields directly, so the matching fields on TopBarActivity must stay non-private.
 */
package com.veltavo.fusionr.kids.prototype.views;

import com.veltavo.fusionr.kids.prototype.dagger.BaseActivity_MembersInjector;
import com.veltavo.fusionr.kids.prototype.navigation_drawer.NavigationDrawer;
import com.veltavo.fusionr.kids.prototype.notification.NotificationViewModel;
import com.veltavo.fusionr.kids.prototype.sounds.ISoundProvider;
import com.veltavo.fusionr.kids.prototype.utils.Prompter;
import com.veltavo.fusionr.kids.prototype.utils.dialog.CallbackRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopBarActivity_MembersInjector implements MembersInjector<TopBarActivity> {
  private final Provider<CallbackRouter> callbacksProvider;

  private final Provider<Prompter> prompterProvider;

  private final Provider<ISoundProvider> soundProvider;

  private final Provider<NavigationDrawer> navigationDrawerProvider;

  private final Provider<NotificationViewModel> notificationViewModelProvider;

  /**
   * Providers are stored, not resolved, so no dependency is obtained until injectMembers runs.
   */
  public TopBarActivity_MembersInjector(
      Provider<CallbackRouter> callbacksProvider,
      Provider<Prompter> prompterProvider,
      Provider<ISoundProvider> soundProvider,
      Provider<NavigationDrawer> navigationDrawerProvider,
      Provider<NotificationViewModel> notificationViewModelProvider) {
    this.callbacksProvider = callbacksProvider;
    this.prompterProvider = prompterProvider;
    this.soundProvider = soundProvider;
    this.navigationDrawerProvider = navigationDrawerProvider;
    this.notificationViewModelProvider = notificationViewModelProvider;
  }

  /**
   * Static factory matching the constructor, returning the instance typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<TopBarActivity> create(
      Provider<CallbackRouter> callbacksProvider,
      Provider<Prompter> prompterProvider,
      Provider<ISoundProvider> soundProvider,
      Provider<NavigationDrawer> navigationDrawerProvider,
      Provider<NotificationViewModel> notificationViewModelProvider) {
    return new TopBarActivity_MembersInjector(
        callbacksProvider,
        prompterProvider,
        soundProvider,
        navigationDrawerProvider,
        notificationViewModelProvider);
  }

  /**
   * Base-class fields are set before the subclass's own, so both groups are filled when this
   * returns. Calling it again calls every provider's get() again.
   */
  @Override
  public void injectMembers(TopBarActivity instance) {
    BaseActivity_MembersInjector.injectCallbacks(instance, callbacksProvider.get());
    BaseActivity_MembersInjector.injectPrompter(instance, prompterProvider.get());
    BaseActivity_MembersInjector.injectSoundProvider(instance, soundProvider.get());
    injectNavigationDrawer(instance, navigationDrawerProvider.get());
    injectNotificationViewModel(instance, notificationViewModelProvider.get());
  }

  /**
   * Can be called alone to set the drawer without touching the other four fields.
   */
  public static void injectNavigationDrawer(
      TopBarActivity instance, NavigationDrawer navigationDrawer) {
    instance.navigationDrawer = navigationDrawer;
  }

  /**
   * Like injectNavigationDrawer, this assigns the field directly and reads no provider.
   */
  public static void injectNotificationViewModel(
      TopBarActivity instance, NotificationViewModel notificationViewModel) {
    instance.notificationViewModel = notificationViewModel;
  }
}
