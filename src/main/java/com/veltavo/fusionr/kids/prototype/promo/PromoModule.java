/*
 * Dagger module that supplies PromoViewModel to PromoComponent. The activity passed in serves both
 * as ActivityModule's activity and as the PromoView the view model drives.
 */
package com.veltavo.fusionr.kids.prototype.promo;

import com.veltavo.fusionr.kids.prototype.dagger.ActivityModule;
import com.veltavo.fusionr.kids.prototype.services.ConfigurationService;

import dagger.Module;
import dagger.Provides;

@Module
public class PromoModule extends ActivityModule {
    private PromoView view;

    public PromoModule(PromoActivity activity) {
        super(activity);
        this.view = activity;
    }

    @Provides
    public PromoViewModel providePromoViewModel(ConfigurationService configurationService) {
        // Builds a new view model on each call, bound to this module's activity.
        return new PromoViewModel(view, configurationService);
    }

}
