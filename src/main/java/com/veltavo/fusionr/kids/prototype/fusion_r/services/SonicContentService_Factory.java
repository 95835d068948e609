/*
 * Dagger factory for SonicContentService: get() builds a new service from the provider each time,
 * create wraps a provider, and newSonicContentService builds one from a ready FusionRService.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.services;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SonicContentService_Factory implements Factory<SonicContentService> {
    private final Provider<FusionRService> fusionRProvider;

    public SonicContentService_Factory(Provider<FusionRService> fusionRProvider) {
        this.fusionRProvider = fusionRProvider;
    }

    @Override
    public SonicContentService get() {
        return new SonicContentService(
                fusionRProvider.get()
        );
    }

    public static Factory<SonicContentService> create(Provider<FusionRService> fusionRProvider) {
        return new SonicContentService_Factory(fusionRProvider);
    }

    /**
     * Builds the service without a provider; this works because the constructor is package-private
     * and the factory shares its package.
     */
    public static SonicContentService newSonicContentService(FusionRService fusionR) {
        return new SonicContentService(fusionR);
    }
}
