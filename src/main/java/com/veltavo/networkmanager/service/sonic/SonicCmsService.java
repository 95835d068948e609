/*
 * Binds the CMS Retrofit API to the token check, error mapping, threading and retry that
 * SonicService puts around each call.
 */
package com.veltavo.networkmanager.service.sonic;

import com.veltavo.networkmanager.authorization.TokenRequester;
import com.veltavo.networkmanager.authorization.TokenStore;
import com.veltavo.networkmanager.exception.ExceptionMapper;
import com.veltavo.networkmanager.service.CmsService;
import com.veltavo.networkmanager.service.sonic.api.SonicCmsApi;

import io.reactivex.Scheduler;

public class SonicCmsService extends SonicService implements CmsService {

    private final SonicCmsApi sonicCmsApi;

    public SonicCmsService(SonicCmsApi sonicCmsApi, Scheduler ioScheduler, Scheduler uiScheduler,
                           TokenStore tokenStore, TokenRequester tokenRequester, ExceptionMapper exceptionMapper) {
        // The base class keeps the schedulers, the token store and requester, and the exception
        // mapper that sonicCall uses.
        super(ioScheduler, uiScheduler, tokenStore, tokenRequester, exceptionMapper);
        this.sonicCmsApi = sonicCmsApi;
    }
}
