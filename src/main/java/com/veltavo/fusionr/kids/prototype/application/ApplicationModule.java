/*
 * Dagger module that binds application-wide objects: the Android context, resources and
 * preferences, three RxJava schedulers, the FusionR and Sonic services, and a few view models
 * shared across screens. Most methods are @Singleton, so within one ApplicationComponent each runs
 * once and its result is reused. The application passed to the constructor is the root that every
 * Android-facing binding reads from. Network pieces such as Retrofit come from the included
 * NetModule, and the network manager feeds later bindings such as playback and search.
 */
package com.veltavo.fusionr.kids.prototype.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.cache.ProdCacheService;
import com.veltavo.fusionr.kids.prototype.dagger.InjectableApplication;
import com.veltavo.fusionr.kids.prototype.downloads.DownloadsViewModel;
import com.veltavo.fusionr.kids.prototype.downloads.HttpFileDownloaderFactory;
import com.veltavo.fusionr.kids.prototype.fusion_r.FusionRApiService;
import com.veltavo.fusionr.kids.prototype.fusion_r.net.NetModule;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.FusionRService;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.SonicSearchService;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.TokenRequester;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.user.SonicUserService;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.user.favourite.SonicFavouriteService;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.user.profile.SonicProfileService;
import com.veltavo.fusionr.kids.prototype.notification.NotificationViewModel;
import com.veltavo.fusionr.kids.prototype.services.CacheService;
import com.veltavo.fusionr.kids.prototype.services.CmsService;
import com.veltavo.fusionr.kids.prototype.services.ConfigurationService;
import com.veltavo.fusionr.kids.prototype.services.RecentSearch;
import com.veltavo.fusionr.kids.prototype.services.TokenStore;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;
import com.veltavo.fusionr.kids.prototype.services.UserService;
import com.veltavo.fusionr.kids.prototype.sounds.ISoundProvider;
import com.veltavo.fusionr.kids.prototype.sounds.SoundProvider;
import com.veltavo.networkmanager.ClientAppConfig;
import com.veltavo.networkmanager.SonicConfig;
import com.veltavo.networkmanager.SonicNetworkManager;
import com.veltavo.networkmanager.service.PlaybackService;

import dagger.Provides;

import java.util.concurrent.Executors;

import javax.inject.Named;
import javax.inject.Singleton;

import retrofit2.Retrofit;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Included modules are installed whenever this one is, so components that list ApplicationModule
 * also get the NetModule and DebuggableModule bindings.
 */
@dagger.Module(includes = { NetModule.class, DebuggableModule.class })
public class ApplicationModule {

    private final InjectableApplication application;

    public ApplicationModule(InjectableApplication application) {
        this.application = application;
    }

    // Static, so Dagger can call it without a module instance. Retrofit builds the API
    // implementation from the interface, and @Singleton keeps one per component.
    @Provides
    @Singleton
    static FusionRApiService provideFusionRApiService(Retrofit retrofit) {
        return retrofit.create(FusionRApiService.class);
    }

    @Provides
    @Singleton
    Context providesApplicationContext() {
        return application.getApplicationContext();
    }

    @Provides
    @Singleton
    InjectableApplication providesApplication() {
        return application;
    }

    @Provides
    @Singleton
    Resources provideResources() {
        return application.getResources();
    }

    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences() {
        return application.getSharedPreferences("Application", Context.MODE_PRIVATE);
    }

    @Provides
    @Named("IO")
    @Singleton
    Scheduler provideIoScheduler() {
        // A single thread sits behind the "IO" scheduler, so IO work scheduled on it runs one task
        // at a time in submission order. @Singleton keeps one executor instead of starting a new
        // thread for each injection.
        return Schedulers.from(Executors.newSingleThreadExecutor());
    }

    // Unscoped, so this method runs again for each injection. It returns the main-thread scheduler
    // from RxAndroid.
    @Provides
    @Named("UI")
    Scheduler provideAndroidUiScheduler() {
        return AndroidSchedulers.mainThread();
    }

    // Unqualified Scheduler binding: an injection point that asks for Scheduler without @Named
    // gets the computation pool.
    @Provides
    @Singleton
    Scheduler provideComputationScheduler() {
        return Schedulers.computation();
    }

    @Provides
    @Singleton
    TokenRequester provideTokenRequester(FusionRApiService fusionRApi, TokenStore tokenStore, SharedPreferences sharedPreferences) {
        return new TokenRequester(fusionRApi, tokenStore, sharedPreferences);
    }

    @Provides
    @Singleton
    SonicUserService provideUserService(FusionRService fusionR, CacheService cacheService) {
        return new SonicUserService(fusionR, cacheService);
    }

    @Provides
    @Singleton
    SonicProfileService provideProfileService(FusionRService fusionR, UserService userService) {
        return new SonicProfileService(fusionR, userService);
    }

    @Provides
    @Singleton
    SonicFavouriteService provideFavouriteService(FusionRService fusionR) {
        return new SonicFavouriteService(fusionR);
    }

    @Provides
    @Singleton
    SonicNetworkManager providesSonicNetworkManager(SharedPreferences sharedPreferences) {
        // The API base URL comes from the sonic.api.url system property when it is set, falling
        // back to the default given here. The realm and the client id with its version are fixed
        // strings.
        return SonicNetworkManager.newInstance(sharedPreferences,
                new SonicConfig("YOUR_SONIC_REALM", System.getProperty("sonic.api.url", "https://content-api.example/")),
                new ClientAppConfig("com.veltavo.kids.on", "2.1.3.2265"));
    }

    @Provides
    @Singleton
    PlaybackService providePlaybackService(SonicNetworkManager sonicNetworkManager) {
        // Taken from the singleton network manager, so playback shares its configuration and
        // preferences.
        return sonicNetworkManager.getPlaybackService();
    }

    @Provides
    @Singleton
    SonicSearchService provideSonicSearchService(SonicNetworkManager sonicNetworkManager, CmsService cmsService, UserService userService, RecentSearch recentSearchProvider) {
        return new SonicSearchService(sonicNetworkManager, cmsService, userService, recentSearchProvider);
    }

    @Provides
    @Singleton
    ProdCacheService provideProdCacheService() {
        // Delegates to the class's static getInstance; this binding constructs nothing itself.
        return ProdCacheService.getInstance();
    }

    @Provides
    @Singleton
    DownloadsViewModel providesDownloadsViewModel(FusionRService fusionRService,
                                                  Context context,
                                                  ProdCacheService prodCacheService,
                                                  TrackingService trackingService) {

        // Downloads go under the app's private files directory, and assets are read from the app's
        // asset manager. Because this is @Singleton, one view model and one downloader factory
        // serve all screens.
        return new DownloadsViewModel(fusionRService,
                context.getFilesDir(),
                context.getAssets(),
                new HttpFileDownloaderFactory(),
                prodCacheService,
                trackingService);
    }

    @Provides
    @Singleton
    public ISoundProvider soundProvider(Context context,
                                        ConfigurationService configurationService) {
        return new SoundProvider(context, configurationService);
    }

    @Provides
    @Singleton
    Titles providesTitles(Resources resources) {
        // Four titles come from localized string resources. The KidSafe title is a fixed literal
        // and is not translated.
        return Titles.builder()
                .legalTitle(resources.getString(R.string.parent_menu_legal))
                .faqTitle(resources.getString(R.string.parent_menu_faq))
                .newsletterTitle(resources.getString(R.string.parent_menu_newsletter))
                .privacyTitle(resources.getString(R.string.parent_menu_privacy))
                .kidsafeTitle("KidSafe")
                .build();
    }

    @Provides
    @Singleton
    NotificationViewModel providesNotificationViewModel(ConfigurationService configurationService,
                                                        CmsService cmsService,
                                                        UserService userService,
                                                        SharedPreferences sharedPreferences) {
        // A shared singleton, so notification state is kept across screens for the life of the
        // component.
        return new NotificationViewModel(configurationService, cmsService, userService,  sharedPreferences);
    }
}
