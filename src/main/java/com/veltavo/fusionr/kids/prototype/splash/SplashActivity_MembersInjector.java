/*
 * Dagger members injector for SplashActivity. It holds providers for the three fields BaseActivity
 * declares and for the view model, and injectMembers pulls each provider once and assigns the
 * result. Base fields are set through BaseActivity_MembersInjector; the view model is assigned
 * directly, since its field is package-private and this class shares the package.
 */
package com.veltavo.fusionr.kids.prototype.splash;

import com.veltavo.fusionr.kids.prototype.dagger.BaseActivity_MembersInjector;
import com.veltavo.fusionr.kids.prototype.sounds.ISoundProvider;
import com.veltavo.fusionr.kids.prototype.utils.Prompter;
import com.veltavo.fusionr.kids.prototype.utils.dialog.CallbackRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<CallbackRouter> callbacksProvider;

  private final Provider<Prompter> prompterProvider;

  private final Provider<ISoundProvider> soundProvider;

  private final Provider<SplashViewModel> viewModelProvider;

  public SplashActivity_MembersInjector(
      Provider<CallbackRouter> callbacksProvider,
      Provider<Prompter> prompterProvider,
      Provider<ISoundProvider> soundProvider,
      Provider<SplashViewModel> viewModelProvider) {
    this.callbacksProvider = callbacksProvider;
    this.prompterProvider = prompterProvider;
    this.soundProvider = soundProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<CallbackRouter> callbacksProvider,
      Provider<Prompter> prompterProvider,
      Provider<ISoundProvider> soundProvider,
      Provider<SplashViewModel> viewModelProvider) {
    return new SplashActivity_MembersInjector(
        callbacksProvider, prompterProvider, soundProvider, viewModelProvider);
  }

  /**
   * Order is callbacks, prompter, sound provider, then the view model; each provider's get() runs
   * here at injection time.
   */
  @Override
  public void injectMembers(SplashActivity instance) {
    BaseActivity_MembersInjector.injectCallbacks(instance, callbacksProvider.get());
    BaseActivity_MembersInjector.injectPrompter(instance, prompterProvider.get());
    BaseActivity_MembersInjector.injectSoundProvider(instance, soundProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Takes Object and casts, so anything other than a SplashViewModel throws ClassCastException.
   */
  public static void injectViewModel(SplashActivity instance, Object viewModel) {
    instance.viewModel = (SplashViewModel) viewModel;
  }
}
