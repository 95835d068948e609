/*
 * Dagger factory for PlaybackService. get() resolves the SonicNetworkManager provider, hands it to
 * the module's providePlaybackService, and throws NullPointerException if the result is null. No
 * result is held here, so repeated calls ask the network manager each time. create builds the
 * factory from the module and provider, and the static proxy calls the module method directly
 * without the null check.
 */
package com.veltavo.fusionr.kids.prototype.application;

import com.veltavo.networkmanager.SonicNetworkManager;
import com.veltavo.networkmanager.service.PlaybackService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePlaybackServiceFactory
    implements Factory<PlaybackService> {
  private final ApplicationModule module;

  private final Provider<SonicNetworkManager> networkManagerProvider;

  public ApplicationModule_ProvidePlaybackServiceFactory(
      ApplicationModule module, Provider<SonicNetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public PlaybackService get() {
    return Preconditions.checkNotNull(
        module.providePlaybackService(networkManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlaybackService> create(
      ApplicationModule module, Provider<SonicNetworkManager> networkManagerProvider) {
    return new ApplicationModule_ProvidePlaybackServiceFactory(module, networkManagerProvider);
  }

  /** Proxies {@link ApplicationModule#providePlaybackService(SonicNetworkManager)}. */
  public static PlaybackService proxyProvidePlaybackService(
      ApplicationModule instance, SonicNetworkManager sonicNetworkManager) {
    return instance.providePlaybackService(sonicNetworkManager);
  }
}
