package com.veltavo.networkmanager.injection;

import android.content.SharedPreferences;

import com.veltavo.networkmanager.ClientAppConfig;
import com.veltavo.networkmanager.SonicConfig;

import dagger.BindsInstance;
import dagger.Component;

import javax.inject.Singleton;

/**
 * The Dagger component behind SonicNetworkManager. NetworkModule includes JsonApiModule; the three
 * inputs are bound as instances through the builder.
 */
@Singleton
@Component(modules = {NetworkModule.class})
public interface SonicNetworkManagerComponentImpl extends SonicNetworkManagerComponent {

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder sharedPreferences(SharedPreferences sharedPreferences);

        @BindsInstance
        Builder sonicConfig(SonicConfig sonicConfig);

        @BindsInstance
        Builder clientAppConfig(ClientAppConfig clientAppConfig);

        SonicNetworkManagerComponentImpl build();
    }
}
