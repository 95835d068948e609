/*
 * Dagger subcomponent, scoped to one activity, that takes its bindings from EditProfileModule and
 * fills the injected fields of EditProfileActivity.
 */
package com.veltavo.fusionr.kids.prototype.profile.edit;

import com.veltavo.fusionr.kids.prototype.dagger.ActivityComponent;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityScope;

import dagger.Subcomponent;

@Subcomponent(modules = {EditProfileModule.class})
@ActivityScope
public interface EditProfileComponent extends ActivityComponent{
  void inject(EditProfileActivity view);
}
