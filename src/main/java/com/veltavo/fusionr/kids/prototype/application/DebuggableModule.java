/*
 * Dagger module that binds RetrofitConfig to whatever the @Named("real") binding supplies, and
 * TagManager to the library's shared instance for the given context. Both bindings are singletons
 * within the component.
 */
package com.veltavo.fusionr.kids.prototype.application;

import android.content.Context;

import com.veltavo.fusionr.kids.prototype.fusion_r.net.RetrofitConfig;
import com.google.android.gms.tagmanager.TagManager;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;

@dagger.Module
public class DebuggableModule {

    @Provides
    @Singleton
    static RetrofitConfig provideRetrofitConfig(@Named("real")
            Provider<RetrofitConfig> realProvider) {
        return realProvider.get();
    }

    @Provides
    @Singleton
    static TagManager provideTagManager(Context context) {
        return TagManager.getInstance(context);
    }
}
