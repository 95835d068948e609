/*
 * Fills a HomePageActivity's injectable fields from thirteen providers that are stored at
 * construction. Each call to injectMembers asks every provider for one value and passes it on. The
 * first three values go through BaseActivity_MembersInjector and the next two through
 * TopBarActivity_MembersInjector. The remaining eight go through this class's own static setters,
 * which write fields declared on HomePageActivity directly. Those setters can also be called alone
 * to set a single field without any provider.
 */
package com.veltavo.fusionr.kids.prototype.ui.home_page;

import com.veltavo.fusionr.kids.prototype.dagger.BaseActivity_MembersInjector;
import com.veltavo.fusionr.kids.prototype.navigation_drawer.NavigationDrawer;
import com.veltavo.fusionr.kids.prototype.notification.NotificationViewModel;
import com.veltavo.fusionr.kids.prototype.sounds.ISoundProvider;
import com.veltavo.fusionr.kids.prototype.ui.home_page.characters_wheel.CharactersAdapter;
import com.veltavo.fusionr.kids.prototype.ui.home_page.characters_wheel.CustomLinearSnapHelper;
import com.veltavo.fusionr.kids.prototype.ui.home_page.characters_wheel.ViewModel;
import com.veltavo.fusionr.kids.prototype.ui.home_page.characters_wheel.WheelLayoutManager;
import com.veltavo.fusionr.kids.prototype.utils.Prompter;
import com.veltavo.fusionr.kids.prototype.utils.dialog.CallbackRouter;
import com.veltavo.fusionr.kids.prototype.views.TopBarActivity_MembersInjector;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.CarouselItemAdapter;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.ContentViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePageActivity_MembersInjector implements MembersInjector<HomePageActivity> {
  /**
   * Each provider is read only inside injectMembers, with one get() per injection. Whether the
   * activity receives a shared or a fresh instance therefore depends on how that provider is
   * scoped.
   */
  private final Provider<CallbackRouter> callbacksProvider;

  private final Provider<Prompter> prompterProvider;

  private final Provider<ISoundProvider> soundProvider;

  private final Provider<NavigationDrawer> navigationDrawerProvider;

  private final Provider<NotificationViewModel> notificationViewModelProvider;

  private final Provider<CharactersAdapter> charactersAdapterProvider;

  private final Provider<ViewModel> characterViewModelProvider;

  private final Provider<CarouselItemAdapter> carouselItemAdapterProvider;

  private final Provider<ContentViewModel> featuredViewModelProvider;

  private final Provider<HomePageViewModel> homePageViewModelProvider;

  private final Provider<WheelLayoutManager> wheelLayoutManagerProvider;

  private final Provider<CustomLinearSnapHelper> customLinearSnapHelperProvider;

  private final Provider<AnimationHelper> animationHelperProvider;

  /**
   * Stores the providers without calling get(), so no dependency is created or resolved until
   * injectMembers runs.
   */
  public HomePageActivity_MembersInjector(
      Provider<CallbackRouter> callbacksProvider,
      Provider<Prompter> prompterProvider,
      Provider<ISoundProvider> soundProvider,
      Provider<NavigationDrawer> navigationDrawerProvider,
      Provider<NotificationViewModel> notificationViewModelProvider,
      Provider<CharactersAdapter> charactersAdapterProvider,
      Provider<ViewModel> characterViewModelProvider,
      Provider<CarouselItemAdapter> carouselItemAdapterProvider,
      Provider<ContentViewModel> featuredViewModelProvider,
      Provider<HomePageViewModel> homePageViewModelProvider,
      Provider<WheelLayoutManager> wheelLayoutManagerProvider,
      Provider<CustomLinearSnapHelper> customLinearSnapHelperProvider,
      Provider<AnimationHelper> animationHelperProvider) {
    this.callbacksProvider = callbacksProvider;
    this.prompterProvider = prompterProvider;
    this.soundProvider = soundProvider;
    this.navigationDrawerProvider = navigationDrawerProvider;
    this.notificationViewModelProvider = notificationViewModelProvider;
    this.charactersAdapterProvider = charactersAdapterProvider;
    this.characterViewModelProvider = characterViewModelProvider;
    this.carouselItemAdapterProvider = carouselItemAdapterProvider;
    this.featuredViewModelProvider = featuredViewModelProvider;
    this.homePageViewModelProvider = homePageViewModelProvider;
    this.wheelLayoutManagerProvider = wheelLayoutManagerProvider;
    this.customLinearSnapHelperProvider = customLinearSnapHelperProvider;
    this.animationHelperProvider = animationHelperProvider;
  }

  /**
   * Static entry point that forwards its thirteen arguments, in the same order, to the
   * constructor. It returns the MembersInjector interface type rather than this class.
   */
  public static MembersInjector<HomePageActivity> create(
      Provider<CallbackRouter> callbacksProvider,
      Provider<Prompter> prompterProvider,
      Provider<ISoundProvider> soundProvider,
      Provider<NavigationDrawer> navigationDrawerProvider,
      Provider<NotificationViewModel> notificationViewModelProvider,
      Provider<CharactersAdapter> charactersAdapterProvider,
      Provider<ViewModel> characterViewModelProvider,
      Provider<CarouselItemAdapter> carouselItemAdapterProvider,
      Provider<ContentViewModel> featuredViewModelProvider,
      Provider<HomePageViewModel> homePageViewModelProvider,
      Provider<WheelLayoutManager> wheelLayoutManagerProvider,
      Provider<CustomLinearSnapHelper> customLinearSnapHelperProvider,
      Provider<AnimationHelper> animationHelperProvider) {
    return new HomePageActivity_MembersInjector(
        callbacksProvider,
        prompterProvider,
        soundProvider,
        navigationDrawerProvider,
        notificationViewModelProvider,
        charactersAdapterProvider,
        characterViewModelProvider,
        carouselItemAdapterProvider,
        featuredViewModelProvider,
        homePageViewModelProvider,
        wheelLayoutManagerProvider,
        customLinearSnapHelperProvider,
        animationHelperProvider);
  }

  @Override
  public void injectMembers(HomePageActivity instance) {
    // Inherited fields are filled first, the base-activity layer and then the top-bar layer,
    // followed by this activity's own fields. Each line calls its provider just before its setter,
    // so if a provider throws, the earlier fields are already set and the later ones stay unset.
    BaseActivity_MembersInjector.injectCallbacks(instance, callbacksProvider.get());
    BaseActivity_MembersInjector.injectPrompter(instance, prompterProvider.get());
    BaseActivity_MembersInjector.injectSoundProvider(instance, soundProvider.get());
    // The navigation drawer and notification view model belong to the top-bar layer and are set
    // through that layer's static setters, not this class's.
    TopBarActivity_MembersInjector.injectNavigationDrawer(instance, navigationDrawerProvider.get());
    TopBarActivity_MembersInjector.injectNotificationViewModel(instance, notificationViewModelProvider.get());
    // From here on, values are written by this class's static setters into fields declared on
    // HomePageActivity.
    injectCharactersAdapter(instance, charactersAdapterProvider.get());
    injectCharacterViewModel(instance, characterViewModelProvider.get());
    injectCarouselItemAdapter(instance, carouselItemAdapterProvider.get());
    injectFeaturedViewModel(instance, featuredViewModelProvider.get());
    // The provider is typed HomePageViewModel, so the cast inside injectHomePageViewModel always
    // succeeds on this path.
    injectHomePageViewModel(instance, homePageViewModelProvider.get());
    injectWheelLayoutManager(instance, wheelLayoutManagerProvider.get());
    injectCustomLinearSnapHelper(instance, customLinearSnapHelperProvider.get());
    injectAnimationHelper(instance, animationHelperProvider.get());
  }

  /**
   * A plain field write with no null check. A null argument leaves the field null, just as the
   * other setters below do.
   */
  public static void injectCharactersAdapter(HomePageActivity instance,
      CharactersAdapter charactersAdapter) {
    instance.charactersAdapter = charactersAdapter;
  }

  public static void injectCharacterViewModel(HomePageActivity instance,
      ViewModel characterViewModel) {
    instance.characterViewModel = characterViewModel;
  }

  public static void injectCarouselItemAdapter(HomePageActivity instance,
      CarouselItemAdapter carouselItemAdapter) {
    instance.carouselItemAdapter = carouselItemAdapter;
  }

  public static void injectFeaturedViewModel(HomePageActivity instance,
      ContentViewModel featuredViewModel) {
    instance.featuredViewModel = featuredViewModel;
  }

  /**
   * Takes Object rather than HomePageViewModel and casts on assignment. A caller passing any other
   * type gets a ClassCastException, thrown before the write, so the field keeps its previous
   * value.
   */
  public static void injectHomePageViewModel(HomePageActivity instance,
      Object homePageViewModel) {
    instance.homePageViewModel = (HomePageViewModel) homePageViewModel;
  }

  public static void injectWheelLayoutManager(HomePageActivity instance,
      WheelLayoutManager wheelLayoutManager) {
    instance.wheelLayoutManager = wheelLayoutManager;
  }

  public static void injectCustomLinearSnapHelper(HomePageActivity instance,
      CustomLinearSnapHelper customLinearSnapHelper) {
    instance.customLinearSnapHelper = customLinearSnapHelper;
  }

  public static void injectAnimationHelper(HomePageActivity instance,
      AnimationHelper animationHelper) {
    instance.animationHelper = animationHelper;
  }
}
