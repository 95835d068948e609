/*
 * Supplies ContentViewModel instances to the injector by resolving the CMS service and then the
 * user service from stored providers on each get() and calling the package-private constructor,
 * which this factory can reach because it shares the view model's package. Each get() builds a new
 * view model; the ActivityScope annotation takes effect only through how the component wraps this
 * factory.
 */
package com.veltavo.fusionr.kids.prototype.views.content_adapter;

import com.veltavo.fusionr.kids.prototype.fusion_r.services.SonicCmsService;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.user.SonicUserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentViewModel_Factory implements Factory<ContentViewModel> {
  private final Provider<SonicCmsService> cmsServiceProvider;

  private final Provider<SonicUserService> userServiceProvider;

  public ContentViewModel_Factory(
      Provider<SonicCmsService> cmsServiceProvider,
      Provider<SonicUserService> userServiceProvider) {
    this.cmsServiceProvider = cmsServiceProvider;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public ContentViewModel get() {
    // The CMS service argument is evaluated before the user service, left to right.
    return new ContentViewModel(cmsServiceProvider.get(), userServiceProvider.get());
  }

  public static Factory<ContentViewModel> create(
      Provider<SonicCmsService> cmsServiceProvider,
      Provider<SonicUserService> userServiceProvider) {
    return new ContentViewModel_Factory(cmsServiceProvider, userServiceProvider);
  }

  /** Proxies {@link ContentViewModel#ContentViewModel(SonicCmsService, SonicUserService)}. */
  public static ContentViewModel newContentViewModel(
      SonicCmsService cmsService, SonicUserService userService) {
    // Same construction as get(), but with services the caller already holds.
    return new ContentViewModel(cmsService, userService);
  }
}
