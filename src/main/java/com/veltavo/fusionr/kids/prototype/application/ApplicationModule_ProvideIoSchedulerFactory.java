/*
 * Dagger factory for the "IO" scheduler. Each get() calls provideIoScheduler, which starts a new
 * single-thread executor, so calling this class alone repeatedly creates a thread each time. It
 * throws NullPointerException if the module returns null.
 */
package com.veltavo.fusionr.kids.prototype.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Scheduler;

public final class ApplicationModule_ProvideIoSchedulerFactory implements Factory<Scheduler> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideIoSchedulerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return Preconditions.checkNotNull(
        module.provideIoScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Scheduler> create(ApplicationModule module) {
    return new ApplicationModule_ProvideIoSchedulerFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideIoScheduler()}. */
  public static Scheduler proxyProvideIoScheduler(ApplicationModule instance) {
    return instance.provideIoScheduler();
  }
}
