/*
 * Activity-scoped subcomponent configured by EditProfilesModule; its inject method fills an
 * EditProfilesActivity's fields.
 */
package com.veltavo.fusionr.kids.prototype.profile.list;

import com.veltavo.fusionr.kids.prototype.dagger.ActivityComponent;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityScope;

import dagger.Subcomponent;

@Subcomponent(modules = EditProfilesModule.class)
@ActivityScope
public interface EditProfilesComponent extends ActivityComponent {

    void inject(EditProfilesActivity activity);

}
