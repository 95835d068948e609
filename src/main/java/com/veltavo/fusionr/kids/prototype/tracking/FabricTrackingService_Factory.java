/*
 * Dagger factory that builds a new FabricTrackingService on each get() call, taking the Answers
 * instance from the provider.
 */
package com.veltavo.fusionr.kids.prototype.tracking;

import com.crashlytics.android.answers.Answers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FabricTrackingService_Factory implements Factory<FabricTrackingService> {
  private final Provider<Answers> answersProvider;

  public FabricTrackingService_Factory(Provider<Answers> answersProvider) {  
    this.answersProvider = answersProvider;
  }

  @Override
  public FabricTrackingService get() {  
    // The provider is resolved inside get(), so the Answers dependency is fetched on each call
    // rather than once when the factory is created.
    return new FabricTrackingService(answersProvider.get());
  }

  public static Factory<FabricTrackingService> create(Provider<Answers> answersProvider) {    
    return new FabricTrackingService_Factory(answersProvider);
  }
}
