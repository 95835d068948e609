/*
 * Fills LoginActivity's injected fields from four providers. The three BaseActivity fields are set
 * through BaseActivity_MembersInjector, and then viewModel is set. Each injectMembers call asks
 * every provider for a value, so whether instances are shared depends on how each provider is
 * scoped.
 */
package com.veltavo.fusionr.kids.prototype.login;

import com.veltavo.fusionr.kids.prototype.dagger.BaseActivity_MembersInjector;
import com.veltavo.fusionr.kids.prototype.sounds.ISoundProvider;
import com.veltavo.fusionr.kids.prototype.utils.Prompter;
import com.veltavo.fusionr.kids.prototype.utils.dialog.CallbackRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<CallbackRouter> callbacksProvider;

  private final Provider<Prompter> prompterProvider;

  private final Provider<ISoundProvider> soundProvider;

  private final Provider<LoginViewModel> viewModelProvider;

  public LoginActivity_MembersInjector(
      Provider<CallbackRouter> callbacksProvider,
      Provider<Prompter> prompterProvider,
      Provider<ISoundProvider> soundProvider,
      Provider<LoginViewModel> viewModelProvider) {  
    this.callbacksProvider = callbacksProvider;
    this.prompterProvider = prompterProvider;
    this.soundProvider = soundProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<CallbackRouter> callbacksProvider,
      Provider<Prompter> prompterProvider,
      Provider<ISoundProvider> soundProvider,
      Provider<LoginViewModel> viewModelProvider) {  
    return new LoginActivity_MembersInjector(
        callbacksProvider, prompterProvider, soundProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Fields inherited from BaseActivity are filled before the subclass's own viewModel.
    BaseActivity_MembersInjector.injectCallbacks(instance, callbacksProvider.get());
    BaseActivity_MembersInjector.injectPrompter(instance, prompterProvider.get());
    BaseActivity_MembersInjector.injectSoundProvider(instance, soundProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Static so that the field can also be set on its own; it writes the package-visible field
   * directly.
   */
  public static void injectViewModel(LoginActivity instance, LoginViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
