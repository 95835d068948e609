/*
 * Dagger factory that obtains the streaming tracking service from a ComScoreModule instance and
 * rejects a null result with a NullPointerException carrying the given message.
 */
package com.veltavo.fusionr.kids.prototype.tracking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComScoreModule_ProvideComScoreVideoTrackingServiceFactory implements Factory<ComScoreStreamingTrackingService> {
  private final ComScoreModule module;

  public ComScoreModule_ProvideComScoreVideoTrackingServiceFactory(ComScoreModule module) {
    this.module = module;
  }

  @Override
  public ComScoreStreamingTrackingService get() {
    // Each get() calls the module method again; nothing is cached in this class.
    return Preconditions.checkNotNull(module.provideComScoreVideoTrackingService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ComScoreStreamingTrackingService> create(ComScoreModule module) {
    return new ComScoreModule_ProvideComScoreVideoTrackingServiceFactory(module);
  }
}
