/*
 * Fills the injected members of an OnBoardActivity from five providers. The base-class members
 * (callback router, prompter and sound provider) are set through BaseActivity_MembersInjector. The
 * view model and bottom bar are then written straight into the activity's package-visible fields.
 * Each provider is queried once for each injectMembers call.
 */
package com.veltavo.fusionr.kids.prototype.onboard;

import com.veltavo.fusionr.kids.prototype.dagger.BaseActivity_MembersInjector;
import com.veltavo.fusionr.kids.prototype.sounds.ISoundProvider;
import com.veltavo.fusionr.kids.prototype.ui.parent.BottomBarView;
import com.veltavo.fusionr.kids.prototype.utils.Prompter;
import com.veltavo.fusionr.kids.prototype.utils.dialog.CallbackRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardActivity_MembersInjector implements MembersInjector<OnBoardActivity> {
  private final Provider<CallbackRouter> callbacksProvider;

  private final Provider<Prompter> prompterProvider;

  private final Provider<ISoundProvider> soundProvider;

  private final Provider<OnBoardViewModel> viewModelProvider;

  private final Provider<BottomBarView> bottomBarProvider;

  public OnBoardActivity_MembersInjector(
      Provider<CallbackRouter> callbacksProvider,
      Provider<Prompter> prompterProvider,
      Provider<ISoundProvider> soundProvider,
      Provider<OnBoardViewModel> viewModelProvider,
      Provider<BottomBarView> bottomBarProvider) {
    this.callbacksProvider = callbacksProvider;
    this.prompterProvider = prompterProvider;
    this.soundProvider = soundProvider;
    this.viewModelProvider = viewModelProvider;
    this.bottomBarProvider = bottomBarProvider;
  }

  /**
   * Same as calling the constructor. The providers are stored as given, with no null checks.
   */
  public static MembersInjector<OnBoardActivity> create(
      Provider<CallbackRouter> callbacksProvider,
      Provider<Prompter> prompterProvider,
      Provider<ISoundProvider> soundProvider,
      Provider<OnBoardViewModel> viewModelProvider,
      Provider<BottomBarView> bottomBarProvider) {
    return new OnBoardActivity_MembersInjector(
        callbacksProvider, prompterProvider, soundProvider, viewModelProvider, bottomBarProvider);
  }

  /**
   * Base-class members are set before this class's own. The provider values are fetched at this
   * call, not when the injector is built.
   */
  @Override
  public void injectMembers(OnBoardActivity instance) {
    BaseActivity_MembersInjector.injectCallbacks(instance, callbacksProvider.get());
    BaseActivity_MembersInjector.injectPrompter(instance, prompterProvider.get());
    BaseActivity_MembersInjector.injectSoundProvider(instance, soundProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectBottomBar(instance, bottomBarProvider.get());
  }

  /**
   * The parameter is typed Object and cast, so any value that is not an OnBoardViewModel fails
   * here with ClassCastException.
   */
  public static void injectViewModel(OnBoardActivity instance, Object viewModel) {
    instance.viewModel = (OnBoardViewModel) viewModel;
  }

  public static void injectBottomBar(OnBoardActivity instance, BottomBarView bottomBar) {
    instance.bottomBar = bottomBar;
  }
}
