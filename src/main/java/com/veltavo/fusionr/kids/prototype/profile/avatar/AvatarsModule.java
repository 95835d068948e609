/*
 * Gives ActivityModule the avatars activity through its constructor.
 */
package com.veltavo.fusionr.kids.prototype.profile.avatar;

import com.veltavo.fusionr.kids.prototype.dagger.ActivityModule;

@dagger.Module
public class AvatarsModule extends ActivityModule {
  public AvatarsModule(AvatarsActivity activity) {
    super(activity);
  }
}
