/*
 * Fills the injectable fields of a BrowserActivity from four Dagger providers. The three
 * base-activity dependencies are set through BaseActivity_MembersInjector's static helpers, and
 * then the view model is written straight into the activity's viewModel field. Each call to
 * injectMembers asks every provider for a fresh get(), so provider scoping decides whether
 * instances are shared.
 */
package com.veltavo.fusionr.kids.prototype.browser;

import com.veltavo.fusionr.kids.prototype.dagger.BaseActivity_MembersInjector;
import com.veltavo.fusionr.kids.prototype.sounds.ISoundProvider;
import com.veltavo.fusionr.kids.prototype.utils.Prompter;
import com.veltavo.fusionr.kids.prototype.utils.dialog.CallbackRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrowserActivity_MembersInjector implements MembersInjector<BrowserActivity> {
  private final Provider<CallbackRouter> callbacksProvider;

  private final Provider<Prompter> prompterProvider;

  private final Provider<ISoundProvider> soundProvider;

  private final Provider<BrowserViewModel> viewModelProvider;

  public BrowserActivity_MembersInjector(
      Provider<CallbackRouter> callbacksProvider,
      Provider<Prompter> prompterProvider,
      Provider<ISoundProvider> soundProvider,
      Provider<BrowserViewModel> viewModelProvider) {
    this.callbacksProvider = callbacksProvider;
    this.prompterProvider = prompterProvider;
    this.soundProvider = soundProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<BrowserActivity> create(
      Provider<CallbackRouter> callbacksProvider,
      Provider<Prompter> prompterProvider,
      Provider<ISoundProvider> soundProvider,
      Provider<BrowserViewModel> viewModelProvider) {
    return new BrowserActivity_MembersInjector(
        callbacksProvider, prompterProvider, soundProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(BrowserActivity instance) {
    // Base fields are injected first and the view model last; providers are only read here at
    // injection time, not when the injector is constructed.
    BaseActivity_MembersInjector.injectCallbacks(instance, callbacksProvider.get());
    BaseActivity_MembersInjector.injectPrompter(instance, prompterProvider.get());
    BaseActivity_MembersInjector.injectSoundProvider(instance, soundProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Static, so component code can set the field without an injector instance; it assigns the value
   * exactly as given, null included.
   */
  public static void injectViewModel(BrowserActivity instance, BrowserViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
