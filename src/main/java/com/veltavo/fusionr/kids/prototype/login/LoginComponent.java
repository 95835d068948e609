/*
 * Dagger subcomponent for one login activity, built from LoginModule, that adds only injection
 * into LoginActivity.
 */
package com.veltavo.fusionr.kids.prototype.login;

import com.veltavo.fusionr.kids.prototype.dagger.ActivityComponent;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = LoginModule.class)
public interface LoginComponent extends ActivityComponent {

    void inject( LoginActivity activity );

}
