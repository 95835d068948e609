/*
 * Dagger factory that builds a SonicProfileService by asking the module's provideProfileService
 * for it. The constructor stores the module and two providers. Each get() call pulls a
 * FusionRService and then a UserService from those providers, passes them to the module and
 * rejects a null result. create wraps the same three inputs in a new factory, while the static
 * proxy calls the module directly with instances the caller already holds.
 */
package com.veltavo.fusionr.kids.prototype.application;

import com.veltavo.fusionr.kids.prototype.fusion_r.services.FusionRService;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.user.profile.SonicProfileService;
import com.veltavo.fusionr.kids.prototype.services.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideProfileServiceFactory implements Factory<SonicProfileService> {
  private final ApplicationModule module;

  private final Provider<FusionRService> fusionRProvider;

  private final Provider<UserService> userServiceProvider;

  public ApplicationModule_ProvideProfileServiceFactory(
      ApplicationModule module,
      Provider<FusionRService> fusionRProvider,
      Provider<UserService> userServiceProvider) {
    this.module = module;
    this.fusionRProvider = fusionRProvider;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public SonicProfileService get() {
    // Nothing is cached here: every get() asks both providers again and calls the module again, so
    // any reuse of one SonicProfileService must come from the providers or the module.
    return Preconditions.checkNotNull(
        module.provideProfileService(fusionRProvider.get(), userServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SonicProfileService> create(
      ApplicationModule module,
      Provider<FusionRService> fusionRProvider,
      Provider<UserService> userServiceProvider) {
    return new ApplicationModule_ProvideProfileServiceFactory(module, fusionRProvider, userServiceProvider);
  }

  public static SonicProfileService proxyProvideProfileService(
      ApplicationModule instance, FusionRService fusionR, UserService userService) {
    return instance.provideProfileService(fusionR, userService);
  }
}
