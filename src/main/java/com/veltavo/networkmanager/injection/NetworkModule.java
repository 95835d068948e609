/*
 * Provides the HTTP stack and authorization helpers. These are a Retrofit with JSON:API and
 * Jackson converters, token and client-header interceptors, an authorization API created from that
 * Retrofit, a TokenRequester, a Device and a SharedPreferences-backed token store. It also
 * provides IO and main-thread RxJava schedulers. Schedulers and the token store come from
 * package-private getters, so a subclass in this package can override them.
 */
package com.veltavo.networkmanager.injection;

import android.content.SharedPreferences;
import android.os.Build;
import android.support.annotation.NonNull;

import com.veltavo.networkmanager.ClientAppConfig;
import com.veltavo.networkmanager.SonicConfig;
import com.veltavo.networkmanager.analytics.Device;
import com.veltavo.networkmanager.authorization.PreferencesTokenStore;
import com.veltavo.networkmanager.authorization.TokenRequester;
import com.veltavo.networkmanager.authorization.TokenStore;
import com.veltavo.networkmanager.service.sonic.api.SonicAuthorizationApi;

import dagger.Provides;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Including JsonApiModule makes its named converter factories and ObjectMapper available to
 * provideSonicRetrofit.
 */
@dagger.Module(includes = {JsonApiModule.class})
public class NetworkModule {

    @Provides
    @Singleton
    public Device provideDevice(SharedPreferences sharedPreferences) {
        return new Device(sharedPreferences);
    }

    @Provides
    @Singleton
    public ClientHeaderInterceptor provideClientHeaderInterceptor(ClientAppConfig clientAppConfig) {
        // The headers combine three values from the client config with the device OS version
        // string from Build.VERSION.RELEASE.
        return new ClientHeaderInterceptor(clientAppConfig.getPlatformName(),
                Build.VERSION.RELEASE, clientAppConfig.getAppName(), clientAppConfig.getAppVersionName());
    }

    @Provides
    @Singleton
    public TokenInterceptor provideTokenInterceptor(TokenStore tokenStore) {
        return new TokenInterceptor(tokenStore);
    }

    @Named("SONIC_RETROFIT")
    @Provides
    @Singleton
    public Retrofit provideSonicRetrofit(SonicConfig sonicConfig,
                                         @Named("JsonApiConverter") Converter.Factory jsonApiConverterFactory,
                                         @Named("Jackson") Converter.Factory jacksonConverterFactory,
                                         ClientHeaderInterceptor clientHeaderInterceptor,
                                         TokenInterceptor tokenInterceptor) {
        // Retrofit asks converter factories in the order they were added. The JSON:API factory
        // therefore gets the first chance at each type, and Jackson handles what it declines.
        // OkHttp runs application interceptors in the order they were added, so the token
        // interceptor sees each request before the client-header interceptor. baseUrl rejects a
        // URL whose path does not end in "/".
        return new Retrofit.Builder()
                .baseUrl(sonicConfig.getSonicUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(jsonApiConverterFactory)
                .addConverterFactory(jacksonConverterFactory)
                .client(new OkHttpClient.Builder()
                        .addInterceptor(tokenInterceptor)
                        .addInterceptor(clientHeaderInterceptor)
                        .build())
                .build();
    }

    @Named("SONIC_IO_SCHEDULER")
    @Provides
    @Singleton
    Scheduler provideIoScheduler() {
        return getIOScheduler();
    }

    @Named("SONIC_UI_SCHEDULER")
    @Provides
    @Singleton
    Scheduler provideAndroidUiScheduler() {
        return getUIScheduler();
    }

    @Provides
    @Singleton
    TokenStore provideTokenStore(SharedPreferences sharedPreferences) {
        // This delegates to getTokenStore, so a subclass can supply a different TokenStore without
        // touching the provide method.
        return getTokenStore(sharedPreferences);
    }

    @Provides
    @Singleton
    public SonicAuthorizationApi provideSonicAuthorizationApiNetwork(@Named("SONIC_RETROFIT") Retrofit retrofit) {
        // retrofit.create returns a proxy for the interface, whose calls go through the same
        // client, interceptors and converters as the named Retrofit.
        return retrofit.create(SonicAuthorizationApi.class);
    }

    @Provides
    @Singleton
    TokenRequester provideTokenRequester(SonicConfig sonicConfig,
                                         SonicAuthorizationApi sonicAuthorizationApi,
                                         TokenStore tokenStore,
                                         Device device) {
        // The token store given here is the same instance that the TokenInterceptor reads when the
        // component caches it.
        return new TokenRequester(sonicConfig, sonicAuthorizationApi, tokenStore, device);
    }

    @NonNull
    Scheduler getIOScheduler() {
        return Schedulers.io();
    }

    @NonNull
    Scheduler getUIScheduler() {
        return AndroidSchedulers.mainThread();
    }

    @NonNull
    TokenStore getTokenStore(SharedPreferences sharedPreferences) {
        // The token store is backed by the given SharedPreferences.
        return new PreferencesTokenStore(sharedPreferences);
    }
}
