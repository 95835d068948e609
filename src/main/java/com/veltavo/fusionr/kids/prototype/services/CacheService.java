/*
 * Declares paired setters and getters for five cached values: avatar, current user, general
 * config, redirect config and links collection. It adds one availability check, whose meaning is
 * left to implementations.
 */
package com.veltavo.fusionr.kids.prototype.services;

import com.veltavo.fusionr.kids.prototype.avatar.Avatar;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Collection;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Config;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.RedirectConfig;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.User;

public interface CacheService {

    void setAvatar(Avatar bindings);
    void setCurrentUser(User user);
    void setGeneralConfig(Config config);
    void setRedirectConfig(RedirectConfig config);
    void setLinksConfig(Collection collection);


    Avatar getAvatar();
    User getCurrentUser();
    Config getGeneralConfig();
    RedirectConfig getRedirectConfig();
    Collection getLinksConfig();


    boolean isDataAvailable();
}
