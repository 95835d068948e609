/*
 * Activity-scoped subcomponent built from AvatarsModule; inject fills AvatarsActivity's fields and
 * is called from satisfyDependencies.
 */
package com.veltavo.fusionr.kids.prototype.profile.avatar;

import com.veltavo.fusionr.kids.prototype.dagger.ActivityComponent;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = AvatarsModule.class)
public interface AvatarsComponent extends ActivityComponent {
  void inject(AvatarsActivity activity);
}
