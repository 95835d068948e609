/*
 * Injects CharacterPageActivity's dependencies from one Provider per field. The constructor and
 * create only store the providers; values are fetched each time injectMembers runs. Fields
 * declared by the base activity classes are filled first through their own injectors, then this
 * activity's adapter, view model and content view model. The static inject methods write the
 * activity's package-private fields directly, so those @Inject fields must stay accessible from
 * this package.
 */
package com.veltavo.fusionr.kids.prototype.ui.character_page;

import com.veltavo.fusionr.kids.prototype.dagger.BaseActivity_MembersInjector;
import com.veltavo.fusionr.kids.prototype.navigation_drawer.NavigationDrawer;
import com.veltavo.fusionr.kids.prototype.notification.NotificationViewModel;
import com.veltavo.fusionr.kids.prototype.sounds.ISoundProvider;
import com.veltavo.fusionr.kids.prototype.utils.Prompter;
import com.veltavo.fusionr.kids.prototype.utils.dialog.CallbackRouter;
import com.veltavo.fusionr.kids.prototype.views.TopBarActivity_MembersInjector;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.CarouselItemAdapter;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.ContentViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CharacterPageActivity_MembersInjector implements MembersInjector<CharacterPageActivity> {
  /**
   * Each provider field supplies exactly one injected field and is set once in the constructor.
   */
  private final Provider<CallbackRouter> callbacksProvider;

  private final Provider<Prompter> prompterProvider;

  private final Provider<ISoundProvider> soundProvider;

  private final Provider<NavigationDrawer> navigationDrawerProvider;

  private final Provider<NotificationViewModel> notificationViewModelProvider;

  private final Provider<CarouselItemAdapter> adapterProvider;

  private final Provider<CharacterPageViewModel> viewModelProvider;

  private final Provider<ContentViewModel> contentViewModelProvider;

  /**
   * The providers are stored without being called, so no dependency is created until
   * injectMembers.
   */
  public CharacterPageActivity_MembersInjector(
      Provider<CallbackRouter> callbacksProvider,
      Provider<Prompter> prompterProvider,
      Provider<ISoundProvider> soundProvider,
      Provider<NavigationDrawer> navigationDrawerProvider,
      Provider<NotificationViewModel> notificationViewModelProvider,
      Provider<CarouselItemAdapter> adapterProvider,
      Provider<CharacterPageViewModel> viewModelProvider,
      Provider<ContentViewModel> contentViewModelProvider) {
    this.callbacksProvider = callbacksProvider;
    this.prompterProvider = prompterProvider;
    this.soundProvider = soundProvider;
    this.navigationDrawerProvider = navigationDrawerProvider;
    this.notificationViewModelProvider = notificationViewModelProvider;
    this.adapterProvider = adapterProvider;
    this.viewModelProvider = viewModelProvider;
    this.contentViewModelProvider = contentViewModelProvider;
  }

  /**
   * A static factory that does the same thing as the constructor, with the arguments in the same
   * order.
   */
  public static MembersInjector<CharacterPageActivity> create(
      Provider<CallbackRouter> callbacksProvider,
      Provider<Prompter> prompterProvider,
      Provider<ISoundProvider> soundProvider,
      Provider<NavigationDrawer> navigationDrawerProvider,
      Provider<NotificationViewModel> notificationViewModelProvider,
      Provider<CarouselItemAdapter> adapterProvider,
      Provider<CharacterPageViewModel> viewModelProvider,
      Provider<ContentViewModel> contentViewModelProvider) {
    return new CharacterPageActivity_MembersInjector(
        callbacksProvider,
        prompterProvider,
        soundProvider,
        navigationDrawerProvider,
        notificationViewModelProvider,
        adapterProvider,
        viewModelProvider,
        contentViewModelProvider);
  }

  /**
   * Each get() is called once per injection; whether two activities end up sharing an instance
   * depends on how each provider is scoped.
   */
  @Override
  public void injectMembers(CharacterPageActivity instance) {
    // Inherited fields are filled first: the base-activity callbacks, prompter and sound provider,
    // then the top bar's drawer and notification view model.
    BaseActivity_MembersInjector.injectCallbacks(instance, callbacksProvider.get());
    BaseActivity_MembersInjector.injectPrompter(instance, prompterProvider.get());
    BaseActivity_MembersInjector.injectSoundProvider(instance, soundProvider.get());
    TopBarActivity_MembersInjector.injectNavigationDrawer(instance, navigationDrawerProvider.get());
    TopBarActivity_MembersInjector.injectNotificationViewModel(instance, notificationViewModelProvider.get());
    // This activity's own fields come last, so all inherited dependencies are already in place
    // when these are assigned.
    injectAdapter(instance, adapterProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectContentViewModel(instance, contentViewModelProvider.get());
  }

  /**
   * These static setters can also be called on their own to assign a single field without running
   * a full injection.
   */
  public static void injectAdapter(CharacterPageActivity instance, CarouselItemAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectViewModel(CharacterPageActivity instance, CharacterPageViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectContentViewModel(
      CharacterPageActivity instance, ContentViewModel contentViewModel) {
    instance.contentViewModel = contentViewModel;
  }
}
