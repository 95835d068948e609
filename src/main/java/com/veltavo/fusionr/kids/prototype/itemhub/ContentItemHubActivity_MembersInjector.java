/*
 * Fills the injected fields of a ContentItemHubActivity from seven providers. injectMembers calls
 * each provider once per injection and assigns the results in class-hierarchy order: BaseActivity
 * fields first, then TopBarActivity fields, then this activity's viewModel and adapter. The static
 * inject methods each write a single field directly and can be called on their own to set just
 * that field.
 */
package com.veltavo.fusionr.kids.prototype.itemhub;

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

public final class ContentItemHubActivity_MembersInjector implements MembersInjector<ContentItemHubActivity> {
  /**
   * There is one provider per injected field across the three classes. Each provider is kept for
   * the injector's lifetime and queried on every injectMembers call.
   */
  private final Provider<CallbackRouter> callbacksProvider;
  private final Provider<Prompter> prompterProvider;
  private final Provider<ISoundProvider> soundProvider;
  private final Provider<NavigationDrawer> navigationDrawerProvider;
  private final Provider<NotificationViewModel> notificationViewModelProvider;
  private final Provider<ContentItemHubViewModel> viewModelProvider;
  private final Provider<CarouselItemAdapter> adapterProvider;
  /**
   * Stores the providers as given; nothing is resolved until injectMembers runs.
   */
  public ContentItemHubActivity_MembersInjector(Provider<CallbackRouter> callbacksProvider, Provider<Prompter> prompterProvider, Provider<ISoundProvider> soundProvider, Provider<NavigationDrawer> navigationDrawerProvider, Provider<NotificationViewModel> notificationViewModelProvider, Provider<ContentItemHubViewModel> viewModelProvider, Provider<CarouselItemAdapter> adapterProvider) {
    this.callbacksProvider = callbacksProvider;
    this.prompterProvider = prompterProvider;
    this.soundProvider = soundProvider;
    this.navigationDrawerProvider = navigationDrawerProvider;
    this.notificationViewModelProvider = notificationViewModelProvider;
    this.viewModelProvider = viewModelProvider;
    this.adapterProvider = adapterProvider;
  }

  /**
   * Static creator equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<ContentItemHubActivity> create(Provider<CallbackRouter> callbacksProvider, Provider<Prompter> prompterProvider, Provider<ISoundProvider> soundProvider, Provider<NavigationDrawer> navigationDrawerProvider, Provider<NotificationViewModel> notificationViewModelProvider, Provider<ContentItemHubViewModel> viewModelProvider, Provider<CarouselItemAdapter> adapterProvider) {
    return new ContentItemHubActivity_MembersInjector(callbacksProvider, prompterProvider, soundProvider, navigationDrawerProvider, notificationViewModelProvider, viewModelProvider, adapterProvider);
  }

  /**
   * Each get() may return a new or a shared instance, depending on the provider's binding.
   * Superclass fields are set before this class's fields. A provider that throws leaves every
   * later field unset.
   */
  @Override
  public void injectMembers(ContentItemHubActivity instance) {
    BaseActivity_MembersInjector.injectCallbacks(instance, callbacksProvider.get());
    BaseActivity_MembersInjector.injectPrompter(instance, prompterProvider.get());
    BaseActivity_MembersInjector.injectSoundProvider(instance, soundProvider.get());
    TopBarActivity_MembersInjector.injectNavigationDrawer(instance, navigationDrawerProvider.get());
    TopBarActivity_MembersInjector.injectNotificationViewModel(instance, notificationViewModelProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Writes the package-private field directly, which compiles only because this class is in the
   * activity's package.
   */
  public static void injectViewModel(ContentItemHubActivity instance, ContentItemHubViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  /**
   * Same as injectViewModel, but for the adapter field that the activity returns from getAdapter
   * and attaches to its list.
   */
  public static void injectAdapter(ContentItemHubActivity instance, CarouselItemAdapter adapter) {
    instance.adapter = adapter;
  }
}
