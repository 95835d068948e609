/*
 * Holds app-wide data in memory for the whole process through one lazily created instance from
 * getInstance(): avatar, general config, links collection, redirect config and current user.
 * Setters simply replace the stored reference and getters return it, so values stay null until
 * something sets them. isDataAvailable() looks at only the general config and the links
 * collection, and BaseActivity uses it to decide whether to send the user back to the splash
 * screen.
 */
package com.veltavo.fusionr.kids.prototype.cache;

import com.veltavo.fusionr.kids.prototype.avatar.Avatar;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Collection;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Config;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.RedirectConfig;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.User;
import com.veltavo.fusionr.kids.prototype.services.CacheService;

public class ProdCacheService implements CacheService {

    /**
     * Created on the first getInstance() call and then returned by every later call.
     */
    private static ProdCacheService instance;

    private Avatar avatar;
    private Config generalConfig;
    private Collection linksConfig;
    private RedirectConfig redirectConfig;
    private User user;

    /**
     * Private so that getInstance() is the only way to get an instance.
     */
    private ProdCacheService() { }

    public static ProdCacheService getInstance() {
        if (null == instance) {
            instance = new ProdCacheService();
        }

        return instance;
    }

    @Override
    public boolean isDataAvailable() {
        // The avatar, redirect config and user are not checked, so this returns true once both
        // configs are set, even if those three are still null.
        return (generalConfig != null && linksConfig != null);
    }

    /* Avatar */
    @Override
    public void setAvatar(Avatar avatar) {
        this.avatar = avatar;
    }

    @Override
    public Avatar getAvatar() {
        return avatar;
    }

    /* General Config */
    @Override
    public void setGeneralConfig(Config generalConfig) {
        this.generalConfig = generalConfig;
    }

    @Override
    public void setLinksConfig(Collection configLinks) {
        this.linksConfig = configLinks;
    }

    @Override
    public void setRedirectConfig(RedirectConfig redirectConfig) {
        this.redirectConfig = redirectConfig;
    }

    @Override
    public Config getGeneralConfig() {
        return generalConfig;
    }

    /* Links config */
    @Override
    public Collection getLinksConfig() {
        return linksConfig;
    }

    @Override
    public RedirectConfig getRedirectConfig() {
        return redirectConfig;
    }

    /* User */


    @Override
    public void setCurrentUser(User user) {
        this.user = user;
    }

    @Override
    public User getCurrentUser() {
        return this.user;
    }

}
