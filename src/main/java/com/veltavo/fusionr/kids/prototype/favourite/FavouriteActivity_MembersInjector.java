/*
 * Fills the injected fields of a FavouriteActivity from seven providers held since construction.
 * injectMembers fetches one value from each provider per call. It hands the first three to
 * BaseActivity's setters, the next two to TopBarActivity's setters and the last two to this
 * class's own static setters, which assign the fields directly. The static setters can also be
 * called on their own, so another injector can reuse them for the same two fields.
 */
package com.veltavo.fusionr.kids.prototype.favourite;

import com.veltavo.fusionr.kids.prototype.dagger.BaseActivity_MembersInjector;
import com.veltavo.fusionr.kids.prototype.navigation_drawer.NavigationDrawer;
import com.veltavo.fusionr.kids.prototype.notification.NotificationViewModel;
import com.veltavo.fusionr.kids.prototype.sounds.ISoundProvider;
import com.veltavo.fusionr.kids.prototype.utils.Prompter;
import com.veltavo.fusionr.kids.prototype.utils.dialog.CallbackRouter;
import com.veltavo.fusionr.kids.prototype.views.TopBarActivity_MembersInjector;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.CarouselItemAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavouriteActivity_MembersInjector implements MembersInjector<FavouriteActivity> {
  /**
   * Providers are kept rather than values, so each injectMembers call asks them afresh; whether
   * that yields a new object or a shared one is up to each provider.
   */
  private final Provider<CallbackRouter> callbacksProvider;

  private final Provider<Prompter> prompterProvider;

  private final Provider<ISoundProvider> soundProvider;

  private final Provider<NavigationDrawer> navigationDrawerProvider;

  private final Provider<NotificationViewModel> notificationViewModelProvider;

  private final Provider<FavouriteViewModel> viewModelProvider;

  private final Provider<CarouselItemAdapter> adapterProvider;

  /**
   * Only stores the providers; none of them is called until injectMembers runs.
   */
  public FavouriteActivity_MembersInjector(
      Provider<CallbackRouter> callbacksProvider,
      Provider<Prompter> prompterProvider,
      Provider<ISoundProvider> soundProvider,
      Provider<NavigationDrawer> navigationDrawerProvider,
      Provider<NotificationViewModel> notificationViewModelProvider,
      Provider<FavouriteViewModel> viewModelProvider,
      Provider<CarouselItemAdapter> adapterProvider) {
    this.callbacksProvider = callbacksProvider;
    this.prompterProvider = prompterProvider;
    this.soundProvider = soundProvider;
    this.navigationDrawerProvider = navigationDrawerProvider;
    this.notificationViewModelProvider = notificationViewModelProvider;
    this.viewModelProvider = viewModelProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<FavouriteActivity> create(
      Provider<CallbackRouter> callbacksProvider,
      Provider<Prompter> prompterProvider,
      Provider<ISoundProvider> soundProvider,
      Provider<NavigationDrawer> navigationDrawerProvider,
      Provider<NotificationViewModel> notificationViewModelProvider,
      Provider<FavouriteViewModel> viewModelProvider,
      Provider<CarouselItemAdapter> adapterProvider) {
    // Passes the providers to the constructor unchanged and in the same order.
    return new FavouriteActivity_MembersInjector(
        callbacksProvider,
        prompterProvider,
        soundProvider,
        navigationDrawerProvider,
        notificationViewModelProvider,
        viewModelProvider,
        adapterProvider);
  }

  /**
   * BaseActivity's fields first, then TopBarActivity's, then this activity's own.
   */
  @Override
  public void injectMembers(FavouriteActivity instance) {
    // Each get() happens just before its field is set, so a provider that throws leaves that field
    // and every later field in the list unset.
    BaseActivity_MembersInjector.injectCallbacks(instance, callbacksProvider.get());
    BaseActivity_MembersInjector.injectPrompter(instance, prompterProvider.get());
    BaseActivity_MembersInjector.injectSoundProvider(instance, soundProvider.get());
    TopBarActivity_MembersInjector.injectNavigationDrawer(instance, navigationDrawerProvider.get());
    TopBarActivity_MembersInjector.injectNotificationViewModel(instance, notificationViewModelProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * The field is assigned directly, so it cannot be private in FavouriteActivity; a null argument
   * is stored as it is.
   */
  public static void injectViewModel(FavouriteActivity instance, FavouriteViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  /**
   * Same direct assignment as injectViewModel, here for the carousel adapter.
   */
  public static void injectAdapter(FavouriteActivity instance, CarouselItemAdapter adapter) {
    instance.adapter = adapter;
  }
}
