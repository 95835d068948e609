/*
 * Dagger factory for the unqualified Scheduler binding. On each call, get() asks the module for
 * the computation scheduler and throws NullPointerException if the module returns null. The class
 * itself keeps no instance between calls. The static proxy calls the module method directly,
 * without the check.
 */
package com.veltavo.fusionr.kids.prototype.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Scheduler;

public final class ApplicationModule_ProvideComputationSchedulerFactory
    implements Factory<Scheduler> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideComputationSchedulerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return Preconditions.checkNotNull(
        module.provideComputationScheduler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Scheduler> create(ApplicationModule module) {
    return new ApplicationModule_ProvideComputationSchedulerFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideComputationScheduler()}. */
  public static Scheduler proxyProvideComputationScheduler(ApplicationModule instance) {
    return instance.provideComputationScheduler();
  }
}
