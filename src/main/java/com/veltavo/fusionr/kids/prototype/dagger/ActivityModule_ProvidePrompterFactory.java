/*
 * Gives the graph the Prompter from ActivityModule.providePrompter, and get() rejects a null
 * result.
 */
package com.veltavo.fusionr.kids.prototype.dagger;

import com.veltavo.fusionr.kids.prototype.utils.Prompter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidePrompterFactory implements Factory<Prompter> {
  private final ActivityModule module;

  public ActivityModule_ProvidePrompterFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Prompter get() {
    // A null Prompter from the module fails here with the given message.
    return Preconditions.checkNotNull(
        module.providePrompter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Prompter> create(ActivityModule module) {
    return new ActivityModule_ProvidePrompterFactory(module);
  }
}
