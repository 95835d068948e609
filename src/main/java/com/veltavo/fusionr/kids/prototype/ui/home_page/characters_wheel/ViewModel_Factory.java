/*
 * Dagger factory for ViewModel: get() takes a CmsService from the wrapped provider and builds a
 * new ViewModel on each call; newViewModel does the same with a service the caller passes in.
 */
package com.veltavo.fusionr.kids.prototype.ui.home_page.characters_wheel;

import com.veltavo.fusionr.kids.prototype.services.CmsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewModel_Factory implements Factory<ViewModel> {
  private final Provider<CmsService> cmsServiceProvider;

  public ViewModel_Factory(Provider<CmsService> cmsServiceProvider) {
    this.cmsServiceProvider = cmsServiceProvider;
  }

  @Override
  public ViewModel get() {
    return new ViewModel(cmsServiceProvider.get());
  }

  public static Factory<ViewModel> create(Provider<CmsService> cmsServiceProvider) {
    return new ViewModel_Factory(cmsServiceProvider);
  }

  public static ViewModel newViewModel(CmsService cmsService) {
    return new ViewModel(cmsService);
  }
}
