/*
 * Dagger module that binds one AvatarView into each AvatarViewModel it provides, taking the three
 * services from the enclosing graph.
 */
package com.veltavo.fusionr.kids.prototype.avatar;

import com.veltavo.fusionr.kids.prototype.services.CacheService;
import com.veltavo.fusionr.kids.prototype.services.ProfileService;
import com.veltavo.fusionr.kids.prototype.services.UserService;

import dagger.Module;
import dagger.Provides;

@Module
public class AvatarModule {
    /**
     * Held for the module's lifetime and handed to every view model this module provides.
     */
    private AvatarView view;

    public AvatarModule(AvatarView avatarView) {
        this.view = avatarView;
    }

    /**
     * Takes user before profile, while the AvatarViewModel constructor takes profile before user,
     * so the arguments are reordered here.
     */
    @Provides
    public AvatarViewModel provideAvatarViewModel(UserService userService, ProfileService profileService,
                                                  CacheService cacheService) {
        return new AvatarViewModel(view, profileService, userService, cacheService);
    }
}
