/*
 * Fills the dependency fields of an ItemHubActivity from five Dagger providers. The providers are
 * held from construction. Each injectMembers call asks every provider for one value and hands it
 * to the static inject helpers of the base activity (callbacks, prompter, sound provider) and the
 * top-bar activity (navigation drawer, notification view model). No per-activity state is kept
 * here, so one injector can serve any number of activity instances.
 */
package com.veltavo.fusionr.kids.prototype.itemhub;

import com.veltavo.fusionr.kids.prototype.dagger.BaseActivity_MembersInjector;
import com.veltavo.fusionr.kids.prototype.navigation_drawer.NavigationDrawer;
import com.veltavo.fusionr.kids.prototype.notification.NotificationViewModel;
import com.veltavo.fusionr.kids.prototype.sounds.ISoundProvider;
import com.veltavo.fusionr.kids.prototype.utils.Prompter;
import com.veltavo.fusionr.kids.prototype.utils.dialog.CallbackRouter;
import com.veltavo.fusionr.kids.prototype.views.TopBarActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemHubActivity_MembersInjector implements MembersInjector<ItemHubActivity> {
  private final Provider<CallbackRouter> callbacksProvider;

  private final Provider<Prompter> prompterProvider;

  private final Provider<ISoundProvider> soundProvider;

  private final Provider<NavigationDrawer> navigationDrawerProvider;

  private final Provider<NotificationViewModel> notificationViewModelProvider;

  public ItemHubActivity_MembersInjector(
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
   * Static factory that only forwards to the constructor in the same parameter order. Callers get
   * it typed as the MembersInjector interface.
   */
  public static MembersInjector<ItemHubActivity> create(
      Provider<CallbackRouter> callbacksProvider,
      Provider<Prompter> prompterProvider,
      Provider<ISoundProvider> soundProvider,
      Provider<NavigationDrawer> navigationDrawerProvider,
      Provider<NotificationViewModel> notificationViewModelProvider) {
    return new ItemHubActivity_MembersInjector(
        callbacksProvider,
        prompterProvider,
        soundProvider,
        navigationDrawerProvider,
        notificationViewModelProvider);
  }

  /**
   * Values are fetched when injection happens, not when the injector is built, so each provider's
   * own scoping decides whether the activity receives a shared or a fresh instance.
   */
  @Override
  public void injectMembers(ItemHubActivity instance) {
    // Base-activity members are injected before the top-bar members, and each provider's get is
    // called exactly once per injection.
    BaseActivity_MembersInjector.injectCallbacks(instance, callbacksProvider.get());
    BaseActivity_MembersInjector.injectPrompter(instance, prompterProvider.get());
    BaseActivity_MembersInjector.injectSoundProvider(instance, soundProvider.get());
    TopBarActivity_MembersInjector.injectNavigationDrawer(
        instance, navigationDrawerProvider.get());
    TopBarActivity_MembersInjector.injectNotificationViewModel(
        instance, notificationViewModelProvider.get());
  }
}
