/*
 * Fills an AvatarsActivity's injected fields from six providers. injectMembers first sets the
 * three base-activity fields (callback router, prompter, sound provider) through
 * BaseActivity_MembersInjector, then the view model, adapter and bottom bar. Each provider's get
 * is called once per injectMembers call. The static inject methods assign single fields and can be
 * used on their own.
 */
package com.veltavo.fusionr.kids.prototype.profile.avatar;

import com.veltavo.fusionr.kids.prototype.dagger.BaseActivity_MembersInjector;
import com.veltavo.fusionr.kids.prototype.sounds.ISoundProvider;
import com.veltavo.fusionr.kids.prototype.ui.parent.BottomBarView;
import com.veltavo.fusionr.kids.prototype.utils.Prompter;
import com.veltavo.fusionr.kids.prototype.utils.dialog.CallbackRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AvatarsActivity_MembersInjector implements MembersInjector<AvatarsActivity> {
  private final Provider<CallbackRouter> callbacksProvider;
  private final Provider<Prompter> prompterProvider;
  private final Provider<ISoundProvider> soundProvider;
  private final Provider<AvatarsViewModel> viewModelProvider;
  private final Provider<AvatarsAdapter> adapterProvider;
  private final Provider<BottomBarView> bottomBarProvider;

  /**
   * Only stores the providers; no value is fetched until injectMembers runs.
   */
  public AvatarsActivity_MembersInjector(Provider<CallbackRouter> callbacksProvider, Provider<Prompter> prompterProvider, Provider<ISoundProvider> soundProvider, Provider<AvatarsViewModel> viewModelProvider, Provider<AvatarsAdapter> adapterProvider, Provider<BottomBarView> bottomBarProvider) {
    this.callbacksProvider = callbacksProvider;
    this.prompterProvider = prompterProvider;
    this.soundProvider = soundProvider;
    this.viewModelProvider = viewModelProvider;
    this.adapterProvider = adapterProvider;
    this.bottomBarProvider = bottomBarProvider;
  }

  /**
   * Static equivalent of the constructor, taking the same six providers in the same order.
   */
  public static MembersInjector<AvatarsActivity> create(Provider<CallbackRouter> callbacksProvider, Provider<Prompter> prompterProvider, Provider<ISoundProvider> soundProvider, Provider<AvatarsViewModel> viewModelProvider, Provider<AvatarsAdapter> adapterProvider, Provider<BottomBarView> bottomBarProvider) {
    return new AvatarsActivity_MembersInjector(callbacksProvider, prompterProvider, soundProvider, viewModelProvider, adapterProvider, bottomBarProvider);
  }

  @Override
  public void injectMembers(AvatarsActivity instance) {
    // Base fields go first; the prompter set here is the error sink for every subscription in
    // AvatarsActivity.onCreate.
    BaseActivity_MembersInjector.injectCallbacks(instance, callbacksProvider.get());
    BaseActivity_MembersInjector.injectPrompter(instance, prompterProvider.get());
    BaseActivity_MembersInjector.injectSoundProvider(instance, soundProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectBottomBar(instance, bottomBarProvider.get());
  }

  /**
   * Takes Object and casts, so a value that is not an AvatarsViewModel fails here with
   * ClassCastException.
   */
  public static void injectViewModel(AvatarsActivity instance, Object viewModel) {
    instance.viewModel = (AvatarsViewModel) viewModel;
  }

  public static void injectAdapter(AvatarsActivity instance, AvatarsAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectBottomBar(AvatarsActivity instance, BottomBarView bottomBar) {
    instance.bottomBar = bottomBar;
  }
}
