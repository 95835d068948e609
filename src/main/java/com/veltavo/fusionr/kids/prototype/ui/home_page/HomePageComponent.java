/*
 * Declares an activity-scoped Dagger subcomponent, configured by ActivityModule, that can inject a
 * HomePageActivity on top of what ActivityComponent exposes.
 */
package com.veltavo.fusionr.kids.prototype.ui.home_page;

import com.veltavo.fusionr.kids.prototype.dagger.ActivityComponent;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityModule;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityScope;

import dagger.Subcomponent;

@Subcomponent(modules = { ActivityModule.class })
@ActivityScope
public interface HomePageComponent extends ActivityComponent {


    void inject(HomePageActivity homePageActivity);

}
