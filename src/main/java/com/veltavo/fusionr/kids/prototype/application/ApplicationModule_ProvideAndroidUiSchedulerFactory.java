/*
 * Dagger factory for the "UI" scheduler binding. Every get() calls the module's
 * provideAndroidUiScheduler afresh and rejects a null result with a NullPointerException that
 * carries the message below. The static proxy calls the same method with no null check.
 */
package com.veltavo.fusionr.kids.prototype.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Scheduler;

public final class ApplicationModule_ProvideAndroidUiSchedulerFactory implements Factory<Scheduler> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAndroidUiSchedulerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return Preconditions.checkNotNull(
        module.provideAndroidUiScheduler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Scheduler> create(ApplicationModule module) {
    return new ApplicationModule_ProvideAndroidUiSchedulerFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideAndroidUiScheduler()}. */
  public static Scheduler proxyProvideAndroidUiScheduler(ApplicationModule instance) {
    return instance.provideAndroidUiScheduler();
  }
}
