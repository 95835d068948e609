/*
 * Gives the graph the FragmentActivity from ActivityModule: get() calls the module's provider
 * method and rejects a null result with an error message.
 */
package com.veltavo.fusionr.kids.prototype.dagger;

import android.support.v4.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideFragmentActivityFactory implements Factory<FragmentActivity> {
  private final ActivityModule module;

  public ActivityModule_ProvideFragmentActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public FragmentActivity get() {
    // Fails with the given message if the module returns null, because this binding is not marked
    // Nullable.
    return Preconditions.checkNotNull(
        module.provideFragmentActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static construction helper that wraps the given module.
   */
  public static Factory<FragmentActivity> create(ActivityModule module) {
    return new ActivityModule_ProvideFragmentActivityFactory(module);
  }
}
