/*
 * Activity-scoped Dagger subcomponent that takes its bindings from AgeGateModule and fills an
 * AgeGateActivity's injected fields through inject.
 */
package com.veltavo.fusionr.kids.prototype.age;

import com.veltavo.fusionr.kids.prototype.dagger.ActivityComponent;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = {
        AgeGateModule.class
})
public interface AgeGateComponent extends ActivityComponent {

    void inject(AgeGateActivity activity);
}
