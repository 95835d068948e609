/*
 * Activity-scoped Dagger subcomponent built from SoundModule; its one inject method fills the
 * injectable members of a BaseActivity.
 */
package com.veltavo.fusionr.kids.prototype.sounds;

import com.veltavo.fusionr.kids.prototype.dagger.ActivityComponent;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityScope;
import com.veltavo.fusionr.kids.prototype.dagger.BaseActivity;

import dagger.Subcomponent;

@Subcomponent(modules = {SoundModule.class})
@ActivityScope
public interface SoundComponent extends ActivityComponent {
    public void inject(BaseActivity activity);
}
