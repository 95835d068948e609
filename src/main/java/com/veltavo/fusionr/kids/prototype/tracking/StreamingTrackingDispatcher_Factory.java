/*
 * Dagger Factory that builds a new StreamingTrackingDispatcher on each get() call, resolving the
 * ComScore provider at that moment and passing it as the single delegate. create() only stores the
 * provider.
 */
package com.veltavo.fusionr.kids.prototype.tracking;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StreamingTrackingDispatcher_Factory implements Factory<StreamingTrackingDispatcher> {
  private final Provider<ComScoreStreamingTrackingService> comScoreProvider;

  public StreamingTrackingDispatcher_Factory(Provider<ComScoreStreamingTrackingService> comScoreProvider) {
    this.comScoreProvider = comScoreProvider;
  }

  @Override
  public StreamingTrackingDispatcher get() {
    return new StreamingTrackingDispatcher(comScoreProvider.get());
  }

  public static Factory<StreamingTrackingDispatcher> create(Provider<ComScoreStreamingTrackingService> comScoreProvider) {
    return new StreamingTrackingDispatcher_Factory(comScoreProvider);
  }
}
