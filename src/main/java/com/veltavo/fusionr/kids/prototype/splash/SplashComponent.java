/*
 * Activity-scoped Dagger subcomponent built from SplashModule that injects SplashActivity's
 * fields.
 */
package com.veltavo.fusionr.kids.prototype.splash;

import com.veltavo.fusionr.kids.prototype.dagger.ActivityComponent;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityScope;

import dagger.Subcomponent;

@Subcomponent(modules = {SplashModule.class})
@ActivityScope
public interface SplashComponent extends ActivityComponent {
    void inject(SplashActivity activity);
}
