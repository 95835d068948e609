/*
 * Wires the app's object graph with Dagger. A Builder collects the module instances, and the
 * private constructor runs initialize to build one Provider per app-wide binding.
 * inject(DKids2Application) then fills the application's fields. Each plus method returns a
 * per-screen inner component that reads the outer providers directly, adds a few providers of its
 * own, and injects one activity or view. Providers wrapped in DoubleCheck hand out one memoized
 * instance for the life of their component. The remaining providers, and the helpers that call new
 * or a factory's new method, build a fresh object on every call.
 */
package com.veltavo.fusionr.kids.prototype.application;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;

import com.veltavo.fusionr.kids.prototype.age.AgeGateActivity;
import com.veltavo.fusionr.kids.prototype.age.AgeGateActivity_MembersInjector;
import com.veltavo.fusionr.kids.prototype.age.AgeGateComponent;
import com.veltavo.fusionr.kids.prototype.age.AgeGateModule;
import com.veltavo.fusionr.kids.prototype.age.AgeGateModule_ProvideViewModelFactory;
import com.veltavo.fusionr.kids.prototype.avatar.AvatarComponent;
import com.veltavo.fusionr.kids.prototype.avatar.AvatarModule;
import com.veltavo.fusionr.kids.prototype.avatar.AvatarViewModel;
import com.veltavo.fusionr.kids.prototype.browser.BrowserActivity;
import com.veltavo.fusionr.kids.prototype.browser.BrowserActivity_MembersInjector;
import com.veltavo.fusionr.kids.prototype.browser.BrowserComponent;
import com.veltavo.fusionr.kids.prototype.browser.BrowserModule;
import com.veltavo.fusionr.kids.prototype.browser.BrowserModule_ProvideURIBuilderFactory;
import com.veltavo.fusionr.kids.prototype.browser.BrowserViewModel;
import com.veltavo.fusionr.kids.prototype.browser.BrowserViewModel_Factory;
import com.veltavo.fusionr.kids.prototype.cache.ProdCacheService;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityModule;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityModule_ProvideActivityFactory;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityModule_ProvideImageViewTargetFactoryFactory;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityModule_ProvidePrompterFactory;
import com.veltavo.fusionr.kids.prototype.dagger.BaseActivity;
import com.veltavo.fusionr.kids.prototype.dagger.BaseActivity_MembersInjector;
import com.veltavo.fusionr.kids.prototype.downloads.DownloadsActivity;
import com.veltavo.fusionr.kids.prototype.downloads.DownloadsActivity_MembersInjector;
import com.veltavo.fusionr.kids.prototype.downloads.DownloadsComponent;
import com.veltavo.fusionr.kids.prototype.downloads.DownloadsModule;
import com.veltavo.fusionr.kids.prototype.downloads.DownloadsViewModel;
import com.veltavo.fusionr.kids.prototype.favourite.FavouriteActivity;
import com.veltavo.fusionr.kids.prototype.favourite.FavouriteActivity_MembersInjector;
import com.veltavo.fusionr.kids.prototype.favourite.FavouriteComponent;
import com.veltavo.fusionr.kids.prototype.favourite.FavouriteModule;
import com.veltavo.fusionr.kids.prototype.favourite.FavouriteViewModel;
import com.veltavo.fusionr.kids.prototype.fusion_r.FusionRApiService;
import com.veltavo.fusionr.kids.prototype.fusion_r.PreferencesRecentSearch;
import com.veltavo.fusionr.kids.prototype.fusion_r.PreferencesRecentSearch_Factory;
import com.veltavo.fusionr.kids.prototype.fusion_r.PreferencesTokenStore;
import com.veltavo.fusionr.kids.prototype.fusion_r.PreferencesTokenStore_Factory;
import com.veltavo.fusionr.kids.prototype.fusion_r.net.NetModule;
import com.veltavo.fusionr.kids.prototype.fusion_r.net.NetModule_ProvideClientHeaderInterceptorFactory;
import com.veltavo.fusionr.kids.prototype.fusion_r.net.NetModule_ProvideExceptionLoggingInterceptorFactory;
import com.veltavo.fusionr.kids.prototype.fusion_r.net.NetModule_ProvideFusionRRetrofitFactory;
import com.veltavo.fusionr.kids.prototype.fusion_r.net.NetModule_ProvideHttpLoggingInterceptorFactory;
import com.veltavo.fusionr.kids.prototype.fusion_r.net.NetModule_ProvideNetworkServiceFactory;
import com.veltavo.fusionr.kids.prototype.fusion_r.net.NetModule_ProvideRealRetrofitConfigFactory;
import com.veltavo.fusionr.kids.prototype.fusion_r.net.RetrofitConfig;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.AppStartupService;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.AppStartupService_Factory;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.FusionRService;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.FusionRService_Factory;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.SonicCmsService;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.SonicCmsService_Factory;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.SonicConfigurationService;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.SonicConfigurationService_Factory;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.SonicContentService;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.SonicContentService_Factory;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.SonicSearchService;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.TokenRequester;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.user.SonicUserService;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.user.favourite.SonicFavouriteService;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.user.profile.SonicProfileService;
import com.veltavo.fusionr.kids.prototype.game.GameActivity;
import com.veltavo.fusionr.kids.prototype.game.GameActivity_MembersInjector;
import com.veltavo.fusionr.kids.prototype.game.GameComponent;
import com.veltavo.fusionr.kids.prototype.game.GameModule;
import com.veltavo.fusionr.kids.prototype.game.GameViewModel;
import com.veltavo.fusionr.kids.prototype.glide.ImageViewTargetFactory;
import com.veltavo.fusionr.kids.prototype.itemhub.ContentItemHubActivity;
import com.veltavo.fusionr.kids.prototype.itemhub.ContentItemHubActivity_MembersInjector;
import com.veltavo.fusionr.kids.prototype.itemhub.ContentItemHubComponent;
import com.veltavo.fusionr.kids.prototype.itemhub.ContentItemHubModule;
import com.veltavo.fusionr.kids.prototype.itemhub.ContentItemHubViewModel;
import com.veltavo.fusionr.kids.prototype.login.LoginActivity;
import com.veltavo.fusionr.kids.prototype.login.LoginActivity_MembersInjector;
import com.veltavo.fusionr.kids.prototype.login.LoginComponent;
import com.veltavo.fusionr.kids.prototype.login.LoginConfirmationViewModel;
import com.veltavo.fusionr.kids.prototype.login.LoginModule;
import com.veltavo.fusionr.kids.prototype.login.LoginViewModel;
import com.veltavo.fusionr.kids.prototype.navigation_drawer.NavigationDrawer;
import com.veltavo.fusionr.kids.prototype.navigation_drawer.NavigationDrawer_Factory;
import com.veltavo.fusionr.kids.prototype.navigation_drawer.NavigationDrawer_MembersInjector;
import com.veltavo.fusionr.kids.prototype.notification.NotificationViewModel;
import com.veltavo.fusionr.kids.prototype.notification.NotificationsDrawerView;
import com.veltavo.fusionr.kids.prototype.notification.NotificationsDrawerView_Factory;
import com.veltavo.fusionr.kids.prototype.notification.NotificationsDrawerView_MembersInjector;
import com.veltavo.fusionr.kids.prototype.notification.NotificationsViewAdapter_Factory;
import com.veltavo.fusionr.kids.prototype.onboard.OnBoardActivity;
import com.veltavo.fusionr.kids.prototype.onboard.OnBoardActivity_MembersInjector;
import com.veltavo.fusionr.kids.prototype.onboard.OnBoardComponent;
import com.veltavo.fusionr.kids.prototype.onboard.OnBoardModule;
import com.veltavo.fusionr.kids.prototype.onboard.OnBoardViewModel_Factory;
import com.veltavo.fusionr.kids.prototype.parent.ParentMenuViewModel;
import com.veltavo.fusionr.kids.prototype.parent.ParentMenuViewModel_Factory;
import com.veltavo.fusionr.kids.prototype.profile.avatar.AvatarsActivity;
import com.veltavo.fusionr.kids.prototype.profile.avatar.AvatarsActivity_MembersInjector;
import com.veltavo.fusionr.kids.prototype.profile.avatar.AvatarsAdapter;
import com.veltavo.fusionr.kids.prototype.profile.avatar.AvatarsAdapter_Factory;
import com.veltavo.fusionr.kids.prototype.profile.avatar.AvatarsComponent;
import com.veltavo.fusionr.kids.prototype.profile.avatar.AvatarsModule;
import com.veltavo.fusionr.kids.prototype.profile.avatar.AvatarsViewModel_Factory;
import com.veltavo.fusionr.kids.prototype.profile.edit.EditProfileActivity;
import com.veltavo.fusionr.kids.prototype.profile.edit.EditProfileActivity_MembersInjector;
import com.veltavo.fusionr.kids.prototype.profile.edit.EditProfileComponent;
import com.veltavo.fusionr.kids.prototype.profile.edit.EditProfileModule;
import com.veltavo.fusionr.kids.prototype.profile.edit.EditProfileModule_ProvideAgeConverterFactory;
import com.veltavo.fusionr.kids.prototype.profile.edit.EditProfileModule_ProvideEditProfileViewModelFactory;
import com.veltavo.fusionr.kids.prototype.profile.edit.NameInputFilter_Factory;
import com.veltavo.fusionr.kids.prototype.profile.list.EditProfilesActivity;
import com.veltavo.fusionr.kids.prototype.profile.list.EditProfilesActivity_MembersInjector;
import com.veltavo.fusionr.kids.prototype.profile.list.EditProfilesComponent;
import com.veltavo.fusionr.kids.prototype.profile.list.EditProfilesModule;
import com.veltavo.fusionr.kids.prototype.profile.list.ProfilesAdapter_Factory;
import com.veltavo.fusionr.kids.prototype.profile.switchs.SwitchProfilesActivity;
import com.veltavo.fusionr.kids.prototype.profile.switchs.SwitchProfilesActivity_MembersInjector;
import com.veltavo.fusionr.kids.prototype.profile.switchs.SwitchProfilesAdapter;
import com.veltavo.fusionr.kids.prototype.profile.switchs.SwitchProfilesAdapter_Factory;
import com.veltavo.fusionr.kids.prototype.profile.switchs.SwitchProfilesComponent;
import com.veltavo.fusionr.kids.prototype.profile.switchs.SwitchProfilesModule;
import com.veltavo.fusionr.kids.prototype.profile.switchs.SwitchProfilesViewModel_Factory;
import com.veltavo.fusionr.kids.prototype.promo.PromoActivity;
import com.veltavo.fusionr.kids.prototype.promo.PromoActivity_MembersInjector;
import com.veltavo.fusionr.kids.prototype.promo.PromoComponent;
import com.veltavo.fusionr.kids.prototype.promo.PromoModule;
import com.veltavo.fusionr.kids.prototype.promo.PromoViewModel;
import com.veltavo.fusionr.kids.prototype.search.SearchActivity;
import com.veltavo.fusionr.kids.prototype.search.SearchActivity_MembersInjector;
import com.veltavo.fusionr.kids.prototype.search.SearchComponent;
import com.veltavo.fusionr.kids.prototype.search.SearchModule;
import com.veltavo.fusionr.kids.prototype.search.SearchViewModel;
import com.veltavo.fusionr.kids.prototype.services.CacheService;
import com.veltavo.fusionr.kids.prototype.services.CmsService;
import com.veltavo.fusionr.kids.prototype.services.ConfigurationService;
import com.veltavo.fusionr.kids.prototype.services.ContentService;
import com.veltavo.fusionr.kids.prototype.services.FavouriteService;
import com.veltavo.fusionr.kids.prototype.services.RecentSearch;
import com.veltavo.fusionr.kids.prototype.services.StreamingTrackingService;
import com.veltavo.fusionr.kids.prototype.services.TokenStore;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;
import com.veltavo.fusionr.kids.prototype.services.UserService;
import com.veltavo.fusionr.kids.prototype.sounds.ISoundProvider;
import com.veltavo.fusionr.kids.prototype.sounds.SoundComponent;
import com.veltavo.fusionr.kids.prototype.sounds.SoundModule;
import com.veltavo.fusionr.kids.prototype.splash.DeepLinkingAnalyser_Factory;
import com.veltavo.fusionr.kids.prototype.splash.SplashActivity;
import com.veltavo.fusionr.kids.prototype.splash.SplashActivity_MembersInjector;
import com.veltavo.fusionr.kids.prototype.splash.SplashComponent;
import com.veltavo.fusionr.kids.prototype.splash.SplashModule;
import com.veltavo.fusionr.kids.prototype.splash.SplashModule_ProvideSplashViewModelFactory;
import com.veltavo.fusionr.kids.prototype.tracking.ComScoreModule;
import com.veltavo.fusionr.kids.prototype.tracking.ComScoreModule_ProvideComScoreVideoTrackingServiceFactory;
import com.veltavo.fusionr.kids.prototype.tracking.ComScoreStreamingTrackingService;
import com.veltavo.fusionr.kids.prototype.tracking.FabricModule;
import com.veltavo.fusionr.kids.prototype.tracking.FabricModule_ProvideFabricTrackingServiceFactory;
import com.veltavo.fusionr.kids.prototype.tracking.FabricTrackingService;
import com.veltavo.fusionr.kids.prototype.tracking.GaModule;
import com.veltavo.fusionr.kids.prototype.tracking.GaModule_ProvideDataLayerFactory;
import com.veltavo.fusionr.kids.prototype.tracking.GaModule_ProvideGaTrackingServiceFactory;
import com.veltavo.fusionr.kids.prototype.tracking.GaModule_ProvidePendingResultContainerHolderFactory;
import com.veltavo.fusionr.kids.prototype.tracking.GaTrackingService;
import com.veltavo.fusionr.kids.prototype.tracking.StreamingTrackingDispatcher;
import com.veltavo.fusionr.kids.prototype.tracking.StreamingTrackingDispatcher_Factory;
import com.veltavo.fusionr.kids.prototype.tracking.TrackingDispatcher;
import com.veltavo.fusionr.kids.prototype.tracking.TrackingDispatcher_Factory;
import com.veltavo.fusionr.kids.prototype.ui.character_page.CharacterPageActivity;
import com.veltavo.fusionr.kids.prototype.ui.character_page.CharacterPageActivity_MembersInjector;
import com.veltavo.fusionr.kids.prototype.ui.character_page.CharacterPageComponent;
import com.veltavo.fusionr.kids.prototype.ui.character_page.CharacterPageModule;
import com.veltavo.fusionr.kids.prototype.ui.character_page.CharacterPageViewModel;
import com.veltavo.fusionr.kids.prototype.ui.home_page.AnimationHelper;
import com.veltavo.fusionr.kids.prototype.ui.home_page.AnimationHelper_Factory;
import com.veltavo.fusionr.kids.prototype.ui.home_page.HomePageActivity;
import com.veltavo.fusionr.kids.prototype.ui.home_page.HomePageActivity_MembersInjector;
import com.veltavo.fusionr.kids.prototype.ui.home_page.HomePageComponent;
import com.veltavo.fusionr.kids.prototype.ui.home_page.HomePageViewModel_Factory;
import com.veltavo.fusionr.kids.prototype.ui.home_page.characters_wheel.CharactersAdapter;
import com.veltavo.fusionr.kids.prototype.ui.home_page.characters_wheel.CharactersAdapter_Factory;
import com.veltavo.fusionr.kids.prototype.ui.home_page.characters_wheel.CustomLinearSnapHelper_Factory;
import com.veltavo.fusionr.kids.prototype.ui.home_page.characters_wheel.ViewModel;
import com.veltavo.fusionr.kids.prototype.ui.home_page.characters_wheel.ViewModel_Factory;
import com.veltavo.fusionr.kids.prototype.ui.home_page.characters_wheel.WheelLayoutManager;
import com.veltavo.fusionr.kids.prototype.ui.home_page.characters_wheel.WheelLayoutManager_Factory;
import com.veltavo.fusionr.kids.prototype.ui.parent.BottomBarView;
import com.veltavo.fusionr.kids.prototype.ui.parent.ParentMenuView;
import com.veltavo.fusionr.kids.prototype.ui.parent.ParentMenuView_Factory;
import com.veltavo.fusionr.kids.prototype.ui.video_player.VideoActivity;
import com.veltavo.fusionr.kids.prototype.ui.video_player.VideoActivity_MembersInjector;
import com.veltavo.fusionr.kids.prototype.ui.video_player.VideoComponent;
import com.veltavo.fusionr.kids.prototype.ui.video_player.VideoModule;
import com.veltavo.fusionr.kids.prototype.ui.video_player.VideoPlayerViewModel;
import com.veltavo.fusionr.kids.prototype.ui.video_player.VideoPlayerViewModel_Factory;
import com.veltavo.fusionr.kids.prototype.utils.NetworkInfoService;
import com.veltavo.fusionr.kids.prototype.utils.Prompter;
import com.veltavo.fusionr.kids.prototype.utils.dialog.CallbackRouter;
import com.veltavo.fusionr.kids.prototype.views.AvatarCustomView;
import com.veltavo.fusionr.kids.prototype.views.AvatarCustomView_MembersInjector;
import com.veltavo.fusionr.kids.prototype.views.TopBarActivity_MembersInjector;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.CarouselItemAdapter;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.CarouselItemAdapter_Factory;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.ContentViewModel;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.ContentViewModel_Factory;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.DownloadsItemAdapter;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.DownloadsItemAdapter_Factory;
import com.veltavo.networkmanager.SonicNetworkManager;
import com.veltavo.networkmanager.service.PlaybackService;
import com.github.jasminb.jsonapi.ResourceConverter;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;
import retrofit2.Retrofit;

import rx.Scheduler;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Memoized application context. It feeds the TagManager, the sound provider and the network info
   * service, so all three see the same context object.
   */
  private Provider<Context> providesApplicationContextProvider;

  /**
   * Memoized, so the pending container holder and the data layer are both built over one
   * TagManager.
   */
  private Provider<TagManager> provideTagManagerProvider;

  /**
   * Read only when the application is injected. Its first get pulls the context and the TagManager
   * through their memoized providers.
   */
  private Provider<PendingResult<ContainerHolder>> providePendingResultContainerHolderProvider;

  /**
   * One SharedPreferences instance shared by the token store, token requester, network manager,
   * notification view model and recent-search store, and also injected into the application.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<Class<?>[]> provideAppModelProvider;

  /**
   * Built once from an object mapper and the memoized array of model classes. The JSON-API
   * converter factory wraps it.
   */
  private Provider<ResourceConverter> provideFusionRResourceConverterProvider;

  /**
   * Not wrapped in DoubleCheck. Its only reader is the memoized JSON-API converter factory
   * provider, so in practice it is read once per component.
   */
  private Provider<Converter.Factory> provideJacksonConverterFactoryProvider;

  private Provider<Converter.Factory> provideJsonApiConverterFactoryProvider;

  /**
   * Memoized token store. It reaches the interceptor, the token requester and the FusionRService
   * factory through raw casts, so all three share one store.
   */
  private Provider<PreferencesTokenStore> preferencesTokenStoreProvider;

  /**
   * Unscoped, but read only by the memoized real Retrofit config, so a single interceptor ends up
   * in the HTTP chain.
   */
  private Provider<TokenInterceptor> tokenInterceptorProvider;

  /**
   * The config built from the logging, token, client-header and exception-logging interceptors. It
   * is consumed only by the debuggable wrapper below.
   */
  private Provider<RetrofitConfig> provideRealRetrofitConfigProvider;

  /**
   * The config Retrofit actually receives. It is whatever DebuggableModule's factory returns for
   * the real config, memoized.
   */
  private Provider<RetrofitConfig> provideRetrofitConfigProvider;

  private Provider<Scheduler> provideIoSchedulerProvider;

  /**
   * Unscoped. Its only reader is the memoized API service provider, so the Retrofit instance is
   * built once, on that provider's first get.
   */
  private Provider<Retrofit> provideFusionRRetrofitProvider;

  /**
   * Memoized API service. Both the token requester and every FusionRService built anywhere in this
   * graph call through this single instance.
   */
  private Provider<FusionRApiService> provideFusionRApiServiceProvider;

  /**
   * Unscoped provider for FusionRService_Factory. getFusionRService skips it and calls
   * applicationModule directly.
   */
  private Provider<Scheduler> provideAndroidUiSchedulerProvider;

  private Provider<TokenRequester> provideTokenRequesterProvider;

  /**
   * Unscoped, so each provider that captures it gets its own FusionRService when first read.
   * Memoized consumers such as the user, profile and favourite services keep that instance for
   * good.
   */
  private Provider<FusionRService> fusionRServiceProvider;

  /**
   * The single cache shared by the configuration services, user service, downloads view model and
   * the edit-profile, browser and avatar view models.
   */
  private Provider<ProdCacheService> provideProdCacheServiceProvider;

  /**
   * Unscoped. Each read builds a new SonicConfigurationService over a new FusionRService and the
   * shared cache.
   */
  private Provider<SonicConfigurationService> sonicConfigurationServiceProvider;

  /**
   * Memoized sound provider. Every inject method except the avatar view's hands this same instance
   * to BaseActivity.
   */
  private Provider<ISoundProvider> soundProvider;

  /**
   * Memoized user service shared across all screens. The profile service, GA tracking,
   * notification, search and downloads bindings also depend on it.
   */
  private Provider<SonicUserService> provideUserServiceProvider;

  private Provider<SonicProfileService> provideProfileServiceProvider;

  /**
   * Kept only so getFusionRService can call provideAndroidUiScheduler directly. It is assigned
   * inside initialize, before any getter can run.
   */
  private ApplicationModule applicationModule;

  private Provider<FabricTrackingService> provideFabricTrackingServiceProvider;

  private Provider<DataLayer> provideDataLayerProvider;

  /**
   * GA tracking service built over the memoized data layer and user service. Every
   * TrackingDispatcher pairs it with the Fabric service.
   */
  private Provider<GaTrackingService> provideGaTrackingServiceProvider;

  private Provider<SonicNetworkManager> providesSonicNetworkManagerProvider;

  /**
   * Playback service built over the memoized network manager. It is read by the video player view
   * model.
   */
  private Provider<PlaybackService> providePlaybackServiceProvider;

  private Provider<Scheduler> provideComputationSchedulerProvider;

  private Provider<SonicFavouriteService> provideFavouriteServiceProvider;

  private Provider<NetworkInfoService> provideNetworkServiceProvider;

  /**
   * Memoized ComScore service. Each video component wraps it in its own
   * StreamingTrackingDispatcher provider.
   */
  private Provider<ComScoreStreamingTrackingService> provideComScoreVideoTrackingServiceProvider;

  /**
   * Unscoped. The home page character view model, the notification view model, the search service
   * and both ContentViewModel bindings each capture their own SonicCmsService.
   */
  private Provider<SonicCmsService> sonicCmsServiceProvider;

  /**
   * Memoized app-wide. Each top-bar screen injects it into the activity and into its drawer's
   * notifications view, so they all observe one view model.
   */
  private Provider<NotificationViewModel> providesNotificationViewModelProvider;

  private Provider<Resources> provideResourcesProvider;

  private Provider<AppStartupService> appStartupServiceProvider;

  /**
   * Unscoped. It is used only to build the memoized downloads view model.
   */
  private Provider<TrackingDispatcher> trackingDispatcherProvider;

  /**
   * Memoized app-wide. The downloads screen and every GameViewModel receive this same
   * DownloadsViewModel.
   */
  private Provider<DownloadsViewModel> providesDownloadsViewModelProvider;

  private Provider<Titles> providesTitlesProvider;

  /**
   * Memoized recent-search store over the shared preferences and an object mapper. The search
   * service reads it as a RecentSearch.
   */
  private Provider<PreferencesRecentSearch> preferencesRecentSearchProvider;

  /**
   * Memoized search service. It captures one SonicCmsService and shares the network manager and
   * user service with the rest of the app.
   */
  private Provider<SonicSearchService> provideSonicSearchServiceProvider;

  /**
   * Only the Builder calls this, after build has ensured that every module field is non-null.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Callers must call applicationModule on the returned Builder before build, or build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new FusionRService on each call from the memoized API service, IO scheduler, token
   * store and token requester. The UI scheduler comes straight from applicationModule, and a null
   * result throws NullPointerException with the given message.
   */
  private FusionRService getFusionRService() {
    return FusionRService_Factory.newFusionRService(provideFusionRApiServiceProvider.get(), provideIoSchedulerProvider.get(), Preconditions.checkNotNull(applicationModule.provideAndroidUiScheduler(), "Cannot return null from a non-@Nullable @Provides method"), preferencesTokenStoreProvider.get(), provideTokenRequesterProvider.get());
  }

  /**
   * Each call creates a new FusionRService, so two calls in one injection yield two services that
   * share only the prod cache and the memoized objects beneath it.
   */
  private SonicConfigurationService getSonicConfigurationService() {
    return new SonicConfigurationService(getFusionRService(), provideProdCacheServiceProvider.get());
  }

  /**
   * Scoped: every screen shares one profile service, so a refresh after a create, update or delete
   * reaches the profile list of every screen.
   */
  private SonicProfileService getSonicProfileService() {
    return provideProfileServiceProvider.get();
  }

  /**
   * Fresh CMS service per call, over its own new FusionRService.
   */
  private SonicCmsService getSonicCmsService() {
    return new SonicCmsService(getFusionRService());
  }

  /**
   * Creates a new dispatcher per call, but both tracking services it wraps are memoized, so events
   * from every screen reach the same Fabric and GA instances.
   */
  private TrackingDispatcher getTrackingDispatcher() {
    return new TrackingDispatcher(provideFabricTrackingServiceProvider.get(), provideGaTrackingServiceProvider.get());
  }

  /**
   * Order matters. Each factory's create captures the provider fields passed to it at that moment,
   * so a field must be assigned before any line that reads it. Moving a line above its dependency
   * would capture null and fail on the first get.
   */
  private void initialize(final Builder builder) {
    this.providesApplicationContextProvider = DoubleCheck.provider(ApplicationModule_ProvidesApplicationContextFactory.create(builder.applicationModule));
    // DebuggableModule's factory takes no module instance, which is why the Builder never stores a
    // DebuggableModule.
    this.provideTagManagerProvider = DoubleCheck.provider(DebuggableModule_ProvideTagManagerFactory.create(providesApplicationContextProvider));
    this.providePendingResultContainerHolderProvider = DoubleCheck.provider(GaModule_ProvidePendingResultContainerHolderFactory.create(builder.gaModule, provideTagManagerProvider));
    this.provideSharedPreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvideSharedPreferencesFactory.create(builder.applicationModule));
    this.provideAppModelProvider = DoubleCheck.provider(JacksonModule_ProvideAppModelFactory.create());
    // JacksonModule_ProvideObjectMapperFactory.create() is called here and on the next line and
    // again for recent searches. None of these calls is wrapped in DoubleCheck, so the mapper is
    // not memoized by this component.
    this.provideFusionRResourceConverterProvider = DoubleCheck.provider(JacksonModule_ProvideFusionRResourceConverterFactory.create(JacksonModule_ProvideObjectMapperFactory.create(), provideAppModelProvider));
    this.provideJacksonConverterFactoryProvider = JacksonModule_ProvideJacksonConverterFactoryFactory.create(JacksonModule_ProvideObjectMapperFactory.create());
    this.provideJsonApiConverterFactoryProvider = DoubleCheck.provider(JacksonModule_ProvideJsonApiConverterFactoryFactory.create(provideFusionRResourceConverterProvider, provideJacksonConverterFactoryProvider));
    this.preferencesTokenStoreProvider = DoubleCheck.provider(PreferencesTokenStore_Factory.create(provideSharedPreferencesProvider));
    // Java generics are invariant, so Provider<PreferencesTokenStore> is not a
    // Provider<TokenStore>. The cast through the raw type lets the interceptor read the same
    // memoized store.
    this.tokenInterceptorProvider = TokenInterceptor_Factory.create((Provider<TokenStore>) (Provider) preferencesTokenStoreProvider);
    // The four interceptor providers are passed in the order the factory's create declares. The
    // memoizing wrapper means the interceptors are built once.
    this.provideRealRetrofitConfigProvider = DoubleCheck.provider(NetModule_ProvideRealRetrofitConfigFactory.create(NetModule_ProvideHttpLoggingInterceptorFactory.create(), tokenInterceptorProvider, NetModule_ProvideClientHeaderInterceptorFactory.create(), NetModule_ProvideExceptionLoggingInterceptorFactory.create()));
    this.provideRetrofitConfigProvider = DoubleCheck.provider(DebuggableModule_ProvideRetrofitConfigFactory.create(provideRealRetrofitConfigProvider));
    this.provideIoSchedulerProvider = DoubleCheck.provider(ApplicationModule_ProvideIoSchedulerFactory.create(builder.applicationModule));
    // Needs the converter, config and IO scheduler providers from the lines above. The API service
    // line below must come after it.
    this.provideFusionRRetrofitProvider = NetModule_ProvideFusionRRetrofitFactory.create(provideJsonApiConverterFactoryProvider, provideRetrofitConfigProvider, provideIoSchedulerProvider);
    this.provideFusionRApiServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideFusionRApiServiceFactory.create(provideFusionRRetrofitProvider));
    this.provideAndroidUiSchedulerProvider = ApplicationModule_ProvideAndroidUiSchedulerFactory.create(builder.applicationModule);
    // Token requester built over the API service, the token store as a TokenStore, and the shared
    // preferences. It is memoized, so FusionRService instances share one requester.
    this.provideTokenRequesterProvider = DoubleCheck.provider(ApplicationModule_ProvideTokenRequesterFactory.create(builder.applicationModule, provideFusionRApiServiceProvider, (Provider<TokenStore>) (Provider) preferencesTokenStoreProvider, provideSharedPreferencesProvider));
    // The token store is cast to TokenStore again so FusionRService instances built here and in
    // getFusionRService share it.
    this.fusionRServiceProvider = FusionRService_Factory.create(provideFusionRApiServiceProvider, provideIoSchedulerProvider, provideAndroidUiSchedulerProvider, (Provider<TokenStore>) (Provider) preferencesTokenStoreProvider, provideTokenRequesterProvider);
    this.provideProdCacheServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideProdCacheServiceFactory.create(builder.applicationModule));
    // The cache is cast to CacheService for the same invariance reason as the token store.
    this.sonicConfigurationServiceProvider = SonicConfigurationService_Factory.create(fusionRServiceProvider, (Provider<CacheService>) (Provider) provideProdCacheServiceProvider);
    // The sound provider is memoized, so it keeps the single SonicConfigurationService it receives
    // on its first get.
    this.soundProvider = DoubleCheck.provider(ApplicationModule_SoundProviderFactory.create(builder.applicationModule, providesApplicationContextProvider, (Provider<ConfigurationService>) (Provider) sonicConfigurationServiceProvider));
    this.provideUserServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideUserServiceFactory.create(builder.applicationModule, fusionRServiceProvider, (Provider<CacheService>) (Provider) provideProdCacheServiceProvider));
    // Must follow the user service line, because the profile service captures
    // provideUserServiceProvider as a UserService.
    this.provideProfileServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideProfileServiceFactory.create(builder.applicationModule, fusionRServiceProvider, (Provider<UserService>) (Provider) provideUserServiceProvider));
    // Assigned here rather than in the constructor. The getters use this field, so they are safe
    // only once initialize has returned, which holds because only inject methods call them.
    this.applicationModule = builder.applicationModule;
    this.provideFabricTrackingServiceProvider = DoubleCheck.provider(FabricModule_ProvideFabricTrackingServiceFactory.create(builder.fabricModule));
    this.provideDataLayerProvider = DoubleCheck.provider(GaModule_ProvideDataLayerFactory.create(builder.gaModule, provideTagManagerProvider));
    // GA tracking depends on the data layer and the user service. Both must already be assigned
    // above this line.
    this.provideGaTrackingServiceProvider = DoubleCheck.provider(GaModule_ProvideGaTrackingServiceFactory.create(builder.gaModule, provideDataLayerProvider, (Provider<UserService>) (Provider) provideUserServiceProvider));
    this.providesSonicNetworkManagerProvider = DoubleCheck.provider(ApplicationModule_ProvidesSonicNetworkManagerFactory.create(builder.applicationModule, provideSharedPreferencesProvider));
    // Playback service over the memoized network manager, so both share one SonicNetworkManager.
    this.providePlaybackServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidePlaybackServiceFactory.create(builder.applicationModule, providesSonicNetworkManagerProvider));
    this.provideComputationSchedulerProvider = DoubleCheck.provider(ApplicationModule_ProvideComputationSchedulerFactory.create(builder.applicationModule));
    this.provideFavouriteServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideFavouriteServiceFactory.create(builder.applicationModule, fusionRServiceProvider));
    this.provideComScoreVideoTrackingServiceProvider = DoubleCheck.provider(ComScoreModule_ProvideComScoreVideoTrackingServiceFactory.create(builder.comScoreModule));
    this.provideNetworkServiceProvider = DoubleCheck.provider(NetModule_ProvideNetworkServiceFactory.create(builder.netModule, providesApplicationContextProvider));
    this.sonicCmsServiceProvider = SonicCmsService_Factory.create(fusionRServiceProvider);
    // The notification view model captures configuration, CMS and user services plus the shared
    // preferences. Being memoized, it keeps its own configuration and CMS service instances.
    this.providesNotificationViewModelProvider = DoubleCheck.provider(ApplicationModule_ProvidesNotificationViewModelFactory.create(builder.applicationModule, (Provider<ConfigurationService>) (Provider) sonicConfigurationServiceProvider, (Provider<CmsService>) (Provider) sonicCmsServiceProvider, (Provider<UserService>) (Provider) provideUserServiceProvider, provideSharedPreferencesProvider));
    this.provideResourcesProvider = DoubleCheck.provider(ApplicationModule_ProvideResourcesFactory.create(builder.applicationModule));
    // Memoized startup service holding the configuration and user service providers. The splash
    // view model receives this one instance.
    this.appStartupServiceProvider = DoubleCheck.provider(AppStartupService_Factory.create(sonicConfigurationServiceProvider, provideUserServiceProvider));
    this.trackingDispatcherProvider = TrackingDispatcher_Factory.create(provideFabricTrackingServiceProvider, provideGaTrackingServiceProvider);
    // The downloads view model receives the unscoped dispatcher provider cast to TrackingService,
    // and being memoized it keeps the first dispatcher built.
    this.providesDownloadsViewModelProvider = DoubleCheck.provider(ApplicationModule_ProvidesDownloadsViewModelFactory.create(builder.applicationModule, fusionRServiceProvider, providesApplicationContextProvider, provideProdCacheServiceProvider, (Provider<TrackingService>) (Provider) trackingDispatcherProvider));
    this.providesTitlesProvider = DoubleCheck.provider(ApplicationModule_ProvidesTitlesFactory.create(builder.applicationModule, provideResourcesProvider));
    // A separate object-mapper factory instance from the ones passed to the JSON-API converter.
    this.preferencesRecentSearchProvider = DoubleCheck.provider(PreferencesRecentSearch_Factory.create(provideSharedPreferencesProvider, JacksonModule_ProvideObjectMapperFactory.create()));
    // Must come last among these dependencies: it needs the network manager, CMS, user service and
    // recent-search providers already assigned.
    this.provideSonicSearchServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideSonicSearchServiceFactory.create(builder.applicationModule, providesSonicNetworkManagerProvider, (Provider<CmsService>) (Provider) sonicCmsServiceProvider, (Provider<UserService>) (Provider) provideUserServiceProvider, (Provider<RecentSearch>) (Provider) preferencesRecentSearchProvider));
  }

  @Override
  public void inject(DKids2Application application) {
    // Delegates to the member injector below. The application's fields are set only when this is
    // called, not at build time.
    injectDKids2Application(application);
  }

  @Override
  public LoginComponent plus(LoginModule loginModule) {
    // Each plus call creates a new inner component, so its memoized providers last only as long as
    // that component.
    return new LoginComponentImpl(loginModule);
  }

  @Override
  public VideoComponent plus(VideoModule videoModule) {
    return new VideoComponentImpl(videoModule);
  }

  @Override
  public HomePageComponent plus(ActivityModule activityModule) {
    // The home page is the one screen whose plus takes a plain ActivityModule.
    return new HomePageComponentImpl(activityModule);
  }

  @Override
  public CharacterPageComponent plus(CharacterPageModule characterPageModule) {
    return new CharacterPageComponentImpl(characterPageModule);
  }

  @Override
  public AgeGateComponent plus(AgeGateModule ageGateModule) {
    return new AgeGateComponentImpl(ageGateModule);
  }

  @Override
  public OnBoardComponent plus(OnBoardModule onBoardModule) {
    return new OnBoardComponentImpl(onBoardModule);
  }

  @Override
  public PromoComponent plus(PromoModule promoModule) {
    return new PromoComponentImpl(promoModule);
  }

  @Override
  public EditProfileComponent plus(EditProfileModule editProfileModule) {
    return new EditProfileComponentImpl(editProfileModule);
  }

  @Override
  public EditProfilesComponent plus(EditProfilesModule editProfilesModule) {
    return new EditProfilesComponentImpl(editProfilesModule);
  }

  @Override
  public SwitchProfilesComponent plus(SwitchProfilesModule switchProfilesModule) {
    return new SwitchProfilesComponentImpl(switchProfilesModule);
  }

  @Override
  public AvatarsComponent plus(AvatarsModule avatarsModule) {
    return new AvatarsComponentImpl(avatarsModule);
  }

  @Override
  public SplashComponent plus(SplashModule splashModule) {
    return new SplashComponentImpl(splashModule);
  }

  @Override
  public GameComponent plus(GameModule gameModule) {
    return new GameComponentImpl(gameModule);
  }

  @Override
  public FavouriteComponent plus(FavouriteModule favouriteModule) {
    return new FavouriteComponentImpl(favouriteModule);
  }

  @Override
  public BrowserComponent plus(BrowserModule browserModule) {
    return new BrowserComponentImpl(browserModule);
  }

  @Override
  public AvatarComponent plus(AvatarModule avatarModule) {
    return new AvatarComponentImpl(avatarModule);
  }

  @Override
  public SearchComponent plus(SearchModule searchModule) {
    return new SearchComponentImpl(searchModule);
  }

  @Override
  public ContentItemHubComponent plus(ContentItemHubModule contentItemHubModule) {
    return new ContentItemHubComponentImpl(contentItemHubModule);
  }

  @Override
  public DownloadsComponent plus(DownloadsModule downloadsModule) {
    return new DownloadsComponentImpl(downloadsModule);
  }

  @Override
  public SoundComponent plus(SoundModule soundModule) {
    // The sound component injects only BaseActivity members.
    return new SoundComponentImpl(soundModule);
  }

  /**
   * The first get on the pending provider pulls the application context and TagManager into
   * existence through their memoized providers. ScreenTagNames is created anew on each injection.
   */
  private DKids2Application injectDKids2Application(DKids2Application instance) {
    DKids2Application_MembersInjector.injectPending(instance, providePendingResultContainerHolderProvider.get());
    DKids2Application_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
    DKids2Application_MembersInjector.injectScreenTagNames(instance, new ScreenTagNames());
    return instance;
  }

  /**
   * Holds the module instances until build. Repeating build on the same Builder gives separate
   * components that share these module objects but not their memoized providers.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private GaModule gaModule;

    private FabricModule fabricModule;

    private ComScoreModule comScoreModule;

    private NetModule netModule;

    private Builder() {
    }

    public ApplicationComponent build() {
      // ApplicationModule has no default because its factories depend on the supplied instance.
      // Without one, build throws IllegalStateException naming the class.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // GaModule, FabricModule, ComScoreModule and NetModule fall back to new instances when not
      // supplied, so only applicationModule is mandatory.
      if (gaModule == null) {
        this.gaModule = new GaModule();
      }
      if (fabricModule == null) {
        this.fabricModule = new FabricModule();
      }
      if (comScoreModule == null) {
        this.comScoreModule = new ComScoreModule();
      }
      if (netModule == null) {
        this.netModule = new NetModule();
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Passing null throws NullPointerException here, at set time, rather than at build.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder netModule(NetModule netModule) {
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }

    /**
     * 
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder debuggableModule(DebuggableModule debuggableModule) {
      // Only the null check runs. DebuggableModule's factories in initialize take no module
      // instance, so the argument is dropped.
      Preconditions.checkNotNull(debuggableModule);
      return this;
    }

    /**
     * 
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder jacksonModule(JacksonModule jacksonModule) {
      // Only the null check runs. The JacksonModule factories used in initialize are created
      // without a module instance.
      Preconditions.checkNotNull(jacksonModule);
      return this;
    }

    public Builder gaModule(GaModule gaModule) {
      this.gaModule = Preconditions.checkNotNull(gaModule);
      return this;
    }

    public Builder fabricModule(FabricModule fabricModule) {
      this.fabricModule = Preconditions.checkNotNull(fabricModule);
      return this;
    }

    public Builder comScoreModule(ComScoreModule comScoreModule) {
      this.comScoreModule = Preconditions.checkNotNull(comScoreModule);
      return this;
    }
  }

  /**
   * Login screen component. It holds one memoized prompter and builds a new LoginViewModel on each
   * inject.
   */
  private final class LoginComponentImpl implements LoginComponent {
    private final LoginModule loginModule;

    /**
     * Memoized per component, so repeated injections through the same component share one
     * prompter.
     */
    private Provider<Prompter> prompterProvider;

    private LoginComponentImpl(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      initialize();
    }

    /**
     * New dispatcher per call over the memoized Fabric and GA services. It behaves the same as the
     * outer getTrackingDispatcher.
     */
    private TrackingDispatcher createTrackingDispatcher() {
      return new TrackingDispatcher(provideFabricTrackingServiceProvider.get(), provideGaTrackingServiceProvider.get());
    }

    /**
     * The module's provide method receives the app-wide user service, a fresh configuration
     * service, the shared profile service and a fresh dispatcher. A null result throws
     * NullPointerException with the given message.
     */
    private LoginViewModel createLoginViewModel() {
      return Preconditions.checkNotNull(loginModule.provideLoginViewModel(provideUserServiceProvider.get(), getSonicConfigurationService(), getSonicProfileService(), createTrackingDispatcher()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The login module is handed to the same prompter factory that the other screen components
      // use.
      this.prompterProvider = DoubleCheck.provider(ActivityModule_ProvidePrompterFactory.create(loginModule));
    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    /**
     * Base members are injected before the screen's own, following the class hierarchy.
     * CallbackRouter is created fresh on each injection, so it is never shared between activities.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      BaseActivity_MembersInjector.injectCallbacks(instance, new CallbackRouter());
      BaseActivity_MembersInjector.injectPrompter(instance, prompterProvider.get());
      BaseActivity_MembersInjector.injectSoundProvider(instance, soundProvider.get());
      LoginActivity_MembersInjector.injectViewModel(instance, createLoginViewModel());
      return instance;
    }
  }

  /**
   * Video screen component. Its view model and image target factory are memoized per component, so
   * reinjecting through the same component reuses them.
   */
  private final class VideoComponentImpl implements VideoComponent {
    private final VideoModule videoModule;

    private Provider<Prompter> prompterProvider;

    /**
     * Unscoped content service provider. Its only reader is the memoized view model provider
     * below.
     */
    private Provider<SonicContentService> sonicContentServiceProvider;

    /**
     * A per-component dispatcher provider, separate from the outer one. It is unscoped, but read
     * only by the memoized view model.
     */
    private Provider<TrackingDispatcher> trackingDispatcherProvider;

    private Provider<StreamingTrackingDispatcher> streamingTrackingDispatcherProvider;

    /**
     * Memoized per component. A new video component is needed to get a new player view model.
     */
    private Provider<VideoPlayerViewModel> videoPlayerViewModelProvider;

    private Provider<Activity> activityProvider;

    private Provider<ImageViewTargetFactory<Bitmap>> imageViewTargetFactoryProvider;

    private VideoComponentImpl(VideoModule videoModule) {
      this.videoModule = Preconditions.checkNotNull(videoModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.prompterProvider = DoubleCheck.provider(ActivityModule_ProvidePrompterFactory.create(videoModule));
      this.sonicContentServiceProvider = SonicContentService_Factory.create(fusionRServiceProvider);
      this.trackingDispatcherProvider = TrackingDispatcher_Factory.create(provideFabricTrackingServiceProvider, provideGaTrackingServiceProvider);
      this.streamingTrackingDispatcherProvider = StreamingTrackingDispatcher_Factory.create(provideComScoreVideoTrackingServiceProvider);
      // Several providers are cast through raw Provider so that concrete services match the
      // interface types the factory expects, such as ContentService and FavouriteService.
      // Playback, user, scheduler and network providers pass as they are.
      this.videoPlayerViewModelProvider = DoubleCheck.provider(VideoPlayerViewModel_Factory.create(providePlaybackServiceProvider, (Provider<ContentService>) (Provider) sonicContentServiceProvider, provideUserServiceProvider, (Provider<ConfigurationService>) (Provider) sonicConfigurationServiceProvider, provideComputationSchedulerProvider, (Provider<FavouriteService>) (Provider) provideFavouriteServiceProvider, (Provider<TrackingService>) (Provider) trackingDispatcherProvider, (Provider<StreamingTrackingService>) (Provider) streamingTrackingDispatcherProvider, provideNetworkServiceProvider));
      // The activity provider must be assigned before the image target factory below, which
      // captures it.
      this.activityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(videoModule));
      this.imageViewTargetFactoryProvider = DoubleCheck.provider(ActivityModule_ProvideImageViewTargetFactoryFactory.create(videoModule, activityProvider));
    }

    @Override
    public void inject(VideoActivity activity) {
      injectVideoActivity(activity);
    }

    /**
     * The video activity also receives a new LoginConfirmationViewModel per injection, with
     * nothing from the graph.
     */
    private VideoActivity injectVideoActivity(VideoActivity instance) {
      BaseActivity_MembersInjector.injectCallbacks(instance, new CallbackRouter());
      BaseActivity_MembersInjector.injectPrompter(instance, prompterProvider.get());
      BaseActivity_MembersInjector.injectSoundProvider(instance, soundProvider.get());
      VideoActivity_MembersInjector.injectVideoPlayerViewModel(instance, videoPlayerViewModelProvider.get());
      VideoActivity_MembersInjector.injectLoginViewModel(instance, new LoginConfirmationViewModel());
      VideoActivity_MembersInjector.injectTargetFactory(instance, imageViewTargetFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Home page component. It memoizes adapters and view models per component and builds the
   * navigation drawer, home page view model and wheel layout manager afresh on each inject.
   */
  private final class HomePageComponentImpl implements HomePageComponent {
    private final ActivityModule activityModule;

    private Provider<Prompter> prompterProvider;

    private Provider<Activity> activityProvider;

    private Provider<CharactersAdapter> charactersAdapterProvider;

    /**
     * Character wheel view model over its own SonicCmsService. The unscoped CMS provider is read
     * once because this provider is memoized.
     */
    private Provider<ViewModel> characterViewModelProvider;

    private Provider<ImageViewTargetFactory<Bitmap>> imageViewTargetFactoryProvider;

    private Provider<CarouselItemAdapter> carouselItemAdapterProvider;

    /**
     * ContentViewModel over an unscoped CMS provider and the app-wide user service, memoized per
     * component.
     */
    private Provider<ContentViewModel> featuredContentViewModelProvider;

    private Provider<AnimationHelper> animationHelperProvider;

    private HomePageComponentImpl(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      initialize();
    }

    private TrackingDispatcher createTrackingDispatcher() {
      return new TrackingDispatcher(provideFabricTrackingServiceProvider.get(), provideGaTrackingServiceProvider.get());
    }

    /**
     * Each call builds the parent menu's view model with a new configuration service and a new
     * dispatcher. It shares the user and network services with the rest of the app.
     */
    private ParentMenuViewModel createParentMenuViewModel() {
      return ParentMenuViewModel_Factory.newParentMenuViewModel(getSonicConfigurationService(), provideUserServiceProvider.get(), createTrackingDispatcher(), provideNetworkServiceProvider.get());
    }

    /**
     * The configuration service passed here is a second, separate instance from the one inside the
     * view model just built.
     */
    private ParentMenuView createParentMenuView() {
      return ParentMenuView_Factory.newParentMenuView(createParentMenuViewModel(), prompterProvider.get(), getSonicConfigurationService());
    }

    /**
     * The drawer view is created over the app-wide notification view model, then gets a new
     * adapter in injectNotificationsDrawerView.
     */
    private NotificationsDrawerView createNotificationsDrawerView() {
      return injectNotificationsDrawerView(NotificationsDrawerView_Factory.newNotificationsDrawerView(providesNotificationViewModelProvider.get()));
    }

    /**
     * Creates the drawer first and then injects its parent menu and notifications views. The
     * drawer's constructor therefore runs before these views exist.
     */
    private NavigationDrawer createNavigationDrawer() {
      return injectNavigationDrawer(NavigationDrawer_Factory.newNavigationDrawer());
    }

    /**
     * A new home page view model per call, with its own configuration service and dispatcher.
     */
    private Object createHomePageViewModel() {
      return HomePageViewModel_Factory.newHomePageViewModel(getSonicConfigurationService(), provideNetworkServiceProvider.get(), createTrackingDispatcher());
    }

    /**
     * The wheel layout manager is built over the same memoized activity as the adapters.
     */
    private WheelLayoutManager createWheelLayoutManager() {
      return WheelLayoutManager_Factory.newWheelLayoutManager(activityProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.prompterProvider = DoubleCheck.provider(ActivityModule_ProvidePrompterFactory.create(activityModule));
      // Must precede the adapter and image target lines, which capture this provider.
      this.activityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(activityModule));
      this.charactersAdapterProvider = DoubleCheck.provider(CharactersAdapter_Factory.create(activityProvider));
      this.characterViewModelProvider = DoubleCheck.provider(ViewModel_Factory.create((Provider<CmsService>) (Provider) sonicCmsServiceProvider));
      this.imageViewTargetFactoryProvider = DoubleCheck.provider(ActivityModule_ProvideImageViewTargetFactoryFactory.create(activityModule, activityProvider));
      // The carousel adapter needs both the activity and the image target factory from the lines
      // above.
      this.carouselItemAdapterProvider = DoubleCheck.provider(CarouselItemAdapter_Factory.create(activityProvider, imageViewTargetFactoryProvider));
      this.featuredContentViewModelProvider = DoubleCheck.provider(ContentViewModel_Factory.create(sonicCmsServiceProvider, provideUserServiceProvider));
      this.animationHelperProvider = DoubleCheck.provider(AnimationHelper_Factory.create());
    }

    @Override
    public void inject(HomePageActivity activity) {
      injectHomePageActivity(activity);
    }

    /**
     * Gives each drawer view a fresh notifications adapter. This is repeated identically in each
     * top-bar screen component.
     */
    private NotificationsDrawerView injectNotificationsDrawerView(
        NotificationsDrawerView instance) {
      NotificationsDrawerView_MembersInjector.injectNotificationsAdapter(instance, NotificationsViewAdapter_Factory.newNotificationsViewAdapter());
      return instance;
    }

    private NavigationDrawer injectNavigationDrawer(NavigationDrawer instance) {
      NavigationDrawer_MembersInjector.injectParentMenuView(instance, createParentMenuView());
      NavigationDrawer_MembersInjector.injectNotificationsDrawerView(instance, createNotificationsDrawerView());
      return instance;
    }

    /**
     * TopBar members sit between the BaseActivity members and the home page's own.
     * createNavigationDrawer builds the whole drawer tree during this call.
     */
    private HomePageActivity injectHomePageActivity(HomePageActivity instance) {
      BaseActivity_MembersInjector.injectCallbacks(instance, new CallbackRouter());
      BaseActivity_MembersInjector.injectPrompter(instance, prompterProvider.get());
      BaseActivity_MembersInjector.injectSoundProvider(instance, soundProvider.get());
      TopBarActivity_MembersInjector.injectNavigationDrawer(instance, createNavigationDrawer());
      // The same memoized notification view model already handed to the drawer's notifications
      // view, so the top bar and drawer share its state.
      TopBarActivity_MembersInjector.injectNotificationViewModel(instance, providesNotificationViewModelProvider.get());
      HomePageActivity_MembersInjector.injectCharactersAdapter(instance, charactersAdapterProvider.get());
      HomePageActivity_MembersInjector.injectCharacterViewModel(instance, characterViewModelProvider.get());
      HomePageActivity_MembersInjector.injectCarouselItemAdapter(instance, carouselItemAdapterProvider.get());
      HomePageActivity_MembersInjector.injectFeaturedViewModel(instance, featuredContentViewModelProvider.get());
      HomePageActivity_MembersInjector.injectHomePageViewModel(instance, createHomePageViewModel());
      HomePageActivity_MembersInjector.injectWheelLayoutManager(instance, createWheelLayoutManager());
      // Fresh snap helper per injection, not memoized.
      HomePageActivity_MembersInjector.injectCustomLinearSnapHelper(instance, CustomLinearSnapHelper_Factory.newCustomLinearSnapHelper());
      HomePageActivity_MembersInjector.injectAnimationHelper(instance, animationHelperProvider.get());
      return instance;
    }
  }

  /**
   * Character page component. It memoizes the carousel adapter and content view model per
   * component and builds the character page view model anew on each inject.
   */
  private final class CharacterPageComponentImpl implements CharacterPageComponent {
    private final CharacterPageModule characterPageModule;

    private Provider<Prompter> prompterProvider;

    private Provider<Activity> activityProvider;

    private Provider<ImageViewTargetFactory<Bitmap>> imageViewTargetFactoryProvider;

    private Provider<CarouselItemAdapter> adapterProvider;

    private Provider<ContentViewModel> contentViewModelProvider;

    private CharacterPageComponentImpl(CharacterPageModule characterPageModule) {
      this.characterPageModule = Preconditions.checkNotNull(characterPageModule);
      initialize();
    }

    private TrackingDispatcher createTrackingDispatcher() {
      return new TrackingDispatcher(provideFabricTrackingServiceProvider.get(), provideGaTrackingServiceProvider.get());
    }

    private ParentMenuViewModel createParentMenuViewModel() {
      return ParentMenuViewModel_Factory.newParentMenuViewModel(getSonicConfigurationService(), provideUserServiceProvider.get(), createTrackingDispatcher(), provideNetworkServiceProvider.get());
    }

    private ParentMenuView createParentMenuView() {
      return ParentMenuView_Factory.newParentMenuView(createParentMenuViewModel(), prompterProvider.get(), getSonicConfigurationService());
    }

    private NotificationsDrawerView createNotificationsDrawerView() {
      return injectNotificationsDrawerView(NotificationsDrawerView_Factory.newNotificationsDrawerView(providesNotificationViewModelProvider.get()));
    }

    private NavigationDrawer createNavigationDrawer() {
      return injectNavigationDrawer(NavigationDrawer_Factory.newNavigationDrawer());
    }

    /**
     * A new content service over a new FusionRService on each call.
     */
    private SonicContentService createSonicContentService() {
      return SonicContentService_Factory.newSonicContentService(getFusionRService());
    }

    /**
     * Built with new, so each injection gets a fresh view model with its own dispatcher and
     * content service, alongside the app-wide user and favourite services.
     */
    private CharacterPageViewModel createCharacterPageViewModel() {
      return new CharacterPageViewModel(createTrackingDispatcher(), provideUserServiceProvider.get(), provideFavouriteServiceProvider.get(), createSonicContentService());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.prompterProvider = DoubleCheck.provider(ActivityModule_ProvidePrompterFactory.create(characterPageModule));
      this.activityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(characterPageModule));
      this.imageViewTargetFactoryProvider = DoubleCheck.provider(ActivityModule_ProvideImageViewTargetFactoryFactory.create(characterPageModule, activityProvider));
      this.adapterProvider = DoubleCheck.provider(CarouselItemAdapter_Factory.create(activityProvider, imageViewTargetFactoryProvider));
      // Same ContentViewModel binding as on the home page, but memoized only within this
      // component, so the two screens hold different instances.
      this.contentViewModelProvider = DoubleCheck.provider(ContentViewModel_Factory.create(sonicCmsServiceProvider, provideUserServiceProvider));
    }

    @Override
    public void inject(CharacterPageActivity activity) {
      injectCharacterPageActivity(activity);
    }

    private NotificationsDrawerView injectNotificationsDrawerView(
        NotificationsDrawerView instance) {
      NotificationsDrawerView_MembersInjector.injectNotificationsAdapter(instance, NotificationsViewAdapter_Factory.newNotificationsViewAdapter());
      return instance;
    }

    private NavigationDrawer injectNavigationDrawer(NavigationDrawer instance) {
      NavigationDrawer_MembersInjector.injectParentMenuView(instance, createParentMenuView());
      NavigationDrawer_MembersInjector.injectNotificationsDrawerView(instance, createNotificationsDrawerView());
      return instance;
    }

    /**
     * Injects the base members, then the top-bar drawer and notification view model, then the
     * carousel adapter, the new character view model and the memoized content view model.
     */
    private CharacterPageActivity injectCharacterPageActivity(CharacterPageActivity instance) {
      BaseActivity_MembersInjector.injectCallbacks(instance, new CallbackRouter());
      BaseActivity_MembersInjector.injectPrompter(instance, prompterProvider.get());
      BaseActivity_MembersInjector.injectSoundProvider(instance, soundProvider.get());
      TopBarActivity_MembersInjector.injectNavigationDrawer(instance, createNavigationDrawer());
      TopBarActivity_MembersInjector.injectNotificationViewModel(instance, providesNotificationViewModelProvider.get());
      CharacterPageActivity_MembersInjector.injectAdapter(instance, adapterProvider.get());
      CharacterPageActivity_MembersInjector.injectViewModel(instance, createCharacterPageViewModel());
      CharacterPageActivity_MembersInjector.injectContentViewModel(instance, contentViewModelProvider.get());
      return instance;
    }
  }

  /**
   * Age gate component. It builds the view model through AgeGateModule and a BottomBarView that
   * shares the component's prompter.
   */
  private final class AgeGateComponentImpl implements AgeGateComponent {
    private final AgeGateModule ageGateModule;

    private Provider<Prompter> prompterProvider;

    private AgeGateComponentImpl(AgeGateModule ageGateModule) {
      this.ageGateModule = Preconditions.checkNotNull(ageGateModule);
      initialize();
    }

    private TrackingDispatcher createTrackingDispatcher() {
      return new TrackingDispatcher(provideFabricTrackingServiceProvider.get(), provideGaTrackingServiceProvider.get());
    }

    /**
     * The view model comes from the module's provide method, fed a new dispatcher. A null result
     * throws NullPointerException with the given message.
     */
    private Object createAgeGateViewModel() {
      return Preconditions.checkNotNull(AgeGateModule_ProvideViewModelFactory.proxyProvideViewModel(ageGateModule, createTrackingDispatcher()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Uses the same memoized prompter injected into BaseActivity, so the bar and the activity
     * prompt through one object.
     */
    private BottomBarView createBottomBarView() {
      return new BottomBarView(prompterProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.prompterProvider = DoubleCheck.provider(ActivityModule_ProvidePrompterFactory.create(ageGateModule));
    }

    @Override
    public void inject(AgeGateActivity activity) {
      injectAgeGateActivity(activity);
    }

    private AgeGateActivity injectAgeGateActivity(AgeGateActivity instance) {
      BaseActivity_MembersInjector.injectCallbacks(instance, new CallbackRouter());
      BaseActivity_MembersInjector.injectPrompter(instance, prompterProvider.get());
      BaseActivity_MembersInjector.injectSoundProvider(instance, soundProvider.get());
      AgeGateActivity_MembersInjector.injectViewModel(instance, createAgeGateViewModel());
      AgeGateActivity_MembersInjector.injectBottomBar(instance, createBottomBarView());
      return instance;
    }
  }

  /**
   * Onboarding component. It uses the same pattern as the age gate, with a view model built from a
   * configuration service and a dispatcher.
   */
  private final class OnBoardComponentImpl implements OnBoardComponent {
    private final OnBoardModule onBoardModule;

    private Provider<Prompter> prompterProvider;

    private OnBoardComponentImpl(OnBoardModule onBoardModule) {
      this.onBoardModule = Preconditions.checkNotNull(onBoardModule);
      initialize();
    }

    private TrackingDispatcher createTrackingDispatcher() {
      return new TrackingDispatcher(provideFabricTrackingServiceProvider.get(), provideGaTrackingServiceProvider.get());
    }

    /**
     * Fresh onboarding view model per call, with a new configuration service and dispatcher.
     */
    private Object createOnBoardViewModel() {
      return OnBoardViewModel_Factory.newOnBoardViewModel(getSonicConfigurationService(), createTrackingDispatcher());
    }

    private BottomBarView createBottomBarView() {
      return new BottomBarView(prompterProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.prompterProvider = DoubleCheck.provider(ActivityModule_ProvidePrompterFactory.create(onBoardModule));
    }

    @Override
    public void inject(OnBoardActivity activity) {
      injectOnBoardActivity(activity);
    }

    private OnBoardActivity injectOnBoardActivity(OnBoardActivity instance) {
      BaseActivity_MembersInjector.injectCallbacks(instance, new CallbackRouter());
      BaseActivity_MembersInjector.injectPrompter(instance, prompterProvider.get());
      BaseActivity_MembersInjector.injectSoundProvider(instance, soundProvider.get());
      OnBoardActivity_MembersInjector.injectViewModel(instance, createOnBoardViewModel());
      OnBoardActivity_MembersInjector.injectBottomBar(instance, createBottomBarView());
      return instance;
    }
  }

  /**
   * Promo screen component. Its view model depends only on a configuration service.
   */
  private final class PromoComponentImpl implements PromoComponent {
    private final PromoModule promoModule;

    private Provider<Prompter> prompterProvider;

    private PromoComponentImpl(PromoModule promoModule) {
      this.promoModule = Preconditions.checkNotNull(promoModule);
      initialize();
    }

    /**
     * PromoModule's provide method gets a new configuration service. A null result throws
     * NullPointerException with the given message.
     */
    private PromoViewModel createPromoViewModel() {
      return Preconditions.checkNotNull(promoModule.providePromoViewModel(getSonicConfigurationService()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.prompterProvider = DoubleCheck.provider(ActivityModule_ProvidePrompterFactory.create(promoModule));
    }

    @Override
    public void inject(PromoActivity activity) {
      injectPromoActivity(activity);
    }

    private PromoActivity injectPromoActivity(PromoActivity instance) {
      BaseActivity_MembersInjector.injectCallbacks(instance, new CallbackRouter());
      BaseActivity_MembersInjector.injectPrompter(instance, prompterProvider.get());
      BaseActivity_MembersInjector.injectSoundProvider(instance, soundProvider.get());
      PromoActivity_MembersInjector.injectViewModel(instance, createPromoViewModel());
      return instance;
    }
  }

  /**
   * Single-profile editing component. It injects a view model, bottom bar, name filter and age
   * converter, all built fresh per inject.
   */
  private final class EditProfileComponentImpl implements EditProfileComponent {
    private final EditProfileModule editProfileModule;

    private Provider<Prompter> prompterProvider;

    private EditProfileComponentImpl(EditProfileModule editProfileModule) {
      this.editProfileModule = Preconditions.checkNotNull(editProfileModule);
      initialize();
    }

    private TrackingDispatcher createTrackingDispatcher() {
      return new TrackingDispatcher(provideFabricTrackingServiceProvider.get(), provideGaTrackingServiceProvider.get());
    }

    /**
     * The edit-profile view model receives the app resources, the app-wide profile service, a new
     * configuration service, a new dispatcher and the shared prod cache.
     */
    private Object createEditProfileViewModel() {
      return Preconditions.checkNotNull(EditProfileModule_ProvideEditProfileViewModelFactory.proxyProvideEditProfileViewModel(editProfileModule, provideResourcesProvider.get(), getSonicProfileService(), getSonicConfigurationService(), createTrackingDispatcher(), provideProdCacheServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    private BottomBarView createBottomBarView() {
      return new BottomBarView(prompterProvider.get());
    }

    /**
     * The age converter is built from the same memoized Resources object as the view model.
     */
    private Object createAgeConverter() {
      return Preconditions.checkNotNull(EditProfileModule_ProvideAgeConverterFactory.proxyProvideAgeConverter(editProfileModule, provideResourcesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.prompterProvider = DoubleCheck.provider(ActivityModule_ProvidePrompterFactory.create(editProfileModule));
    }

    @Override
    public void inject(EditProfileActivity activity) {
      injectEditProfileActivity(activity);
    }

    private EditProfileActivity injectEditProfileActivity(EditProfileActivity instance) {
      BaseActivity_MembersInjector.injectCallbacks(instance, new CallbackRouter());
      BaseActivity_MembersInjector.injectPrompter(instance, prompterProvider.get());
      BaseActivity_MembersInjector.injectSoundProvider(instance, soundProvider.get());
      EditProfileActivity_MembersInjector.injectViewModel(instance, createEditProfileViewModel());
      EditProfileActivity_MembersInjector.injectBottomBar(instance, createBottomBarView());
      // Fresh name input filter per injection, with no graph dependencies.
      EditProfileActivity_MembersInjector.injectNameFilter(instance, NameInputFilter_Factory.newNameInputFilter());
      EditProfileActivity_MembersInjector.injectAgeConverter(instance, createAgeConverter());
      return instance;
    }
  }

  /**
   * Profile list component. It shares the app-wide profile service and holds a memoized profiles
   * adapter per component.
   */
  private final class EditProfilesComponentImpl implements EditProfilesComponent {
    private final EditProfilesModule editProfilesModule;

    private Provider<Prompter> prompterProvider;

    /**
     * Raw Provider type. The adapter it yields is passed straight to the activity's member
     * injector.
     */
    private Provider adapterProvider;

    private EditProfilesComponentImpl(EditProfilesModule editProfilesModule) {
      this.editProfilesModule = Preconditions.checkNotNull(editProfilesModule);
      initialize();
    }

    private TrackingDispatcher createTrackingDispatcher() {
      return new TrackingDispatcher(provideFabricTrackingServiceProvider.get(), provideGaTrackingServiceProvider.get());
    }

    /**
     * The module's provide method receives the profile and user services plus a new configuration
     * service and dispatcher. A null result throws NullPointerException with the given message.
     */
    private Object createEditProfilesViewModel() {
      return Preconditions.checkNotNull(editProfilesModule.provideEditProfilesViewModel(getSonicProfileService(), provideUserServiceProvider.get(), getSonicConfigurationService(), createTrackingDispatcher()), "Cannot return null from a non-@Nullable @Provides method");
    }

    private BottomBarView createBottomBarView() {
      return new BottomBarView(prompterProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.prompterProvider = DoubleCheck.provider(ActivityModule_ProvidePrompterFactory.create(editProfilesModule));
      // The adapter factory takes no dependencies, so memoization here only ensures one adapter
      // per component.
      this.adapterProvider = DoubleCheck.provider(ProfilesAdapter_Factory.create());
    }

    @Override
    public void inject(EditProfilesActivity activity) {
      injectEditProfilesActivity(activity);
    }

    private EditProfilesActivity injectEditProfilesActivity(EditProfilesActivity instance) {
      BaseActivity_MembersInjector.injectCallbacks(instance, new CallbackRouter());
      BaseActivity_MembersInjector.injectPrompter(instance, prompterProvider.get());
      BaseActivity_MembersInjector.injectSoundProvider(instance, soundProvider.get());
      // Like the video screen, this activity gets its own new LoginConfirmationViewModel.
      EditProfilesActivity_MembersInjector.injectLoginViewModel(instance, new LoginConfirmationViewModel());
      EditProfilesActivity_MembersInjector.injectViewModel(instance, createEditProfilesViewModel());
      EditProfilesActivity_MembersInjector.injectAdapter(instance, adapterProvider.get());
      EditProfilesActivity_MembersInjector.injectBottomBar(instance, createBottomBarView());
      return instance;
    }
  }

  /**
   * Profile switching component. It has no bottom bar, only a view model and a memoized adapter.
   */
  private final class SwitchProfilesComponentImpl implements SwitchProfilesComponent {
    private final SwitchProfilesModule switchProfilesModule;

    private Provider<Prompter> prompterProvider;

    private Provider<SwitchProfilesAdapter> adapterProvider;

    private SwitchProfilesComponentImpl(SwitchProfilesModule switchProfilesModule) {
      this.switchProfilesModule = Preconditions.checkNotNull(switchProfilesModule);
      initialize();
    }

    private TrackingDispatcher createTrackingDispatcher() {
      return new TrackingDispatcher(provideFabricTrackingServiceProvider.get(), provideGaTrackingServiceProvider.get());
    }

    /**
     * New view model per call over the app-wide profile service and a new dispatcher.
     */
    private Object createSwitchProfilesViewModel() {
      return SwitchProfilesViewModel_Factory.newSwitchProfilesViewModel(getSonicProfileService(), createTrackingDispatcher());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.prompterProvider = DoubleCheck.provider(ActivityModule_ProvidePrompterFactory.create(switchProfilesModule));
      // One switch-profiles adapter per component.
      this.adapterProvider = DoubleCheck.provider(SwitchProfilesAdapter_Factory.create());
    }

    @Override
    public void inject(SwitchProfilesActivity activity) {
      injectSwitchProfilesActivity(activity);
    }

    private SwitchProfilesActivity injectSwitchProfilesActivity(SwitchProfilesActivity instance) {
      BaseActivity_MembersInjector.injectCallbacks(instance, new CallbackRouter());
      BaseActivity_MembersInjector.injectPrompter(instance, prompterProvider.get());
      BaseActivity_MembersInjector.injectSoundProvider(instance, soundProvider.get());
      SwitchProfilesActivity_MembersInjector.injectViewModel(instance, createSwitchProfilesViewModel());
      SwitchProfilesActivity_MembersInjector.injectAdapter(instance, adapterProvider.get());
      return instance;
    }
  }

  /**
   * Avatar picker component, following the same pattern as profile switching plus a bottom bar
   * sharing the prompter.
   */
  private final class AvatarsComponentImpl implements AvatarsComponent {
    private final AvatarsModule avatarsModule;

    private Provider<Prompter> prompterProvider;

    private Provider<AvatarsAdapter> adapterProvider;

    private AvatarsComponentImpl(AvatarsModule avatarsModule) {
      this.avatarsModule = Preconditions.checkNotNull(avatarsModule);
      initialize();
    }

    private TrackingDispatcher createTrackingDispatcher() {
      return new TrackingDispatcher(provideFabricTrackingServiceProvider.get(), provideGaTrackingServiceProvider.get());
    }

    /**
     * New avatars view model per call over the app-wide profile service and a fresh dispatcher.
     */
    private Object createAvatarsViewModel() {
      return AvatarsViewModel_Factory.newAvatarsViewModel(getSonicProfileService(), createTrackingDispatcher());
    }

    private BottomBarView createBottomBarView() {
      return new BottomBarView(prompterProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.prompterProvider = DoubleCheck.provider(ActivityModule_ProvidePrompterFactory.create(avatarsModule));
      this.adapterProvider = DoubleCheck.provider(AvatarsAdapter_Factory.create());
    }

    @Override
    public void inject(AvatarsActivity activity) {
      injectAvatarsActivity(activity);
    }

    private AvatarsActivity injectAvatarsActivity(AvatarsActivity instance) {
      BaseActivity_MembersInjector.injectCallbacks(instance, new CallbackRouter());
      BaseActivity_MembersInjector.injectPrompter(instance, prompterProvider.get());
      BaseActivity_MembersInjector.injectSoundProvider(instance, soundProvider.get());
      AvatarsActivity_MembersInjector.injectViewModel(instance, createAvatarsViewModel());
      AvatarsActivity_MembersInjector.injectAdapter(instance, adapterProvider.get());
      AvatarsActivity_MembersInjector.injectBottomBar(instance, createBottomBarView());
      return instance;
    }
  }

  /**
   * Splash component. It assembles the view model that drives startup from configuration, network,
   * content, user and startup services plus a deep-linking analyser.
   */
  private final class SplashComponentImpl implements SplashComponent {
    private final SplashModule splashModule;

    private Provider<Prompter> prompterProvider;

    private SplashComponentImpl(SplashModule splashModule) {
      this.splashModule = Preconditions.checkNotNull(splashModule);
      initialize();
    }

    private SonicContentService createSonicContentService() {
      return SonicContentService_Factory.newSonicContentService(getFusionRService());
    }

    /**
     * Gets its own configuration service, separate from the one passed directly to the splash view
     * model.
     */
    private Object createDeepLinkingAnalyser() {
      return DeepLinkingAnalyser_Factory.newDeepLinkingAnalyser(getSonicConfigurationService());
    }

    /**
     * getSonicConfigurationService runs twice per call, once here and once inside
     * createDeepLinkingAnalyser, so the splash view model and the analyser hold different
     * instances. The memoized AppStartupService is shared app-wide.
     */
    private Object createSplashViewModel() {
      return Preconditions.checkNotNull(SplashModule_ProvideSplashViewModelFactory.proxyProvideSplashViewModel(splashModule, getSonicConfigurationService(), provideNetworkServiceProvider.get(), createSonicContentService(), provideUserServiceProvider.get(), appStartupServiceProvider.get(), createDeepLinkingAnalyser()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.prompterProvider = DoubleCheck.provider(ActivityModule_ProvidePrompterFactory.create(splashModule));
    }

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
      BaseActivity_MembersInjector.injectCallbacks(instance, new CallbackRouter());
      BaseActivity_MembersInjector.injectPrompter(instance, prompterProvider.get());
      BaseActivity_MembersInjector.injectSoundProvider(instance, soundProvider.get());
      SplashActivity_MembersInjector.injectViewModel(instance, createSplashViewModel());
      return instance;
    }
  }

  /**
   * Game screen component. It builds a new GameViewModel per inject.
   */
  private final class GameComponentImpl implements GameComponent {
    private final GameModule gameModule;

    private Provider<Prompter> prompterProvider;

    private GameComponentImpl(GameModule gameModule) {
      this.gameModule = Preconditions.checkNotNull(gameModule);
      initialize();
    }

    private TrackingDispatcher createTrackingDispatcher() {
      return new TrackingDispatcher(provideFabricTrackingServiceProvider.get(), provideGaTrackingServiceProvider.get());
    }

    /**
     * Besides fresh CMS and dispatcher objects, this passes the app-wide DownloadsViewModel, the
     * same instance the downloads screen receives.
     */
    private GameViewModel createGameViewModel() {
      return new GameViewModel(getSonicCmsService(), provideFavouriteServiceProvider.get(), provideUserServiceProvider.get(), createTrackingDispatcher(), provideNetworkServiceProvider.get(), providesDownloadsViewModelProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.prompterProvider = DoubleCheck.provider(ActivityModule_ProvidePrompterFactory.create(gameModule));
    }

    @Override
    public void inject(GameActivity activity) {
      injectGameActivity(activity);
    }

    private GameActivity injectGameActivity(GameActivity instance) {
      BaseActivity_MembersInjector.injectCallbacks(instance, new CallbackRouter());
      BaseActivity_MembersInjector.injectPrompter(instance, prompterProvider.get());
      BaseActivity_MembersInjector.injectSoundProvider(instance, soundProvider.get());
      GameActivity_MembersInjector.injectGameViewModel(instance, createGameViewModel());
      return instance;
    }
  }

  /**
   * Favourites component. It builds the drawer tree like the other top-bar screens, using the
   * outer getTrackingDispatcher instead of a local copy.
   */
  private final class FavouriteComponentImpl implements FavouriteComponent {
    private final FavouriteModule favouriteModule;

    private Provider<Prompter> prompterProvider;

    private Provider<Activity> activityProvider;

    private Provider<ImageViewTargetFactory<Bitmap>> imageViewTargetFactoryProvider;

    private Provider<CarouselItemAdapter> adapterProvider;

    private FavouriteComponentImpl(FavouriteModule favouriteModule) {
      this.favouriteModule = Preconditions.checkNotNull(favouriteModule);
      initialize();
    }

    /**
     * Uses the outer getTrackingDispatcher, which builds a new dispatcher exactly as the local
     * helpers in the other components do.
     */
    private ParentMenuViewModel createParentMenuViewModel() {
      return ParentMenuViewModel_Factory.newParentMenuViewModel(getSonicConfigurationService(), provideUserServiceProvider.get(), getTrackingDispatcher(), provideNetworkServiceProvider.get());
    }

    private ParentMenuView createParentMenuView() {
      return ParentMenuView_Factory.newParentMenuView(createParentMenuViewModel(), prompterProvider.get(), getSonicConfigurationService());
    }

    private NotificationsDrawerView createNotificationsDrawerView() {
      return injectNotificationsDrawerView(NotificationsDrawerView_Factory.newNotificationsDrawerView(providesNotificationViewModelProvider.get()));
    }

    private NavigationDrawer createNavigationDrawer() {
      return injectNavigationDrawer(NavigationDrawer_Factory.newNavigationDrawer());
    }

    /**
     * The favourite view model gets the app-wide favourite, user and profile services, a fresh
     * dispatcher and the memoized Resources. A null result throws NullPointerException with the
     * given message.
     */
    private FavouriteViewModel createFavouriteViewModel() {
      return Preconditions.checkNotNull(favouriteModule.provideFavouriteViewModel(provideFavouriteServiceProvider.get(), provideUserServiceProvider.get(), getSonicProfileService(), getTrackingDispatcher(), provideResourcesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.prompterProvider = DoubleCheck.provider(ActivityModule_ProvidePrompterFactory.create(favouriteModule));
      this.activityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(favouriteModule));
      this.imageViewTargetFactoryProvider = DoubleCheck.provider(ActivityModule_ProvideImageViewTargetFactoryFactory.create(favouriteModule, activityProvider));
      this.adapterProvider = DoubleCheck.provider(CarouselItemAdapter_Factory.create(activityProvider, imageViewTargetFactoryProvider));
    }

    @Override
    public void inject(FavouriteActivity activity) {
      injectFavouriteActivity(activity);
    }

    private NotificationsDrawerView injectNotificationsDrawerView(
        NotificationsDrawerView instance) {
      NotificationsDrawerView_MembersInjector.injectNotificationsAdapter(instance, NotificationsViewAdapter_Factory.newNotificationsViewAdapter());
      return instance;
    }

    private NavigationDrawer injectNavigationDrawer(NavigationDrawer instance) {
      NavigationDrawer_MembersInjector.injectParentMenuView(instance, createParentMenuView());
      NavigationDrawer_MembersInjector.injectNotificationsDrawerView(instance, createNotificationsDrawerView());
      return instance;
    }

    private FavouriteActivity injectFavouriteActivity(FavouriteActivity instance) {
      BaseActivity_MembersInjector.injectCallbacks(instance, new CallbackRouter());
      BaseActivity_MembersInjector.injectPrompter(instance, prompterProvider.get());
      BaseActivity_MembersInjector.injectSoundProvider(instance, soundProvider.get());
      TopBarActivity_MembersInjector.injectNavigationDrawer(instance, createNavigationDrawer());
      TopBarActivity_MembersInjector.injectNotificationViewModel(instance, providesNotificationViewModelProvider.get());
      FavouriteActivity_MembersInjector.injectViewModel(instance, createFavouriteViewModel());
      FavouriteActivity_MembersInjector.injectAdapter(instance, adapterProvider.get());
      return instance;
    }
  }

  /**
   * In-app browser component. Its view model combines user, configuration, tracking, titles, a URI
   * builder and the prod cache.
   */
  private final class BrowserComponentImpl implements BrowserComponent {
    private final BrowserModule browserModule;

    private Provider<Prompter> prompterProvider;

    private BrowserComponentImpl(BrowserModule browserModule) {
      this.browserModule = Preconditions.checkNotNull(browserModule);
      initialize();
    }

    /**
     * The URI builder comes from the browser module and is null-checked inline. The titles object
     * is the app-wide memoized one built from Resources.
     */
    private BrowserViewModel createBrowserViewModel() {
      return BrowserViewModel_Factory.newBrowserViewModel(provideUserServiceProvider.get(), getSonicConfigurationService(), getTrackingDispatcher(), providesTitlesProvider.get(), Preconditions.checkNotNull(BrowserModule_ProvideURIBuilderFactory.proxyProvideURIBuilder(browserModule), "Cannot return null from a non-@Nullable @Provides method"), provideProdCacheServiceProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.prompterProvider = DoubleCheck.provider(ActivityModule_ProvidePrompterFactory.create(browserModule));
    }

    @Override
    public void inject(BrowserActivity activity) {
      injectBrowserActivity(activity);
    }

    private BrowserActivity injectBrowserActivity(BrowserActivity instance) {
      BaseActivity_MembersInjector.injectCallbacks(instance, new CallbackRouter());
      BaseActivity_MembersInjector.injectPrompter(instance, prompterProvider.get());
      BaseActivity_MembersInjector.injectSoundProvider(instance, soundProvider.get());
      BrowserActivity_MembersInjector.injectViewModel(instance, createBrowserViewModel());
      return instance;
    }
  }

  /**
   * Avatar view component. It injects a custom view rather than an activity, so it has no
   * prompter, no initialize and no base members.
   */
  private final class AvatarComponentImpl implements AvatarComponent {
    private final AvatarModule avatarModule;

    private AvatarComponentImpl(AvatarModule avatarModule) {
      this.avatarModule = Preconditions.checkNotNull(avatarModule);
    }

    private AvatarViewModel createAvatarViewModel() {
      // A new avatar view model per injected view, over the app-wide user and profile services and
      // the prod cache. A null result throws NullPointerException with the given message.
      return Preconditions.checkNotNull(avatarModule.provideAvatarViewModel(provideUserServiceProvider.get(), getSonicProfileService(), provideProdCacheServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public void inject(AvatarCustomView avatarCustomView) {
      injectAvatarCustomView(avatarCustomView);
    }

    /**
     * Only the view model field is set. Each AvatarCustomView injected through this component gets
     * its own view model.
     */
    private AvatarCustomView injectAvatarCustomView(AvatarCustomView instance) {
      AvatarCustomView_MembersInjector.injectAvatarViewModel(instance, createAvatarViewModel());
      return instance;
    }
  }

  /**
   * Search component. It combines the app-wide search service with a per-component carousel
   * adapter for results.
   */
  private final class SearchComponentImpl implements SearchComponent {
    private final SearchModule searchModule;

    private Provider<Prompter> prompterProvider;

    private Provider<Activity> activityProvider;

    private Provider<ImageViewTargetFactory<Bitmap>> imageViewTargetFactoryProvider;

    private Provider<CarouselItemAdapter> adapterProvider;

    private SearchComponentImpl(SearchModule searchModule) {
      this.searchModule = Preconditions.checkNotNull(searchModule);
      initialize();
    }

    /**
     * The search service is memoized app-wide, so state it keeps, such as recent searches backed
     * by preferences, carries over between search screens.
     */
    private SearchViewModel createSearchViewModel() {
      return Preconditions.checkNotNull(searchModule.providesSearchViewModel(provideSonicSearchServiceProvider.get(), getTrackingDispatcher(), provideNetworkServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.prompterProvider = DoubleCheck.provider(ActivityModule_ProvidePrompterFactory.create(searchModule));
      this.activityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(searchModule));
      this.imageViewTargetFactoryProvider = DoubleCheck.provider(ActivityModule_ProvideImageViewTargetFactoryFactory.create(searchModule, activityProvider));
      this.adapterProvider = DoubleCheck.provider(CarouselItemAdapter_Factory.create(activityProvider, imageViewTargetFactoryProvider));
    }

    @Override
    public void inject(SearchActivity activity) {
      injectSearchActivity(activity);
    }

    private SearchActivity injectSearchActivity(SearchActivity instance) {
      BaseActivity_MembersInjector.injectCallbacks(instance, new CallbackRouter());
      BaseActivity_MembersInjector.injectPrompter(instance, prompterProvider.get());
      BaseActivity_MembersInjector.injectSoundProvider(instance, soundProvider.get());
      SearchActivity_MembersInjector.injectViewModel(instance, createSearchViewModel());
      SearchActivity_MembersInjector.injectResultsAdapter(instance, adapterProvider.get());
      return instance;
    }
  }

  /**
   * Content item hub component. It has a top-bar drawer and a view model built over both CMS and
   * content services.
   */
  private final class ContentItemHubComponentImpl implements ContentItemHubComponent {
    private final ContentItemHubModule contentItemHubModule;

    private Provider<Prompter> prompterProvider;

    private Provider<Activity> activityProvider;

    private Provider<ImageViewTargetFactory<Bitmap>> imageViewTargetFactoryProvider;

    private Provider<CarouselItemAdapter> adapterProvider;

    private ContentItemHubComponentImpl(ContentItemHubModule contentItemHubModule) {
      this.contentItemHubModule = Preconditions.checkNotNull(contentItemHubModule);
      initialize();
    }

    private ParentMenuViewModel createParentMenuViewModel() {
      return ParentMenuViewModel_Factory.newParentMenuViewModel(getSonicConfigurationService(), provideUserServiceProvider.get(), getTrackingDispatcher(), provideNetworkServiceProvider.get());
    }

    private ParentMenuView createParentMenuView() {
      return ParentMenuView_Factory.newParentMenuView(createParentMenuViewModel(), prompterProvider.get(), getSonicConfigurationService());
    }

    private NotificationsDrawerView createNotificationsDrawerView() {
      return injectNotificationsDrawerView(NotificationsDrawerView_Factory.newNotificationsDrawerView(providesNotificationViewModelProvider.get()));
    }

    private NavigationDrawer createNavigationDrawer() {
      return injectNavigationDrawer(NavigationDrawer_Factory.newNavigationDrawer());
    }

    private SonicContentService createSonicContentService() {
      return SonicContentService_Factory.newSonicContentService(getFusionRService());
    }

    /**
     * The CMS and content services here sit on two separate new FusionRService instances. Tracking
     * comes from the outer getTrackingDispatcher.
     */
    private ContentItemHubViewModel createContentItemHubViewModel() {
      return Preconditions.checkNotNull(contentItemHubModule.provideContentItemHubViewModel(getTrackingDispatcher(), getSonicCmsService(), provideUserServiceProvider.get(), createSonicContentService()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.prompterProvider = DoubleCheck.provider(ActivityModule_ProvidePrompterFactory.create(contentItemHubModule));
      this.activityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(contentItemHubModule));
      this.imageViewTargetFactoryProvider = DoubleCheck.provider(ActivityModule_ProvideImageViewTargetFactoryFactory.create(contentItemHubModule, activityProvider));
      this.adapterProvider = DoubleCheck.provider(CarouselItemAdapter_Factory.create(activityProvider, imageViewTargetFactoryProvider));
    }

    @Override
    public void inject(ContentItemHubActivity activity) {
      injectContentItemHubActivity(activity);
    }

    private NotificationsDrawerView injectNotificationsDrawerView(
        NotificationsDrawerView instance) {
      NotificationsDrawerView_MembersInjector.injectNotificationsAdapter(instance, NotificationsViewAdapter_Factory.newNotificationsViewAdapter());
      return instance;
    }

    private NavigationDrawer injectNavigationDrawer(NavigationDrawer instance) {
      NavigationDrawer_MembersInjector.injectParentMenuView(instance, createParentMenuView());
      NavigationDrawer_MembersInjector.injectNotificationsDrawerView(instance, createNotificationsDrawerView());
      return instance;
    }

    private ContentItemHubActivity injectContentItemHubActivity(ContentItemHubActivity instance) {
      BaseActivity_MembersInjector.injectCallbacks(instance, new CallbackRouter());
      BaseActivity_MembersInjector.injectPrompter(instance, prompterProvider.get());
      BaseActivity_MembersInjector.injectSoundProvider(instance, soundProvider.get());
      TopBarActivity_MembersInjector.injectNavigationDrawer(instance, createNavigationDrawer());
      TopBarActivity_MembersInjector.injectNotificationViewModel(instance, providesNotificationViewModelProvider.get());
      ContentItemHubActivity_MembersInjector.injectViewModel(instance, createContentItemHubViewModel());
      ContentItemHubActivity_MembersInjector.injectAdapter(instance, adapterProvider.get());
      return instance;
    }
  }

  /**
   * Downloads component. Its view model is the app-wide instance, and its adapter is memoized per
   * component.
   */
  private final class DownloadsComponentImpl implements DownloadsComponent {
    private final DownloadsModule downloadsModule;

    private Provider<Prompter> prompterProvider;

    private Provider<Activity> activityProvider;

    private Provider<ImageViewTargetFactory<Bitmap>> imageViewTargetFactoryProvider;

    private Provider<DownloadsItemAdapter> adapterProvider;

    private DownloadsComponentImpl(DownloadsModule downloadsModule) {
      this.downloadsModule = Preconditions.checkNotNull(downloadsModule);
      initialize();
    }

    private ParentMenuViewModel createParentMenuViewModel() {
      return ParentMenuViewModel_Factory.newParentMenuViewModel(getSonicConfigurationService(), provideUserServiceProvider.get(), getTrackingDispatcher(), provideNetworkServiceProvider.get());
    }

    private ParentMenuView createParentMenuView() {
      return ParentMenuView_Factory.newParentMenuView(createParentMenuViewModel(), prompterProvider.get(), getSonicConfigurationService());
    }

    private NotificationsDrawerView createNotificationsDrawerView() {
      return injectNotificationsDrawerView(NotificationsDrawerView_Factory.newNotificationsDrawerView(providesNotificationViewModelProvider.get()));
    }

    private NavigationDrawer createNavigationDrawer() {
      return injectNavigationDrawer(NavigationDrawer_Factory.newNavigationDrawer());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.prompterProvider = DoubleCheck.provider(ActivityModule_ProvidePrompterFactory.create(downloadsModule));
      this.activityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(downloadsModule));
      this.imageViewTargetFactoryProvider = DoubleCheck.provider(ActivityModule_ProvideImageViewTargetFactoryFactory.create(downloadsModule, activityProvider));
      // Unlike the carousel adapters, the downloads adapter captures only the image target
      // factory. The activity reaches it through that factory.
      this.adapterProvider = DoubleCheck.provider(DownloadsItemAdapter_Factory.create(imageViewTargetFactoryProvider));
    }

    @Override
    public void inject(DownloadsActivity activity) {
      injectDownloadsActivity(activity);
    }

    private NotificationsDrawerView injectNotificationsDrawerView(
        NotificationsDrawerView instance) {
      NotificationsDrawerView_MembersInjector.injectNotificationsAdapter(instance, NotificationsViewAdapter_Factory.newNotificationsViewAdapter());
      return instance;
    }

    private NavigationDrawer injectNavigationDrawer(NavigationDrawer instance) {
      NavigationDrawer_MembersInjector.injectParentMenuView(instance, createParentMenuView());
      NavigationDrawer_MembersInjector.injectNotificationsDrawerView(instance, createNotificationsDrawerView());
      return instance;
    }

    private DownloadsActivity injectDownloadsActivity(DownloadsActivity instance) {
      BaseActivity_MembersInjector.injectCallbacks(instance, new CallbackRouter());
      BaseActivity_MembersInjector.injectPrompter(instance, prompterProvider.get());
      BaseActivity_MembersInjector.injectSoundProvider(instance, soundProvider.get());
      TopBarActivity_MembersInjector.injectNavigationDrawer(instance, createNavigationDrawer());
      TopBarActivity_MembersInjector.injectNotificationViewModel(instance, providesNotificationViewModelProvider.get());
      // The app-wide downloads view model, so download state seen here matches what game view
      // models receive.
      DownloadsActivity_MembersInjector.injectDownloadsViewModel(instance, providesDownloadsViewModelProvider.get());
      DownloadsActivity_MembersInjector.injectAdapter(instance, adapterProvider.get());
      return instance;
    }
  }

  /**
   * Fallback component for activities that need only BaseActivity members.
   */
  private final class SoundComponentImpl implements SoundComponent {
    private final SoundModule soundModule;

    private Provider<Prompter> prompterProvider;

    private SoundComponentImpl(SoundModule soundModule) {
      this.soundModule = Preconditions.checkNotNull(soundModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.prompterProvider = DoubleCheck.provider(ActivityModule_ProvidePrompterFactory.create(soundModule));
    }

    @Override
    public void inject(BaseActivity activity) {
      injectBaseActivity(activity);
    }

    /**
     * Sets only the callbacks, prompter and sound provider, the same three base members every
     * activity component sets first.
     */
    private BaseActivity injectBaseActivity(BaseActivity instance) {
      BaseActivity_MembersInjector.injectCallbacks(instance, new CallbackRouter());
      BaseActivity_MembersInjector.injectPrompter(instance, prompterProvider.get());
      BaseActivity_MembersInjector.injectSoundProvider(instance, soundProvider.get());
      return instance;
    }
  }
}
