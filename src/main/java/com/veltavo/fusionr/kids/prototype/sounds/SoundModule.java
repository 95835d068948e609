/*
 * Dagger module that only forwards the activity to ActivityModule and adds no bindings of its own.
 */
package com.veltavo.fusionr.kids.prototype.sounds;

import com.veltavo.fusionr.kids.prototype.dagger.ActivityModule;
import com.veltavo.fusionr.kids.prototype.dagger.BaseActivity;

import dagger.Module;

@Module
public class SoundModule extends ActivityModule {
    public SoundModule(BaseActivity activity) {
        super(activity);
    }
}
