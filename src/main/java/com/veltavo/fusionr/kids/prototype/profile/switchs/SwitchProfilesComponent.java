/*
 * Activity-scoped subcomponent built from SwitchProfilesModule; its inject method fills a
 * SwitchProfilesActivity's injected fields.
 */
package com.veltavo.fusionr.kids.prototype.profile.switchs;

import com.veltavo.fusionr.kids.prototype.dagger.ActivityComponent;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityScope;

import dagger.Subcomponent;

@Subcomponent(modules = SwitchProfilesModule.class) @ActivityScope
public interface SwitchProfilesComponent extends ActivityComponent
{
    void inject(SwitchProfilesActivity activity);
}
