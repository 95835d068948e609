/*
 * Stateless Dagger factory for the @Inject constructor; create() returns one shared factory
 * instance, while each get() makes a new service.
 */
package com.veltavo.fusionr.kids.prototype.tracking;

import dagger.internal.Factory;

public final class ComScoreStreamingTrackingService_Factory implements Factory<ComScoreStreamingTrackingService> {
  private static final ComScoreStreamingTrackingService_Factory INSTANCE = new ComScoreStreamingTrackingService_Factory();

  @Override
  public ComScoreStreamingTrackingService get() {  
    return new ComScoreStreamingTrackingService();
  }

  public static Factory<ComScoreStreamingTrackingService> create() {
    return INSTANCE;
  }
}
