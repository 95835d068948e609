/*
 * Stateless factory shared through one static instance. Each get returns FusionRClient.MODELS via
 * JacksonModule.provideAppModel and throws a NullPointerException if that is null.
 */
package com.veltavo.fusionr.kids.prototype.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JacksonModule_ProvideAppModelFactory implements Factory<Class<?>[]> {
  private static final JacksonModule_ProvideAppModelFactory INSTANCE = new JacksonModule_ProvideAppModelFactory();

  @Override
  public Class<?>[] get() {  
    return Preconditions.checkNotNull(
        JacksonModule.provideAppModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Class<?>[]> create() {  
    return INSTANCE;
  }
}
