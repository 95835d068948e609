/*
 * Adapts NetworkModule.provideAndroidUiScheduler to a Provider. get calls the module and rejects a
 * null scheduler with a NullPointerException.
 */
package com.veltavo.networkmanager.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class NetworkModule_ProvideAndroidUiSchedulerFactory
    implements Factory<Scheduler> {
  private final NetworkModule module;

  public NetworkModule_ProvideAndroidUiSchedulerFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    // The module returns AndroidSchedulers.mainThread() unless getUIScheduler is overridden.
    return Preconditions.checkNotNull(
        module.provideAndroidUiScheduler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Scheduler> create(NetworkModule module) {
    return new NetworkModule_ProvideAndroidUiSchedulerFactory(module);
  }

  /** Proxies {@link NetworkModule#provideAndroidUiScheduler()}. */
  public static Scheduler proxyProvideAndroidUiScheduler(NetworkModule instance) {
    // Unlike get, this calls the module directly without the null check.
    return instance.provideAndroidUiScheduler();
  }
}
