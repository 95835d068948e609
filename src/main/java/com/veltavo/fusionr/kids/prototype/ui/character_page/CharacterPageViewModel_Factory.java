/*
 * Dagger factory that builds a new CharacterPageViewModel on each get call, pulling one instance
 * from each of the four providers at that moment. The providers are stored unresolved, so nothing
 * is fetched until get runs. create is a static shortcut to the constructor.
 */
package com.veltavo.fusionr.kids.prototype.ui.character_page;

import com.veltavo.fusionr.kids.prototype.fusion_r.services.SonicContentService;
import com.veltavo.fusionr.kids.prototype.services.FavouriteService;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;
import com.veltavo.fusionr.kids.prototype.services.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 A Factory for CharacterPageViewModel instances.
 */
public final class CharacterPageViewModel_Factory implements Factory<CharacterPageViewModel> {
    private final Provider<TrackingService> trackingServiceProvider;
    private final Provider<UserService> userServiceProvider;
    private final Provider<FavouriteService> favouriteServiceProvider;
    private final Provider<SonicContentService> sonicContentServiceProvider;

    /**
     Create a new factory with the given providers
     */
    public CharacterPageViewModel_Factory(Provider<TrackingService> trackingServiceProvider, Provider<UserService> userServiceProvider, Provider<FavouriteService> favouriteServiceProvider, Provider<SonicContentService> sonicContentServiceProvider) {
        this.trackingServiceProvider = trackingServiceProvider;
        this.userServiceProvider = userServiceProvider;
        this.favouriteServiceProvider = favouriteServiceProvider;
        this.sonicContentServiceProvider = sonicContentServiceProvider;
    }

    /**
     * Providers are queried on every call, so whether two view models share a service depends on
     * how each provider is scoped, not on this factory.
     */
    @Override
    public CharacterPageViewModel get() {
        return new CharacterPageViewModel(trackingServiceProvider.get(), userServiceProvider.get(), favouriteServiceProvider.get(), sonicContentServiceProvider.get());
    }

    public static Factory<CharacterPageViewModel> create(Provider<TrackingService> trackingServiceProvider, Provider<UserService> userServiceProvider, Provider<FavouriteService> favouriteServiceProvider, Provider<SonicContentService> sonicContentServiceProvider) {
        return new CharacterPageViewModel_Factory(trackingServiceProvider, userServiceProvider, favouriteServiceProvider, sonicContentServiceProvider);
    }
}
