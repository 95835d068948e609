/*
 * Supplies the Context binding from ApplicationModule. get calls providesApplicationContext on
 * every call and throws NullPointerException with the message below on null.
 * proxyProvidesApplicationContext calls it unchecked.
 */
package com.veltavo.fusionr.kids.prototype.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesApplicationContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesApplicationContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.providesApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(ApplicationModule module) {
    return new ApplicationModule_ProvidesApplicationContextFactory(module);
  }

  public static Context proxyProvidesApplicationContext(ApplicationModule instance) {
    return instance.providesApplicationContext();
  }
}
