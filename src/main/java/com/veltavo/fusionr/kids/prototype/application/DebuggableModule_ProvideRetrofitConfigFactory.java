/*
 * Factory for RetrofitConfig. Each get calls DebuggableModule.provideRetrofitConfig with the
 * stored provider and throws a NullPointerException with the given message if the result is null.
 * create builds a new factory on each call, and the proxy calls the module method without the null
 * check.
 */
package com.veltavo.fusionr.kids.prototype.application;

import com.veltavo.fusionr.kids.prototype.fusion_r.net.RetrofitConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DebuggableModule_ProvideRetrofitConfigFactory implements Factory<RetrofitConfig> {
  private final Provider<RetrofitConfig> realProvider;

  public DebuggableModule_ProvideRetrofitConfigFactory(Provider<RetrofitConfig> realProvider) {  
    this.realProvider = realProvider;
  }

  @Override
  public RetrofitConfig get() {  
    // The provider itself is passed, not its value; the module method calls get on it.
    return Preconditions.checkNotNull(
        DebuggableModule.provideRetrofitConfig(realProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RetrofitConfig> create(Provider<RetrofitConfig> realProvider) {  
    return new DebuggableModule_ProvideRetrofitConfigFactory(realProvider);
  }

  /** Proxies {@link DebuggableModule#provideRetrofitConfig(Provider)}. */
  public static RetrofitConfig proxyProvideRetrofitConfig(Provider<RetrofitConfig> realProvider) {  
    return DebuggableModule.provideRetrofitConfig(realProvider);
  }
}
