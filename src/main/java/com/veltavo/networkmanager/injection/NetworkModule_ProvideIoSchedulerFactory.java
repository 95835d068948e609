/*
 * Adapts NetworkModule.provideIoScheduler to a Provider, rejecting a null scheduler on get.
 */
package com.veltavo.networkmanager.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class NetworkModule_ProvideIoSchedulerFactory implements Factory<Scheduler> {
  private final NetworkModule module;

  public NetworkModule_ProvideIoSchedulerFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    // The module returns Schedulers.io() unless getIOScheduler is overridden.
    return Preconditions.checkNotNull(
        module.provideIoScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Scheduler> create(NetworkModule module) {
    return new NetworkModule_ProvideIoSchedulerFactory(module);
  }

  /** Proxies {@link NetworkModule#provideIoScheduler()}. */
  public static Scheduler proxyProvideIoScheduler(NetworkModule instance) {
    // This skips the null check that get performs.
    return instance.provideIoScheduler();
  }
}
