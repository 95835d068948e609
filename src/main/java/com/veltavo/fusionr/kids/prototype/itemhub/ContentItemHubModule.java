/*
 * Supplies activity-scoped bindings for the hub and makes the activity itself the
 * ContentItemHubView the view model reports to.
 */
package com.veltavo.fusionr.kids.prototype.itemhub;

import com.veltavo.fusionr.kids.prototype.dagger.ActivityModule;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.SonicContentService;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.user.SonicUserService;
import com.veltavo.fusionr.kids.prototype.services.CmsService;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;

import dagger.Module;
import dagger.Provides;

@Module
public class ContentItemHubModule extends ActivityModule {
    /**
     * The same object as the activity, held through its view interface.
     */
    private ContentItemHubView view;

    public ContentItemHubModule(ContentItemHubActivity activity) {
        super(activity);
        view = activity;
    }

    /**
     * Builds a new view model on each call from the application's services and the stored
     * activity.
     */
    @Provides
    public ContentItemHubViewModel provideContentItemHubViewModel(TrackingService trackingService, CmsService cmsService, SonicUserService userService, SonicContentService contentService) {
        return new ContentItemHubViewModel(trackingService, cmsService, userService, contentService, view);
    }
}
