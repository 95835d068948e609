/*
 * Activity-scoped Dagger subcomponent, built with PromoModule, that fills PromoActivity's injected
 * fields.
 */
package com.veltavo.fusionr.kids.prototype.promo;

import com.veltavo.fusionr.kids.prototype.dagger.ActivityComponent;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityScope;

import dagger.Subcomponent;

@Subcomponent(modules = PromoModule.class)
@ActivityScope
public interface PromoComponent extends ActivityComponent {
    void inject(PromoActivity promoActivity);
}
