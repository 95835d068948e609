/*
 * Dagger factory for the ClientHeaderInterceptor binding. It holds no state, so create() hands out
 * one shared instance, while each get() calls NetModule.provideClientHeaderInterceptor() anew and
 * fails if that returns null.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.net;

import com.veltavo.fusionr.kids.prototype.application.ClientHeaderInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideClientHeaderInterceptorFactory
    implements Factory<ClientHeaderInterceptor> {
  private static final NetModule_ProvideClientHeaderInterceptorFactory INSTANCE =
      new NetModule_ProvideClientHeaderInterceptorFactory();

  @Override
  public ClientHeaderInterceptor get() {
    return Preconditions.checkNotNull(
        NetModule.provideClientHeaderInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClientHeaderInterceptor> create() {
    return INSTANCE;
  }

  /** Proxies {@link NetModule#provideClientHeaderInterceptor()}. */
  public static ClientHeaderInterceptor proxyProvideClientHeaderInterceptor() {
    // Calls the module directly, skipping the null check that get() applies.
    return NetModule.provideClientHeaderInterceptor();
  }
}
