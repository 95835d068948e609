/*
 * Sets the injectable fields of a DownloadsActivity from seven providers. injectMembers fills the
 * fields in three layers: first the BaseActivity fields through BaseActivity_MembersInjector, then
 * the TopBarActivity fields through TopBarActivity_MembersInjector, and last the two downloads
 * fields through this class's own static methods. Each provider's get() is called once per
 * injectMembers call, so an unscoped provider hands over a new object for every activity injected.
 */
package com.veltavo.fusionr.kids.prototype.downloads;

import com.veltavo.fusionr.kids.prototype.dagger.BaseActivity_MembersInjector;
import com.veltavo.fusionr.kids.prototype.navigation_drawer.NavigationDrawer;
import com.veltavo.fusionr.kids.prototype.notification.NotificationViewModel;
import com.veltavo.fusionr.kids.prototype.sounds.ISoundProvider;
import com.veltavo.fusionr.kids.prototype.utils.Prompter;
import com.veltavo.fusionr.kids.prototype.utils.dialog.CallbackRouter;
import com.veltavo.fusionr.kids.prototype.views.TopBarActivity_MembersInjector;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.DownloadsItemAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadsActivity_MembersInjector implements MembersInjector<DownloadsActivity> {
  /**
   * Providers are only stored here. No get() runs until injectMembers, so creating the injector
   * builds no dependency.
   */
  private final Provider<CallbackRouter> callbacksProvider;

  private final Provider<Prompter> prompterProvider;

  private final Provider<ISoundProvider> soundProvider;

  private final Provider<NavigationDrawer> navigationDrawerProvider;

  private final Provider<NotificationViewModel> notificationViewModelProvider;

  private final Provider<DownloadsViewModel> downloadsViewModelProvider;

  private final Provider<DownloadsItemAdapter> adapterProvider;

  public DownloadsActivity_MembersInjector(Provider<CallbackRouter> callbacksProvider,
      Provider<Prompter> prompterProvider, Provider<ISoundProvider> soundProvider,
      Provider<NavigationDrawer> navigationDrawerProvider,
      Provider<NotificationViewModel> notificationViewModelProvider,
      Provider<DownloadsViewModel> downloadsViewModelProvider,
      Provider<DownloadsItemAdapter> adapterProvider) {
    this.callbacksProvider = callbacksProvider;
    this.prompterProvider = prompterProvider;
    this.soundProvider = soundProvider;
    this.navigationDrawerProvider = navigationDrawerProvider;
    this.notificationViewModelProvider = notificationViewModelProvider;
    this.downloadsViewModelProvider = downloadsViewModelProvider;
    this.adapterProvider = adapterProvider;
  }

  /**
   * Static factory that returns a new injector around the same seven providers, taken in the
   * constructor's argument order.
   */
  public static MembersInjector<DownloadsActivity> create(
      Provider<CallbackRouter> callbacksProvider,
      Provider<Prompter> prompterProvider,
      Provider<ISoundProvider> soundProvider,
      Provider<NavigationDrawer> navigationDrawerProvider,
      Provider<NotificationViewModel> notificationViewModelProvider,
      Provider<DownloadsViewModel> downloadsViewModelProvider,
      Provider<DownloadsItemAdapter> adapterProvider) {
    return new DownloadsActivity_MembersInjector(callbacksProvider, prompterProvider, soundProvider, navigationDrawerProvider, notificationViewModelProvider, downloadsViewModelProvider, adapterProvider);
  }

  @Override
  public void injectMembers(DownloadsActivity instance) {
    // Inherited fields are set first, BaseActivity before TopBarActivity, and only then the
    // downloads fields below.
    BaseActivity_MembersInjector.injectCallbacks(instance, callbacksProvider.get());
    BaseActivity_MembersInjector.injectPrompter(instance, prompterProvider.get());
    BaseActivity_MembersInjector.injectSoundProvider(instance, soundProvider.get());
    TopBarActivity_MembersInjector.injectNavigationDrawer(instance, navigationDrawerProvider.get());
    TopBarActivity_MembersInjector.injectNotificationViewModel(instance, notificationViewModelProvider.get());
    // Fields of DownloadsActivity itself come last. If a provider throws here, the inherited
    // fields above are already set and the remaining ones stay unset.
    injectDownloadsViewModel(instance, downloadsViewModelProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Writes the field directly, with no null check, so a null argument leaves downloadsViewModel
   * null. It can be called alone to set just this one field.
   */
  public static void injectDownloadsViewModel(DownloadsActivity instance,
      DownloadsViewModel downloadsViewModel) {
    instance.downloadsViewModel = downloadsViewModel;
  }

  /**
   * Same direct field write as above, for the list adapter.
   */
  public static void injectAdapter(DownloadsActivity instance, DownloadsItemAdapter adapter) {
    instance.adapter = adapter;
  }
}
