/*
 * Module for this screen that passes the activity to the base ActivityModule constructor.
 */
package com.veltavo.fusionr.kids.prototype.profile.switchs;

import com.veltavo.fusionr.kids.prototype.dagger.ActivityModule;

import dagger.Module;

@Module public class SwitchProfilesModule extends ActivityModule
{
    public SwitchProfilesModule(SwitchProfilesActivity activity)
    {
        super(activity);
    }
}
