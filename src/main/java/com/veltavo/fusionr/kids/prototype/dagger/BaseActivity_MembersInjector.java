/*
 * Fills the three injected BaseActivity fields: the CallbackRouter, the Prompter and the
 * ISoundProvider. injectMembers takes one instance from each provider, in that order, and assigns
 * it through the static inject methods. Those methods write to the fields directly, which works
 * because the injector shares the activity's package and the fields are package-private or
 * protected.
 */
package com.veltavo.fusionr.kids.prototype.dagger;

import com.veltavo.fusionr.kids.prototype.sounds.ISoundProvider;
import com.veltavo.fusionr.kids.prototype.utils.Prompter;
import com.veltavo.fusionr.kids.prototype.utils.dialog.CallbackRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector
    implements MembersInjector<BaseActivity> {
  /**
   * The three providers are kept and read again on each injectMembers call.
   */
  private final Provider<CallbackRouter> callbacksProvider;
  private final Provider<Prompter> prompterProvider;
  private final Provider<ISoundProvider> soundProvider;

  public BaseActivity_MembersInjector(
      Provider<CallbackRouter> callbacksProvider,
      Provider<Prompter> prompterProvider,
      Provider<ISoundProvider> soundProvider) {
    this.callbacksProvider = callbacksProvider;
    this.prompterProvider = prompterProvider;
    this.soundProvider = soundProvider;
  }

  /**
   * Static construction helper taking the three providers in field order.
   */
  public static MembersInjector<BaseActivity> create(
      Provider<CallbackRouter> callbacksProvider,
      Provider<Prompter> prompterProvider,
      Provider<ISoundProvider> soundProvider) {
    return new BaseActivity_MembersInjector(
        callbacksProvider, prompterProvider, soundProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Each get() runs at injection time, so a scoped provider can return the same object it
    // returned for an earlier activity.
    injectCallbacks(instance, callbacksProvider.get());
    injectPrompter(instance, prompterProvider.get());
    injectSoundProvider(instance, soundProvider.get());
  }

  public static void injectCallbacks(BaseActivity instance,
      CallbackRouter callbacks) {
    // A direct field write, which works only because callbacks is package-private in this package.
    instance.callbacks = callbacks;
  }

  public static void injectPrompter(BaseActivity instance, Prompter prompter) {
    instance.prompter = prompter;
  }

  public static void injectSoundProvider(BaseActivity instance,
      ISoundProvider soundProvider) {
    instance.soundProvider = soundProvider;
  }
}
