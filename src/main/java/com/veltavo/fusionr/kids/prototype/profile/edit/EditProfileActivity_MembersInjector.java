/*
 * Fills EditProfileActivity's injected fields from dagger providers. The three fields declared on
 * BaseActivity go through that class's injector, and the four declared on the activity go through
 * the static methods here. Each injectMembers call asks every provider once, so whether instances
 * are shared depends on the providers.
 */
package com.veltavo.fusionr.kids.prototype.profile.edit;

import com.veltavo.fusionr.kids.prototype.dagger.BaseActivity_MembersInjector;
import com.veltavo.fusionr.kids.prototype.sounds.ISoundProvider;
import com.veltavo.fusionr.kids.prototype.ui.parent.BottomBarView;
import com.veltavo.fusionr.kids.prototype.utils.Prompter;
import com.veltavo.fusionr.kids.prototype.utils.dialog.CallbackRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditProfileActivity_MembersInjector implements MembersInjector<EditProfileActivity> {
  private final Provider<CallbackRouter> callbacksProvider;

  private final Provider<Prompter> prompterProvider;

  private final Provider<ISoundProvider> soundProvider;

  private final Provider<EditProfileViewModel> viewModelProvider;

  private final Provider<BottomBarView> bottomBarProvider;

  private final Provider<NameInputFilter> nameFilterProvider;

  private final Provider<AgeConverter> ageConverterProvider;

  /**
   * Stores the providers without calling them; nothing is resolved until injectMembers runs.
   */
  public EditProfileActivity_MembersInjector(
      Provider<CallbackRouter> callbacksProvider,
      Provider<Prompter> prompterProvider,
      Provider<ISoundProvider> soundProvider,
      Provider<EditProfileViewModel> viewModelProvider,
      Provider<BottomBarView> bottomBarProvider,
      Provider<NameInputFilter> nameFilterProvider,
      Provider<AgeConverter> ageConverterProvider) {
    this.callbacksProvider = callbacksProvider;
    this.prompterProvider = prompterProvider;
    this.soundProvider = soundProvider;
    this.viewModelProvider = viewModelProvider;
    this.bottomBarProvider = bottomBarProvider;
    this.nameFilterProvider = nameFilterProvider;
    this.ageConverterProvider = ageConverterProvider;
  }

  /**
   * Does the same as the constructor and returns the result as the dagger MembersInjector
   * interface.
   */
  public static MembersInjector<EditProfileActivity> create(
      Provider<CallbackRouter> callbacksProvider,
      Provider<Prompter> prompterProvider,
      Provider<ISoundProvider> soundProvider,
      Provider<EditProfileViewModel> viewModelProvider,
      Provider<BottomBarView> bottomBarProvider,
      Provider<NameInputFilter> nameFilterProvider,
      Provider<AgeConverter> ageConverterProvider) {
    return new EditProfileActivity_MembersInjector(
        callbacksProvider,
        prompterProvider,
        soundProvider,
        viewModelProvider,
        bottomBarProvider,
        nameFilterProvider,
        ageConverterProvider);
  }

  @Override
  public void injectMembers(EditProfileActivity instance) {
    // Base-class fields are set first and then the activity's own fields, in the order the
    // providers were given.
    BaseActivity_MembersInjector.injectCallbacks(instance, callbacksProvider.get());
    BaseActivity_MembersInjector.injectPrompter(instance, prompterProvider.get());
    BaseActivity_MembersInjector.injectSoundProvider(instance, soundProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectBottomBar(instance, bottomBarProvider.get());
    injectNameFilter(instance, nameFilterProvider.get());
    injectAgeConverter(instance, ageConverterProvider.get());
  }

  /**
   * Takes Object and casts it, so passing anything other than an EditProfileViewModel fails here
   * with ClassCastException rather than at compile time.
   */
  public static void injectViewModel(
      EditProfileActivity instance,
      Object viewModel) {
    instance.viewModel = (EditProfileViewModel) viewModel;
  }

  /**
   * The parameter is already typed, so no cast is needed.
   */
  public static void injectBottomBar(
      EditProfileActivity instance, BottomBarView bottomBar) {
    instance.bottomBar = bottomBar;
  }

  public static void injectNameFilter(
      EditProfileActivity instance,
      Object nameFilter) {
    // Same cast as injectViewModel; a value of the wrong type fails at this line.
    instance.nameFilter = (NameInputFilter) nameFilter;
  }

  public static void injectAgeConverter(
      EditProfileActivity instance,
      Object ageConverter) {
    // Same cast again; onCreate's ageListener and profileReady depend on this field.
    instance.ageConverter = (AgeConverter) ageConverter;
  }
}
