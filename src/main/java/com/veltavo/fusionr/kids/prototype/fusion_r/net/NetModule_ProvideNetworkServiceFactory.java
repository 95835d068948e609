/*
 * Dagger factory for NetworkInfoService. NetModule.provideNetworkService is an instance method, so
 * the factory keeps the module object along with a Context provider and calls through it on each
 * get().
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.net;

import android.content.Context;

import com.veltavo.fusionr.kids.prototype.utils.NetworkInfoService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvideNetworkServiceFactory implements Factory<NetworkInfoService> {
  /**
   * Needed because this provider method is not static, unlike the module's other providers.
   */
  private final NetModule module;

  private final Provider<Context> contextProvider;

  public NetModule_ProvideNetworkServiceFactory(
      NetModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkInfoService get() {
    // A Context is requested on every call; whether the same service comes back is up to
    // ReactiveNetworkInfoService.getInstance.
    return Preconditions.checkNotNull(
        module.provideNetworkService(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetworkInfoService> create(
      NetModule module, Provider<Context> contextProvider) {
    return new NetModule_ProvideNetworkServiceFactory(module, contextProvider);
  }

  /** Proxies {@link NetModule#provideNetworkService(Context)}. */
  public static NetworkInfoService proxyProvideNetworkService(NetModule instance, Context context) {
    return instance.provideNetworkService(context);
  }
}
