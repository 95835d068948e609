/*
 * Fills an EditProfilesActivity's dependency fields from seven providers. The constructor and the
 * static create method only store the providers. Nothing is fetched until injectMembers runs. At
 * that point each provider's get() is called once per call, and the result is assigned to a field.
 * The three base-activity values are passed to BaseActivity_MembersInjector's static helpers. The
 * activity's own four fields are set through the static setters below, which other code can also
 * call directly for a single field.
 */
package com.veltavo.fusionr.kids.prototype.profile.list;

import com.veltavo.fusionr.kids.prototype.dagger.BaseActivity_MembersInjector;
import com.veltavo.fusionr.kids.prototype.login.LoginConfirmationViewModel;
import com.veltavo.fusionr.kids.prototype.sounds.ISoundProvider;
import com.veltavo.fusionr.kids.prototype.ui.parent.BottomBarView;
import com.veltavo.fusionr.kids.prototype.utils.Prompter;
import com.veltavo.fusionr.kids.prototype.utils.dialog.CallbackRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditProfilesActivity_MembersInjector
    implements MembersInjector<EditProfilesActivity> {
  /**
   * Providers are stored rather than their values, so each injectMembers call asks them again and
   * gets whatever their scoping yields.
   */
  private final Provider<CallbackRouter> callbacksProvider;

  private final Provider<Prompter> prompterProvider;

  private final Provider<ISoundProvider> soundProvider;

  private final Provider<LoginConfirmationViewModel> loginViewModelProvider;

  private final Provider<EditProfilesViewModel> viewModelProvider;

  private final Provider<ProfilesAdapter> adapterProvider;

  private final Provider<BottomBarView> bottomBarProvider;

  public EditProfilesActivity_MembersInjector(
      Provider<CallbackRouter> callbacksProvider,
      Provider<Prompter> prompterProvider,
      Provider<ISoundProvider> soundProvider,
      Provider<LoginConfirmationViewModel> loginViewModelProvider,
      Provider<EditProfilesViewModel> viewModelProvider,
      Provider<ProfilesAdapter> adapterProvider,
      Provider<BottomBarView> bottomBarProvider) {
    this.callbacksProvider = callbacksProvider;
    this.prompterProvider = prompterProvider;
    this.soundProvider = soundProvider;
    this.loginViewModelProvider = loginViewModelProvider;
    this.viewModelProvider = viewModelProvider;
    this.adapterProvider = adapterProvider;
    this.bottomBarProvider = bottomBarProvider;
  }

  public static MembersInjector<EditProfilesActivity> create(
      Provider<CallbackRouter> callbacksProvider,
      Provider<Prompter> prompterProvider,
      Provider<ISoundProvider> soundProvider,
      Provider<LoginConfirmationViewModel> loginViewModelProvider,
      Provider<EditProfilesViewModel> viewModelProvider,
      Provider<ProfilesAdapter> adapterProvider,
      Provider<BottomBarView> bottomBarProvider) {
    return new EditProfilesActivity_MembersInjector(callbacksProvider, prompterProvider, soundProvider, loginViewModelProvider, viewModelProvider, adapterProvider, bottomBarProvider);
  }

  @Override
  public void injectMembers(EditProfilesActivity instance) {
    // The first three values go through the base injector's helpers, because those fields belong
    // to the base activity rather than being written here.
    BaseActivity_MembersInjector.injectCallbacks(instance, callbacksProvider.get());
    BaseActivity_MembersInjector.injectPrompter(instance, prompterProvider.get());
    BaseActivity_MembersInjector.injectSoundProvider(instance, soundProvider.get());
    // The activity's own fields are set after the base ones, each through the matching static
    // setter below.
    injectLoginViewModel(instance, loginViewModelProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectBottomBar(instance, bottomBarProvider.get());
  }

  /**
   * A plain field write: whatever is passed, null included, is stored unchanged.
   */
  public static void injectLoginViewModel(EditProfilesActivity instance, LoginConfirmationViewModel loginViewModel) {
    instance.loginViewModel = loginViewModel;
  }

  /**
   * The parameter is typed Object and cast here, so passing anything other than an
   * EditProfilesViewModel fails with ClassCastException at this line; null passes the cast and is
   * stored.
   */
  public static void injectViewModel(EditProfilesActivity instance, Object viewModel) {
    instance.viewModel = (EditProfilesViewModel) viewModel;
  }

  /**
   * Same cast rule as injectViewModel: a non-ProfilesAdapter argument throws ClassCastException,
   * and null is stored as is.
   */
  public static void injectAdapter(EditProfilesActivity instance, Object adapter) {
    instance.adapter = (ProfilesAdapter) adapter;
  }

  public static void injectBottomBar(EditProfilesActivity instance, BottomBarView bottomBar) {
    instance.bottomBar = bottomBar;
  }
}
