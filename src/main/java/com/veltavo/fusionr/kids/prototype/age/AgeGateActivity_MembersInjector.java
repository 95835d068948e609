/*
 * Fills an AgeGateActivity's injected fields from five providers. The three fields declared on
 * BaseActivity are set through that class's injector helpers, and then the view model and bottom
 * bar are set directly. Each provider is asked for a value once per injectMembers call. The static
 * inject methods write package-visible fields, which is why this class sits in the same package as
 * the activity.
 */
package com.veltavo.fusionr.kids.prototype.age;

import com.veltavo.fusionr.kids.prototype.dagger.BaseActivity_MembersInjector;
import com.veltavo.fusionr.kids.prototype.sounds.ISoundProvider;
import com.veltavo.fusionr.kids.prototype.ui.parent.BottomBarView;
import com.veltavo.fusionr.kids.prototype.utils.Prompter;
import com.veltavo.fusionr.kids.prototype.utils.dialog.CallbackRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AgeGateActivity_MembersInjector implements MembersInjector<AgeGateActivity> {
  private final Provider<CallbackRouter> callbacksProvider;
  private final Provider<Prompter> prompterProvider;
  private final Provider<ISoundProvider> soundProvider;
  private final Provider<AgeGateViewModel> viewModelProvider;
  private final Provider<BottomBarView> bottomBarProvider;

  public AgeGateActivity_MembersInjector(
      Provider<CallbackRouter> callbacksProvider,
      Provider<Prompter> prompterProvider,
      Provider<ISoundProvider> soundProvider,
      Provider<AgeGateViewModel> viewModelProvider,
      Provider<BottomBarView> bottomBarProvider) {
    this.callbacksProvider = callbacksProvider;
    this.prompterProvider = prompterProvider;
    this.soundProvider = soundProvider;
    this.viewModelProvider = viewModelProvider;
    this.bottomBarProvider = bottomBarProvider;
  }

  /**
   * Static factory that does the same as the constructor, taking the same providers in the same
   * order.
   */
  public static MembersInjector<AgeGateActivity> create(
      Provider<CallbackRouter> callbacksProvider,
      Provider<Prompter> prompterProvider,
      Provider<ISoundProvider> soundProvider,
      Provider<AgeGateViewModel> viewModelProvider,
      Provider<BottomBarView> bottomBarProvider) {
    return new AgeGateActivity_MembersInjector(
        callbacksProvider,
        prompterProvider,
        soundProvider,
        viewModelProvider,
        bottomBarProvider);
  }

  @Override
  public void injectMembers(AgeGateActivity instance) {
    // Base-class fields are set before the subclass's own fields.
    BaseActivity_MembersInjector.injectCallbacks(instance, callbacksProvider.get());
    BaseActivity_MembersInjector.injectPrompter(instance, prompterProvider.get());
    BaseActivity_MembersInjector.injectSoundProvider(instance, soundProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectBottomBar(instance, bottomBarProvider.get());
  }

  /**
   * Takes an Object and casts it, so passing anything other than an AgeGateViewModel fails with a
   * ClassCastException at the assignment.
   */
  public static void injectViewModel(AgeGateActivity instance, Object viewModel) {
    instance.viewModel = (AgeGateViewModel) viewModel;
  }

  public static void injectBottomBar(AgeGateActivity instance, BottomBarView bottomBar) {
    instance.bottomBar = bottomBar;
  }
}
