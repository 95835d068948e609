/*
 * Binds the content Retrofit API to the shared call handling of SonicService: a token check, error
 * mapping, subscription on the IO scheduler with delivery on the UI scheduler, and one retry on an
 * invalid token.
 */
package com.veltavo.networkmanager.service.sonic;

import com.veltavo.networkmanager.authorization.TokenRequester;
import com.veltavo.networkmanager.authorization.TokenStore;
import com.veltavo.networkmanager.exception.ExceptionMapper;
import com.veltavo.networkmanager.service.ContentService;
import com.veltavo.networkmanager.service.sonic.api.SonicContentApi;

import io.reactivex.Scheduler;

public class SonicContentService extends SonicService implements ContentService {

    private final SonicContentApi sonicContentApi;

    public SonicContentService(SonicContentApi sonicContentApi, Scheduler ioScheduler, Scheduler uiScheduler,
                               TokenStore tokenStore, TokenRequester tokenRequester, ExceptionMapper exceptionMapper) {
        // All five shared collaborators go to the base class; only the API stays here.
        super(ioScheduler, uiScheduler, tokenStore, tokenRequester, exceptionMapper);
        this.sonicContentApi = sonicContentApi;
    }
}
