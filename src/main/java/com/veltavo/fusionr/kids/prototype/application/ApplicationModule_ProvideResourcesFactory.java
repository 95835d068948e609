/*
 * Dagger factory for Android Resources: get() calls the module's provideResources with no inputs
 * and throws through Preconditions.checkNotNull if it returns null; create builds the factory, and
 * the static proxy calls the module directly without that check.
 */
package com.veltavo.fusionr.kids.prototype.application;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideResourcesFactory implements Factory<Resources> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideResourcesFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Resources get() {
    return Preconditions.checkNotNull(
        module.provideResources(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Resources> create(ApplicationModule module) {
    return new ApplicationModule_ProvideResourcesFactory(module);
  }

  public static Resources proxyProvideResources(ApplicationModule instance) {
    return instance.provideResources();
  }
}
