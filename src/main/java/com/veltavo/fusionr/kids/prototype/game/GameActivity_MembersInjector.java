/*
 * Fills the injected fields of a GameActivity from four Providers. The three BaseActivity fields
 * (callback router, prompter and sound provider) are set through BaseActivity_MembersInjector, and
 * gameViewModel is set last. Each injectMembers call asks every Provider with get(), so whether
 * instances are shared between activities depends on each provider's scope.
 * GameActivity.satisfyDependencies reaches this through the GameComponent created in
 * createActivityComponent. The static injectGameViewModel writes the package-private field
 * directly, which is why this class sits in the same package as the activity.
 */
package com.veltavo.fusionr.kids.prototype.game;

import com.veltavo.fusionr.kids.prototype.dagger.BaseActivity_MembersInjector;
import com.veltavo.fusionr.kids.prototype.sounds.ISoundProvider;
import com.veltavo.fusionr.kids.prototype.utils.Prompter;
import com.veltavo.fusionr.kids.prototype.utils.dialog.CallbackRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameActivity_MembersInjector
    implements MembersInjector<GameActivity> {
  private final Provider<CallbackRouter> callbacksProvider;

  private final Provider<Prompter> prompterProvider;

  private final Provider<ISoundProvider> soundProvider;

  private final Provider<GameViewModel> gameViewModelProvider;

  public GameActivity_MembersInjector(
      Provider<CallbackRouter> callbacksProvider,
      Provider<Prompter> prompterProvider,
      Provider<ISoundProvider> soundProvider,
      Provider<GameViewModel> gameViewModelProvider) {
    this.callbacksProvider = callbacksProvider;
    this.prompterProvider = prompterProvider;
    this.soundProvider = soundProvider;
    this.gameViewModelProvider = gameViewModelProvider;
  }

  public static MembersInjector<GameActivity> create(
      Provider<CallbackRouter> callbacksProvider,
      Provider<Prompter> prompterProvider,
      Provider<ISoundProvider> soundProvider,
      Provider<GameViewModel> gameViewModelProvider) {
    return new GameActivity_MembersInjector(
        callbacksProvider, prompterProvider, soundProvider, gameViewModelProvider);
  }

  @Override
  public void injectMembers(GameActivity instance) {
    // Base class fields go first, matching the declaration order of the providers.
    BaseActivity_MembersInjector.injectCallbacks(instance, callbacksProvider.get());
    BaseActivity_MembersInjector.injectPrompter(instance, prompterProvider.get());
    BaseActivity_MembersInjector.injectSoundProvider(instance, soundProvider.get());
    injectGameViewModel(instance, gameViewModelProvider.get());
  }

  public static void injectGameViewModel(
      GameActivity instance, GameViewModel gameViewModel) {
    // Direct field write; it needs gameViewModel to stay package-visible and non-private.
    instance.gameViewModel = gameViewModel;
  }
}
