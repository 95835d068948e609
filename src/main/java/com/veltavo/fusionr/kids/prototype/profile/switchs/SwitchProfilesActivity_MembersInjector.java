/*
 * Fills a SwitchProfilesActivity's injected fields from five providers. injectMembers first sets
 * the three base activity fields (callbacks, prompter and sound provider) through the base class
 * injector, then sets the view model and adapter through this class's static setters. Each
 * injection calls get on each provider, so whether instances repeat depends on how the providers
 * were built.
 */
package com.veltavo.fusionr.kids.prototype.profile.switchs;

import com.veltavo.fusionr.kids.prototype.dagger.BaseActivity_MembersInjector;
import com.veltavo.fusionr.kids.prototype.sounds.ISoundProvider;
import com.veltavo.fusionr.kids.prototype.utils.Prompter;
import com.veltavo.fusionr.kids.prototype.utils.dialog.CallbackRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SwitchProfilesActivity_MembersInjector implements MembersInjector<SwitchProfilesActivity> {
  private final Provider<CallbackRouter> callbacksProvider;

  private final Provider<Prompter> prompterProvider;

  private final Provider<ISoundProvider> soundProvider;

  private final Provider<SwitchProfilesViewModel> viewModelProvider;

  private final Provider<SwitchProfilesAdapter> adapterProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public SwitchProfilesActivity_MembersInjector(
      Provider<CallbackRouter> callbacksProvider,
      Provider<Prompter> prompterProvider,
      Provider<ISoundProvider> soundProvider,
      Provider<SwitchProfilesViewModel> viewModelProvider,
      Provider<SwitchProfilesAdapter> adapterProvider) {
    this.callbacksProvider = callbacksProvider;
    this.prompterProvider = prompterProvider;
    this.soundProvider = soundProvider;
    this.viewModelProvider = viewModelProvider;
    this.adapterProvider = adapterProvider;
  }

  /**
   * Takes the same argument order as the constructor and returns a new injector on each call.
   */
  public static MembersInjector<SwitchProfilesActivity> create(
      Provider<CallbackRouter> callbacksProvider,
      Provider<Prompter> prompterProvider,
      Provider<ISoundProvider> soundProvider,
      Provider<SwitchProfilesViewModel> viewModelProvider,
      Provider<SwitchProfilesAdapter> adapterProvider) {
    return new SwitchProfilesActivity_MembersInjector(callbacksProvider, prompterProvider, soundProvider, viewModelProvider, adapterProvider);
  }

  @Override
  public void injectMembers(SwitchProfilesActivity instance) {
    // The base activity fields are written before this screen's own fields.
    BaseActivity_MembersInjector.injectCallbacks(instance, callbacksProvider.get());
    BaseActivity_MembersInjector.injectPrompter(instance, prompterProvider.get());
    BaseActivity_MembersInjector.injectSoundProvider(instance, soundProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * The parameter is typed Object, so the cast throws ClassCastException when the value is not a
   * SwitchProfilesViewModel.
   */
  public static void injectViewModel(SwitchProfilesActivity instance, Object viewModel) {
    instance.viewModel = (SwitchProfilesViewModel) viewModel;
  }

  /**
   * Writes the package-visible field directly, which only works from inside the activity's
   * package.
   */
  public static void injectAdapter(SwitchProfilesActivity instance, SwitchProfilesAdapter adapter) {
    instance.adapter = adapter;
  }
}
