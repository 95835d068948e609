/*
 * Wraps a CacheService as an RxJava 1 Action1 that stores each emitted item as the RedirectConfig;
 * create binds the cache once, and every call casts and forwards the item.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.services;

import com.veltavo.fusionr.kids.prototype.fusion_r.models.RedirectConfig;
import com.veltavo.fusionr.kids.prototype.services.CacheService;

import rx.functions.Action1;

final class SonicConfigurationService$$Lambda$7 implements Action1 {
    private final CacheService cacheService;

    private SonicConfigurationService$$Lambda$7(CacheService cacheService) {
        this.cacheService = cacheService;
    }

    static Action1 create(CacheService cacheService) {
        return new SonicConfigurationService$$Lambda$7(cacheService);
    }

    @Override
    public void call(Object obj) {
        // A null item passes the cast and reaches the setter as null; any other non-RedirectConfig
        // throws ClassCastException.
        this.cacheService.setRedirectConfig((RedirectConfig) obj);
    }
}
