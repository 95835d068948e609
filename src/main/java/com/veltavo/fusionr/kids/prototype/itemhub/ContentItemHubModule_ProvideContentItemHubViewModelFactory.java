/*
 * Produces a ContentItemHubViewModel by calling ContentItemHubModule's provide method. On every
 * get() it pulls each of the four services from its own provider. Because the view comes from the
 * module rather than a provider, every view model this factory returns reports to the activity the
 * module was built with.
 */
package com.veltavo.fusionr.kids.prototype.itemhub;

import com.veltavo.fusionr.kids.prototype.fusion_r.services.SonicContentService;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.user.SonicUserService;
import com.veltavo.fusionr.kids.prototype.services.CmsService;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContentItemHubModule_ProvideContentItemHubViewModelFactory
        implements Factory<ContentItemHubViewModel> {
    /**
     * The module carries the activity as its view, so view models built here report to that
     * activity.
     */
    private final ContentItemHubModule module;
    private final Provider<TrackingService> trackingServiceProvider;
    private final Provider<CmsService> cmsServiceProvider;
    private final Provider<SonicUserService> userServiceProvider;
    private final Provider<SonicContentService> contentServiceProvider;

    /**
     * Holds the module and providers; no service is resolved until get() is called.
     */
    public ContentItemHubModule_ProvideContentItemHubViewModelFactory(
            ContentItemHubModule module, Provider<TrackingService> trackingServiceProvider,
            Provider<CmsService> cmsServiceProvider, Provider<SonicUserService> userServiceProvider,
            Provider<SonicContentService> contentServiceProvider) {
        this.module = module;
        this.trackingServiceProvider = trackingServiceProvider;
        this.cmsServiceProvider = cmsServiceProvider;
        this.userServiceProvider = userServiceProvider;
        this.contentServiceProvider = contentServiceProvider;
    }

    /**
     * Resolves the four services in the order of the provide method's parameters and passes them
     * on. checkNotNull throws a NullPointerException with the given message if the module returns
     * null.
     */
    @Override
    public ContentItemHubViewModel get() {
        return Preconditions.checkNotNull(
                module.provideContentItemHubViewModel(
                        trackingServiceProvider.get(),
                        cmsServiceProvider.get(),
                        userServiceProvider.get(),
                        contentServiceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static creator returning a new factory with the same arguments as the constructor.
     */
    public static Factory<ContentItemHubViewModel> create(
            ContentItemHubModule module, Provider<TrackingService> trackingServiceProvider,
            Provider<CmsService> cmsServiceProvider, Provider<SonicUserService> userServiceProvider,
            Provider<SonicContentService> contentServiceProvider) {
        return new ContentItemHubModule_ProvideContentItemHubViewModelFactory(
                module,
                trackingServiceProvider,
                cmsServiceProvider,
                userServiceProvider,
                contentServiceProvider);
    }
}
