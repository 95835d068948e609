/*
 * Dagger module for Google Tag Manager. It loads the tag container, preferring a non-default copy
 * over the bundled raw resource. It exposes the TagManager's DataLayer and builds a
 * GaTrackingService on that DataLayer, with each binding a singleton per component.
 */
package com.veltavo.fusionr.kids.prototype.tracking;

import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.services.UserService;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class GaModule {

    /**
     * The load runs asynchronously; callers get the ContainerHolder from the returned
     * PendingResult.
     */
    @Provides @Singleton PendingResult<ContainerHolder> providePendingResultContainerHolder(TagManager tagManager) {
        return tagManager.loadContainerPreferNonDefault("GTM-XXXXXXX", R.raw.gtm_default_container);
    }

    @Provides @Singleton DataLayer provideDataLayer(TagManager tagManager) {
        return tagManager.getDataLayer();
    }

    @Provides
    @Singleton
    public GaTrackingService provideGaTrackingService(DataLayer dataLayer, UserService userService) {
        return new GaTrackingService(dataLayer);
    }

}
