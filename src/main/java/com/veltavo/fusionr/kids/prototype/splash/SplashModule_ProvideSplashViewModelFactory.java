/*
 * Dagger factory for the SplashViewModel binding in SplashModule. It keeps the module instance and
 * one provider per method parameter; each get() resolves all six providers and calls
 * provideSplashViewModel, which builds a new view model every time. A null result becomes a
 * NullPointerException with a message, because the binding is not marked nullable. The static
 * create and proxy methods build the factory or call the module method directly.
 */
package com.veltavo.fusionr.kids.prototype.splash;

import com.veltavo.fusionr.kids.prototype.fusion_r.services.StartupService;
import com.veltavo.fusionr.kids.prototype.services.ConfigurationService;
import com.veltavo.fusionr.kids.prototype.services.ContentService;
import com.veltavo.fusionr.kids.prototype.services.UserService;
import com.veltavo.fusionr.kids.prototype.utils.NetworkInfoService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashModule_ProvideSplashViewModelFactory
    implements Factory<SplashViewModel> {
  /**
   * Module whose method is invoked; it carries the SplashView the view model is built with.
   */
  private final SplashModule module;

  private final Provider<ConfigurationService> configurationProvider;

  private final Provider<NetworkInfoService> networkInfoServiceProvider;

  private final Provider<ContentService> contentServiceProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<StartupService> startupServiceProvider;

  private final Provider<DeepLinkingAnalyser> deepLinkingAnalyserProvider;

  public SplashModule_ProvideSplashViewModelFactory(
      SplashModule module,
      Provider<ConfigurationService> configurationProvider,
      Provider<NetworkInfoService> networkInfoServiceProvider,
      Provider<ContentService> contentServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<StartupService> startupServiceProvider,
      Provider<DeepLinkingAnalyser> deepLinkingAnalyserProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.networkInfoServiceProvider = networkInfoServiceProvider;
    this.contentServiceProvider = contentServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.startupServiceProvider = startupServiceProvider;
    this.deepLinkingAnalyserProvider = deepLinkingAnalyserProvider;
  }

  /**
   * Providers are resolved in the module method's parameter order: configuration, network info,
   * content, user, startup, then the deep-linking analyser.
   */
  @Override
  public SplashViewModel get() {
    return Preconditions.checkNotNull(
        module.provideSplashViewModel(
            configurationProvider.get(),
            networkInfoServiceProvider.get(),
            contentServiceProvider.get(),
            userServiceProvider.get(),
            startupServiceProvider.get(),
            deepLinkingAnalyserProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SplashViewModel> create(
      SplashModule module,
      Provider<ConfigurationService> configurationProvider,
      Provider<NetworkInfoService> networkInfoServiceProvider,
      Provider<ContentService> contentServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<StartupService> startupServiceProvider,
      Provider<DeepLinkingAnalyser> deepLinkingAnalyserProvider) {
    // Only stores the arguments; no provider is resolved until get().
    return new SplashModule_ProvideSplashViewModelFactory(
        module,
        configurationProvider,
        networkInfoServiceProvider,
        contentServiceProvider,
        userServiceProvider,
        startupServiceProvider,
        deepLinkingAnalyserProvider);
  }

  /** Proxies {@link SplashModule#provideSplashViewModel(ConfigurationService, NetworkInfoService, ContentService, UserService, StartupService, DeepLinkingAnalyser)}. */
  public static SplashViewModel proxyProvideSplashViewModel(
      SplashModule instance,
      ConfigurationService configuration,
      NetworkInfoService networkInfoService,
      ContentService contentService,
      UserService userService,
      StartupService startupService,
      Object deepLinkingAnalyser) {
    // The analyser arrives as Object and is cast, so a wrong type fails with ClassCastException
    // before the module method runs.
    return instance.provideSplashViewModel(
        configuration,
        networkInfoService,
        contentService,
        userService,
        startupService,
        (DeepLinkingAnalyser) deepLinkingAnalyser);
  }
}
