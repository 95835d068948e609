/*
 * Stateless Dagger factory for HttpLoggingInterceptor: create() shares one instance, and each
 * get() returns a newly built interceptor from NetModule after checking it is not null.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.net;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetModule_ProvideHttpLoggingInterceptorFactory
    implements Factory<HttpLoggingInterceptor> {
  private static final NetModule_ProvideHttpLoggingInterceptorFactory INSTANCE =
      new NetModule_ProvideHttpLoggingInterceptorFactory();

  @Override
  public HttpLoggingInterceptor get() {
    return Preconditions.checkNotNull(
        NetModule.provideHttpLoggingInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpLoggingInterceptor> create() {
    return INSTANCE;
  }

  /** Proxies {@link NetModule#provideHttpLoggingInterceptor()}. */
  public static HttpLoggingInterceptor proxyProvideHttpLoggingInterceptor() {
    // Returns the module's interceptor directly, with no null check.
    return NetModule.provideHttpLoggingInterceptor();
  }
}
