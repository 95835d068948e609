/*
 * Fills a SearchActivity's injected fields from five providers. The three BaseActivity fields
 * (callbacks, prompter, sound provider) go through BaseActivity_MembersInjector, then the
 * activity's own viewModel and resultsAdapter are set. Each injectMembers call asks every provider
 * for a value, so whether instances are shared depends on how those providers were built.
 */
package com.veltavo.fusionr.kids.prototype.search;

import com.veltavo.fusionr.kids.prototype.dagger.BaseActivity_MembersInjector;
import com.veltavo.fusionr.kids.prototype.sounds.ISoundProvider;
import com.veltavo.fusionr.kids.prototype.utils.Prompter;
import com.veltavo.fusionr.kids.prototype.utils.dialog.CallbackRouter;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.CarouselItemAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<CallbackRouter> callbacksProvider;

  private final Provider<Prompter> prompterProvider;

  private final Provider<ISoundProvider> soundProvider;

  private final Provider<SearchViewModel> viewModelProvider;

  private final Provider<CarouselItemAdapter> resultsAdapterProvider;

  public SearchActivity_MembersInjector(
      Provider<CallbackRouter> callbacksProvider,
      Provider<Prompter> prompterProvider,
      Provider<ISoundProvider> soundProvider,
      Provider<SearchViewModel> viewModelProvider,
      Provider<CarouselItemAdapter> resultsAdapterProvider) {
    this.callbacksProvider = callbacksProvider;
    this.prompterProvider = prompterProvider;
    this.soundProvider = soundProvider;
    this.viewModelProvider = viewModelProvider;
    this.resultsAdapterProvider = resultsAdapterProvider;
  }

  /**
   * Wraps the constructor and keeps the provider order unchanged.
   */
  public static MembersInjector<SearchActivity> create(
      Provider<CallbackRouter> callbacksProvider,
      Provider<Prompter> prompterProvider,
      Provider<ISoundProvider> soundProvider,
      Provider<SearchViewModel> viewModelProvider,
      Provider<CarouselItemAdapter> resultsAdapterProvider) {
    return new SearchActivity_MembersInjector(
        callbacksProvider, prompterProvider, soundProvider, viewModelProvider, resultsAdapterProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // Base-class fields are set first, in the same order as the constructor parameters, before the
    // activity's own fields.
    BaseActivity_MembersInjector.injectCallbacks(instance, callbacksProvider.get());
    BaseActivity_MembersInjector.injectPrompter(instance, prompterProvider.get());
    BaseActivity_MembersInjector.injectSoundProvider(instance, soundProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectResultsAdapter(instance, resultsAdapterProvider.get());
  }

  /**
   * These static setters assign the activity fields directly, which works because viewModel and
   * resultsAdapter are package-private in the same package.
   */
  public static void injectViewModel(SearchActivity instance, SearchViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectResultsAdapter(SearchActivity instance, CarouselItemAdapter resultsAdapter) {
    instance.resultsAdapter = resultsAdapter;
  }
}
