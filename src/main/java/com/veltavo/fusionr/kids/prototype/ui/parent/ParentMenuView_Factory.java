/*
 * Builds a ParentMenuView for dependency injection. The factory keeps one Provider for each
 * constructor argument, and on each get() it asks all three for a value and passes them in the
 * constructor's order. create() is the entry point used when the graph is wired, and
 * newParentMenuView() builds the view from values the caller already has.
 */
package com.veltavo.fusionr.kids.prototype.ui.parent;

import com.veltavo.fusionr.kids.prototype.fusion_r.services.SonicConfigurationService;
import com.veltavo.fusionr.kids.prototype.parent.ParentMenuViewModel;
import com.veltavo.fusionr.kids.prototype.utils.Prompter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParentMenuView_Factory implements Factory<ParentMenuView> {
  /**
   * The provider is kept rather than resolved, so each get() asks it again. Whether the same view
   * model comes back depends on how that provider is scoped.
   */
  private final Provider<ParentMenuViewModel> parentProvider;

  private final Provider<Prompter> prompterProvider;

  private final Provider<SonicConfigurationService> sonicConfigurationServiceProvider;

  public ParentMenuView_Factory(
      Provider<ParentMenuViewModel> parentProvider,
      Provider<Prompter> prompterProvider,
      Provider<SonicConfigurationService> sonicConfigurationServiceProvider) {
    this.parentProvider = parentProvider;
    this.prompterProvider = prompterProvider;
    this.sonicConfigurationServiceProvider = sonicConfigurationServiceProvider;
  }

  @Override
  public ParentMenuView get() {
    // Every call creates a new ParentMenuView; the factory never caches one.
    return new ParentMenuView(
        parentProvider.get(), prompterProvider.get(), sonicConfigurationServiceProvider.get());
  }

  public static Factory<ParentMenuView> create(
      Provider<ParentMenuViewModel> parentProvider,
      Provider<Prompter> prompterProvider,
      Provider<SonicConfigurationService> sonicConfigurationServiceProvider) {
    return new ParentMenuView_Factory(
        parentProvider, prompterProvider, sonicConfigurationServiceProvider);
  }

  /** Proxies {@link ParentMenuView#ParentMenuView(ParentMenuViewModel, Prompter, SonicConfigurationService)}. */
  public static ParentMenuView newParentMenuView(
      ParentMenuViewModel parent,
      Prompter prompter,
      SonicConfigurationService sonicConfigurationService) {
    // Bypasses the providers entirely, so the caller chooses every instance.
    return new ParentMenuView(parent, prompter, sonicConfigurationService);
  }
}
