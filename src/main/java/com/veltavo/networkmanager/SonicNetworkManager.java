/*
 * Builds a dependency-injection component from the shared preferences and the two config objects.
 * That component then injects a Retrofit instance, a token store, a token requester, two
 * schedulers and an exception mapper into this object's fields. newInstance is the intended path:
 * it validates the inputs, then calls init, which builds the component before running field
 * injection. Each get...Service method then creates a Retrofit proxy for one API interface and
 * wraps it with the same shared collaborators.
 */
package com.veltavo.networkmanager;

import android.content.SharedPreferences;
import android.support.annotation.VisibleForTesting;

import com.veltavo.networkmanager.authorization.TokenRequester;
import com.veltavo.networkmanager.authorization.TokenStore;
import com.veltavo.networkmanager.exception.ExceptionMapper;
import com.veltavo.networkmanager.injection.DaggerSonicNetworkManagerComponentImpl;
import com.veltavo.networkmanager.injection.SonicNetworkManagerComponent;
import com.veltavo.networkmanager.service.CmsService;
import com.veltavo.networkmanager.service.ContentService;
import com.veltavo.networkmanager.service.PlaybackService;
import com.veltavo.networkmanager.service.SearchService;
import com.veltavo.networkmanager.service.sonic.SonicCmsService;
import com.veltavo.networkmanager.service.sonic.SonicContentService;
import com.veltavo.networkmanager.service.sonic.SonicPlaybackService;
import com.veltavo.networkmanager.service.sonic.SonicSearchService;
import com.veltavo.networkmanager.service.sonic.api.SonicCmsApi;
import com.veltavo.networkmanager.service.sonic.api.SonicContentApi;
import com.veltavo.networkmanager.service.sonic.api.SonicPlaybackApi;
import com.veltavo.networkmanager.service.sonic.api.SonicSearchApi;

import io.reactivex.Scheduler;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Retrofit;

/**
 * Entry point for app-wide networking against Sonic.
 */

public class SonicNetworkManager {

    /**
     * Message of the IllegalStateException that each service getter throws when init has not run.
     */
    @VisibleForTesting
    static final String SONIC_NETWORK_MANAGER_NOT_INITIALISED = "SONIC_NETWORK_MANAGER_NOT_INITIALISED";

    /**
     * Message thrown when the sharedPreferences argument is null.
     */
    @VisibleForTesting
    static final String APPLICATION_NOT_SET = "APPLICATION_NOT_SET";

    @VisibleForTesting
    static final String SONIC_CONFIG_NOT_SET = "SONIC_CONFIG_NOT_SET";

    @VisibleForTesting
    static final String CLIENT_APP_CONFIG_NOT_SET = "CLIENT_APP_CONFIG_NOT_SET";

    /**
     * The component and its dependencies
     */

    SonicNetworkManagerComponent sonicNetworkManagerComponent;

    /**
     * Injected fields are package-private or public so the members injector in this package can
     * assign them directly. They stay null until init runs.
     */
    @Inject
    @Named("SONIC_RETROFIT")
    Retrofit retrofit;

    @Inject
    TokenStore tokenStore;

    @Inject
    TokenRequester tokenRequester;

    @Inject
    @Named("SONIC_IO_SCHEDULER")
    public Scheduler ioScheduler;

    @Inject
    @Named("SONIC_UI_SCHEDULER")
    public Scheduler uiScheduler;

    @Inject
    ExceptionMapper exceptionMapper;

    /**
     * Creation and validation
     */

    @VisibleForTesting
    SonicNetworkManager() {
    }

    /**
     * Validation comes before construction, so bad input throws IllegalArgumentException and no
     * instance is returned. Each call builds its own component and injects its own set of fields.
     */
    public static SonicNetworkManager newInstance(SharedPreferences sharedPreferences, SonicConfig sonicConfig, ClientAppConfig clientAppConfig) {
        validateInputParameters(sharedPreferences, sonicConfig, clientAppConfig);

        SonicNetworkManager sonicNetworkManager = new SonicNetworkManager();
        sonicNetworkManager.init(sharedPreferences, sonicConfig, clientAppConfig);
        return sonicNetworkManager;
    }

    /**
     * The entry points to the services
     */

    public ContentService getContentService() {
        // A null component means init never ran, so the injected fields are still null. This guard
        // turns what would be a NullPointerException on retrofit into a clear
        // IllegalStateException.
        if (sonicNetworkManagerComponent == null) {
            throw new IllegalStateException(SONIC_NETWORK_MANAGER_NOT_INITIALISED);
        }

        // Retrofit builds a new implementation of the interface on each call, so every call to
        // this getter returns a new, separate service object.
        SonicContentApi sonicContentApi = retrofit.create(SonicContentApi.class);

        return new SonicContentService(sonicContentApi, ioScheduler, uiScheduler, tokenStore, tokenRequester, exceptionMapper);
    }

    public CmsService getCmsService() {
        if (sonicNetworkManagerComponent == null) {
            throw new IllegalStateException(SONIC_NETWORK_MANAGER_NOT_INITIALISED);
        }

        SonicCmsApi sonicCmsApi = retrofit.create(SonicCmsApi.class);

        return new SonicCmsService(sonicCmsApi, ioScheduler, uiScheduler, tokenStore, tokenRequester, exceptionMapper);
    }

    public SearchService getSearchService() {
        if (sonicNetworkManagerComponent == null) {
            throw new IllegalStateException(SONIC_NETWORK_MANAGER_NOT_INITIALISED);
        }

        SonicSearchApi sonicSearchApi = retrofit.create(SonicSearchApi.class);

        return new SonicSearchService(sonicSearchApi, ioScheduler, uiScheduler, tokenStore, tokenRequester, exceptionMapper);
    }

    /**
     * Uses the same guard and construction as the other getters. All four services are handed the
     * same tokenStore, tokenRequester, exceptionMapper and pair of schedulers.
     */
    public PlaybackService getPlaybackService() {
        if (sonicNetworkManagerComponent == null) {
            throw new IllegalStateException(SONIC_NETWORK_MANAGER_NOT_INITIALISED);
        }

        SonicPlaybackApi sonicPlaybackApi = retrofit.create(SonicPlaybackApi.class);

        return new SonicPlaybackService(sonicPlaybackApi, ioScheduler, uiScheduler, tokenStore, tokenRequester, exceptionMapper);
    }

    /**
     * Validation
     */

    @VisibleForTesting
    static void validateInputParameters(SharedPreferences sharedPreferences, SonicConfig sonicConfig, ClientAppConfig clientAppConfig) {
        // The checks run in parameter order, so the first null argument decides the message. A
        // null sharedPreferences reports APPLICATION_NOT_SET.
        if (sharedPreferences == null) {
            throw new IllegalArgumentException(APPLICATION_NOT_SET);
        }
        if (sonicConfig == null) {
            throw new IllegalArgumentException(SONIC_CONFIG_NOT_SET);
        }
        if (clientAppConfig == null) {
            throw new IllegalArgumentException(CLIENT_APP_CONFIG_NOT_SET);
        }
    }

    /**
     * Initialization
     */

    @VisibleForTesting
    void init(SharedPreferences sharedPreferences, SonicConfig sonicConfig, ClientAppConfig clientAppConfig) {
        // this.sonicNetworkManagerComponent is guaranteed to be non-null
        // after createAndGetSonicNetworkManagerComponent is called
        createAndGetSonicNetworkManagerComponent(sharedPreferences, sonicConfig, clientAppConfig);
        // used for field injection
        sonicNetworkManagerComponent.inject(this);
    }

    /**
     * Only assigns the component field; the three inputs are handed to the builder so the
     * component can supply them to its bindings. It must run before inject, which is why init
     * calls it first.
     */
    @VisibleForTesting
    void createAndGetSonicNetworkManagerComponent(SharedPreferences sharedPreferences, SonicConfig sonicConfig, ClientAppConfig clientAppConfig) {
        sonicNetworkManagerComponent = DaggerSonicNetworkManagerComponentImpl.builder()
                                                                             .sharedPreferences(sharedPreferences)
                                                                             .sonicConfig(sonicConfig)
                                                                             .clientAppConfig(clientAppConfig)
                                                                             .build();
    }
}
