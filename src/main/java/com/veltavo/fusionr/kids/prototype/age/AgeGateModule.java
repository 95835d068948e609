/*
 * Supplies the age gate's view model, with the activity acting as its AgeGateView.
 */
package com.veltavo.fusionr.kids.prototype.age;

import com.veltavo.fusionr.kids.prototype.dagger.ActivityModule;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;

import dagger.Module;
import dagger.Provides;

import java.util.Calendar;

@Module
public class AgeGateModule extends ActivityModule {

    private final AgeGateView view;

    public AgeGateModule(AgeGateActivity activity) {
        super(activity);
        view = activity;
    }

    /**
     * This method is unscoped, so each request builds a new view model, stamped with the time at
     * which it was provided.
     */
    @Provides
    AgeGateViewModel provideViewModel(final TrackingService trackingService) {
        return new AgeGateViewModel(trackingService, Calendar.getInstance().getTime(), view);
    }
}
