/*
 * Dagger module that supplies one shared ComScoreStreamingTrackingService per component, created
 * with its no-argument constructor.
 */
package com.veltavo.fusionr.kids.prototype.tracking;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ComScoreModule {

    @Provides
    @Singleton
    public ComScoreStreamingTrackingService provideComScoreVideoTrackingService() {
        return new ComScoreStreamingTrackingService();
    }


}
