/*
 * Dagger factory for SonicConfigurationService. Each get() builds a new service from whatever the
 * API and cache providers return at that moment, and create is a static shortcut for the
 * constructor.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.services;

import com.veltavo.fusionr.kids.prototype.services.CacheService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SonicConfigurationService_Factory implements Factory<SonicConfigurationService> {
    private final Provider<FusionRService> apiProvider;
    private final Provider<CacheService> cacheServiceProvider;

    public SonicConfigurationService_Factory(Provider<FusionRService> apiProvider,
            Provider<CacheService> cacheServiceProvider) {
        this.apiProvider = apiProvider;
        this.cacheServiceProvider = cacheServiceProvider;
    }

    @Override
    public SonicConfigurationService get() {
        // A new service is made on every call; whether instances share an API or cache depends on
        // the providers.
        return new SonicConfigurationService(
                apiProvider.get(),
                cacheServiceProvider.get()
        );
    }

    /**
     * Stores the providers only; nothing is resolved until get() is called.
     */
    public static Factory<SonicConfigurationService> create(Provider<FusionRService> apiProvider,
            Provider<CacheService> cacheServiceProvider) {
        return new SonicConfigurationService_Factory(apiProvider, cacheServiceProvider);
    }
}
