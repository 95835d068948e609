/*
 * Dagger module that supplies one FabricTrackingService per component, wired to the Answers
 * instance returned by Answers.getInstance().
 */
package com.veltavo.fusionr.kids.prototype.tracking;

import com.crashlytics.android.answers.Answers;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class FabricModule {

    @Provides
    @Singleton
    public FabricTrackingService provideFabricTrackingService() {
        return new FabricTrackingService(Answers.getInstance());
    }


}
