/*
 * Fills a VideoActivity's injected fields from six providers. injectMembers() takes one value from
 * each provider per call. It hands the first three to the BaseActivity injector's static methods
 * and the last three to this class's own static setters, which assign the activity's fields
 * directly. create() builds the injector from the providers in the constructor's parameter order.
 * The static setters also let other code set a single field without the whole injector.
 */
package com.veltavo.fusionr.kids.prototype.ui.video_player;

import android.graphics.Bitmap;

import com.veltavo.fusionr.kids.prototype.dagger.BaseActivity_MembersInjector;
import com.veltavo.fusionr.kids.prototype.glide.ImageViewTargetFactory;
import com.veltavo.fusionr.kids.prototype.login.LoginConfirmationViewModel;
import com.veltavo.fusionr.kids.prototype.sounds.ISoundProvider;
import com.veltavo.fusionr.kids.prototype.utils.Prompter;
import com.veltavo.fusionr.kids.prototype.utils.dialog.CallbackRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the BaseActivity fields first, then the activity's own fields in declaration order.
 */
public final class VideoActivity_MembersInjector implements MembersInjector<VideoActivity> {
  /**
   * The first three providers feed fields declared on BaseActivity; the other three feed
   * VideoActivity's own fields.
   */
  private final Provider<CallbackRouter> callbacksProvider;

  private final Provider<Prompter> prompterProvider;

  private final Provider<ISoundProvider> soundProvider;

  private final Provider<ImageViewTargetFactory<Bitmap>> targetFactoryProvider;

  private final Provider<LoginConfirmationViewModel> loginViewModelProvider;

  private final Provider<VideoPlayerViewModel> videoPlayerViewModelProvider;

  /**
   * Every parameter has a different type, so passing the providers in the wrong order fails to
   * compile rather than filling the wrong field.
   */
  public VideoActivity_MembersInjector(
      Provider<CallbackRouter> callbacksProvider,
      Provider<Prompter> prompterProvider,
      Provider<ISoundProvider> soundProvider,
      Provider<ImageViewTargetFactory<Bitmap>> targetFactoryProvider,
      Provider<LoginConfirmationViewModel> loginViewModelProvider,
      Provider<VideoPlayerViewModel> videoPlayerViewModelProvider) {
    this.callbacksProvider = callbacksProvider;
    this.prompterProvider = prompterProvider;
    this.soundProvider = soundProvider;
    this.targetFactoryProvider = targetFactoryProvider;
    this.loginViewModelProvider = loginViewModelProvider;
    this.videoPlayerViewModelProvider = videoPlayerViewModelProvider;
  }

  public static MembersInjector<VideoActivity> create(
      Provider<CallbackRouter> callbacksProvider,
      Provider<Prompter> prompterProvider,
      Provider<ISoundProvider> soundProvider,
      Provider<ImageViewTargetFactory<Bitmap>> targetFactoryProvider,
      Provider<LoginConfirmationViewModel> loginViewModelProvider,
      Provider<VideoPlayerViewModel> videoPlayerViewModelProvider) {
    return new VideoActivity_MembersInjector(
        callbacksProvider,
        prompterProvider,
        soundProvider,
        targetFactoryProvider,
        loginViewModelProvider,
        videoPlayerViewModelProvider);
  }

  /**
   * Every call asks each provider again. Two activities injected in turn may therefore share
   * instances or get separate ones, depending on each provider's scope.
   */
  @Override
  public void injectMembers(VideoActivity instance) {
    // Base fields go through BaseActivity's injector, so a change to how those fields are set is
    // made there, not here.
    BaseActivity_MembersInjector.injectCallbacks(instance, callbacksProvider.get());
    BaseActivity_MembersInjector.injectPrompter(instance, prompterProvider.get());
    BaseActivity_MembersInjector.injectSoundProvider(instance, soundProvider.get());
    injectTargetFactory(instance, targetFactoryProvider.get());
    injectLoginViewModel(instance, loginViewModelProvider.get());
    injectVideoPlayerViewModel(instance, videoPlayerViewModelProvider.get());
  }

  public static void injectTargetFactory(
      VideoActivity instance, ImageViewTargetFactory<Bitmap> targetFactory) {
    // A direct field write, so targetFactory must be visible to this package. No null check is
    // done, and whatever the provider returned is stored.
    instance.targetFactory = targetFactory;
  }

  public static void injectLoginViewModel(
      VideoActivity instance, LoginConfirmationViewModel loginViewModel) {
    instance.loginViewModel = loginViewModel;
  }

  public static void injectVideoPlayerViewModel(
      VideoActivity instance, VideoPlayerViewModel videoPlayerViewModel) {
    // Like the other setters, this overwrites any earlier value with no check. Calling
    // injectMembers() twice replaces the view model held by the activity.
    instance.videoPlayerViewModel = videoPlayerViewModel;
  }
}
