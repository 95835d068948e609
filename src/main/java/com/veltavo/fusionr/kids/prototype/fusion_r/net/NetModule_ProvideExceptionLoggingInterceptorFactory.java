/*
 * Stateless Dagger factory for the unqualified Interceptor binding: create() returns one shared
 * instance, and every get() builds a new body-logging interceptor through NetModule, rejecting
 * null.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.net;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class NetModule_ProvideExceptionLoggingInterceptorFactory
    implements Factory<Interceptor> {
  private static final NetModule_ProvideExceptionLoggingInterceptorFactory INSTANCE =
      new NetModule_ProvideExceptionLoggingInterceptorFactory();

  @Override
  public Interceptor get() {
    return Preconditions.checkNotNull(
        NetModule.provideExceptionLoggingInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Interceptor> create() {
    return INSTANCE;
  }

  /** Proxies {@link NetModule#provideExceptionLoggingInterceptor()}. */
  public static Interceptor proxyProvideExceptionLoggingInterceptor() {
    // Unlike get(), this returns the module's result without a null check.
    return NetModule.provideExceptionLoggingInterceptor();
  }
}
