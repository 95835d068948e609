/*
 * Builds a ContentItemHubViewModel through its @Inject constructor, drawing the four services and
 * the view from providers. Unlike the module-based factory, the view here comes from a provider,
 * so a ContentItemHubView binding must exist wherever this factory is used.
 */
package com.veltavo.fusionr.kids.prototype.itemhub;

import com.veltavo.fusionr.kids.prototype.fusion_r.services.SonicContentService;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.user.SonicUserService;
import com.veltavo.fusionr.kids.prototype.services.CmsService;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentItemHubViewModel_Factory implements Factory<ContentItemHubViewModel> {
    private final Provider<TrackingService> trackingServiceProvider;
    private final Provider<CmsService> cmsServiceProvider;
    private final Provider<SonicUserService> userServiceProvider;
    private final Provider<SonicContentService> contentServiceProvider;
    private final Provider<ContentItemHubView> viewProvider;

    /**
     * Stores the providers only; resolution is deferred to get().
     */
    public ContentItemHubViewModel_Factory(
            Provider<TrackingService> trackingServiceProvider,
            Provider<CmsService> cmsServiceProvider,
            Provider<SonicUserService> userServiceProvider,
            Provider<SonicContentService> contentServiceProvider,
            Provider<ContentItemHubView> viewProvider) {
        this.trackingServiceProvider = trackingServiceProvider;
        this.cmsServiceProvider = cmsServiceProvider;
        this.userServiceProvider = userServiceProvider;
        this.contentServiceProvider = contentServiceProvider;
        this.viewProvider = viewProvider;
    }

    /**
     * Creates a new view model on each call, resolving every provider in constructor-parameter
     * order. A provider that throws aborts the construction.
     */
    @Override
    public ContentItemHubViewModel get() {
        return new ContentItemHubViewModel(
                trackingServiceProvider.get(),
                cmsServiceProvider.get(),
                userServiceProvider.get(),
                contentServiceProvider.get(),
                viewProvider.get());
    }

    /**
     * Static creator equivalent to the constructor.
     */
    public static Factory<ContentItemHubViewModel> create(
            Provider<TrackingService> trackingServiceProvider,
            Provider<CmsService> cmsServiceProvider,
            Provider<SonicUserService> userServiceProvider,
            Provider<SonicContentService> contentServiceProvider,
            Provider<ContentItemHubView> viewProvider) {
        return new ContentItemHubViewModel_Factory(
                trackingServiceProvider,
                cmsServiceProvider,
                userServiceProvider,
                contentServiceProvider,
                viewProvider);
    }
}
