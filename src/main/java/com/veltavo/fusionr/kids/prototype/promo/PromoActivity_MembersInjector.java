/*
 * Fills PromoActivity's injected fields from four providers. injectMembers first sets the three
 * fields that BaseActivity declares, through BaseActivity's injector, and then the activity's own
 * viewModel. Each call pulls a fresh value from every provider.
 */
package com.veltavo.fusionr.kids.prototype.promo;

import com.veltavo.fusionr.kids.prototype.dagger.BaseActivity_MembersInjector;
import com.veltavo.fusionr.kids.prototype.sounds.ISoundProvider;
import com.veltavo.fusionr.kids.prototype.utils.Prompter;
import com.veltavo.fusionr.kids.prototype.utils.dialog.CallbackRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromoActivity_MembersInjector implements MembersInjector<PromoActivity> {
  private final Provider<CallbackRouter> callbacksProvider;

  private final Provider<Prompter> prompterProvider;

  private final Provider<ISoundProvider> soundProvider;

  private final Provider<PromoViewModel> viewModelProvider;

  public PromoActivity_MembersInjector(
      Provider<CallbackRouter> callbacksProvider,
      Provider<Prompter> prompterProvider,
      Provider<ISoundProvider> soundProvider,
      Provider<PromoViewModel> viewModelProvider) {
    this.callbacksProvider = callbacksProvider;
    this.prompterProvider = prompterProvider;
    this.soundProvider = soundProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<PromoActivity> create(
      Provider<CallbackRouter> callbacksProvider,
      Provider<Prompter> prompterProvider,
      Provider<ISoundProvider> soundProvider,
      Provider<PromoViewModel> viewModelProvider) {
    return new PromoActivity_MembersInjector(
        callbacksProvider, prompterProvider, soundProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(PromoActivity instance) {
    // Superclass fields are filled before the subclass field.
    BaseActivity_MembersInjector.injectCallbacks(instance, callbacksProvider.get());
    BaseActivity_MembersInjector.injectPrompter(instance, prompterProvider.get());
    BaseActivity_MembersInjector.injectSoundProvider(instance, soundProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Assigns the field directly, so viewModel must stay non-private and this class must stay in the
   * activity's package.
   */
  public static void injectViewModel(PromoActivity instance, PromoViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
