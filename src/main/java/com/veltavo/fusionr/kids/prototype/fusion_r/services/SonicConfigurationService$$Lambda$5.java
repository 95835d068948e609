/*
 * Wraps a CacheService as an RxJava 1 Action1 that stores each emitted item as the general Config;
 * create binds the cache once, and every call casts and forwards the item.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.services;

import com.veltavo.fusionr.kids.prototype.fusion_r.models.Config;
import com.veltavo.fusionr.kids.prototype.services.CacheService;

import rx.functions.Action1;

final class SonicConfigurationService$$Lambda$5 implements Action1 {
    private final CacheService cacheService;

    private SonicConfigurationService$$Lambda$5(CacheService cacheService) {
        this.cacheService = cacheService;
    }

    static Action1 create(CacheService cacheService) {
        return new SonicConfigurationService$$Lambda$5(cacheService);
    }

    @Override
    public void call(Object obj) {
        // An item that is not a Config throws ClassCastException before the cache is touched.
        this.cacheService.setGeneralConfig((Config) obj);
    }
}
