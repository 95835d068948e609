/*
 * Dagger factory for the RetrofitConfig built by NetModule.provideRealRetrofitConfig. It stores
 * providers for the four interceptors, and on each get() it takes one value from each and passes
 * them in the module method's parameter order: logging, token, client header, then the plain
 * Interceptor. That argument order is not the order the interceptors run in, which
 * provideRealRetrofitConfig sets through its sequence of addInterceptor calls.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.net;

import com.veltavo.fusionr.kids.prototype.application.ClientHeaderInterceptor;
import com.veltavo.fusionr.kids.prototype.application.TokenInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetModule_ProvideRealRetrofitConfigFactory implements Factory<RetrofitConfig> {
  private final Provider<HttpLoggingInterceptor> loggingProvider;
  private final Provider<TokenInterceptor> tokenInterceptorProvider;
  private final Provider<ClientHeaderInterceptor> clientHeaderInterceptorProvider;
  /**
   * Supplies the last argument, the interceptor that provideRealRetrofitConfig adds after logging.
   */
  private final Provider<Interceptor> exceptionInterceptorProvider;

  public NetModule_ProvideRealRetrofitConfigFactory(
      Provider<HttpLoggingInterceptor> loggingProvider,
          Provider<TokenInterceptor> tokenInterceptorProvider,
          Provider<ClientHeaderInterceptor> clientHeaderInterceptorProvider,
          Provider<Interceptor> exceptionInterceptorProvider) {
    this.loggingProvider = loggingProvider;
      this.tokenInterceptorProvider = tokenInterceptorProvider;
      this.clientHeaderInterceptorProvider = clientHeaderInterceptorProvider;
      this.exceptionInterceptorProvider = exceptionInterceptorProvider;
  }

  @Override
  public RetrofitConfig get() {
    // A null config throws NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        NetModule.provideRealRetrofitConfig(loggingProvider.get(),
                tokenInterceptorProvider.get(),
                clientHeaderInterceptorProvider.get(),
                exceptionInterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory bound to the given providers; nothing is read from them until get().
   */
  public static Factory<RetrofitConfig> create(Provider<HttpLoggingInterceptor> loggingProvider,
                                              Provider<TokenInterceptor> tokenInterceptorProvider,
                                              Provider<ClientHeaderInterceptor> clientHeaderInterceptorProvider,
                                              Provider<Interceptor> exceptionInterceptorProvider) {
    return new NetModule_ProvideRealRetrofitConfigFactory(loggingProvider, tokenInterceptorProvider, clientHeaderInterceptorProvider, exceptionInterceptorProvider);
  }

  /** Proxies {@link NetModule#provideRealRetrofitConfig(HttpLoggingInterceptor, TokenInterceptor, ClientHeaderInterceptor, Interceptor)}. */
  public static RetrofitConfig proxyProvideRealRetrofitConfig(
          HttpLoggingInterceptor logging,
          TokenInterceptor tokenInterceptor,
          ClientHeaderInterceptor clientHeaderInterceptor,
          Interceptor exceptionInterceptor) {
    // Bypasses the null check and the providers, passing the given interceptors straight to the
    // module.
    return NetModule.provideRealRetrofitConfig(logging,
                                                tokenInterceptor,
                                                clientHeaderInterceptor,
                                                exceptionInterceptor);
  }
}
