/*
 * Starts the app by loading configuration and initialising the user at the same time, and reports
 * success only when both steps report true.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.services;

import com.veltavo.fusionr.kids.prototype.fusion_r.services.user.SonicUserService;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class AppStartupService implements StartupService {
    private final SonicConfigurationService configurationService;
    private final SonicUserService sonicUserService;

    @Inject
    public AppStartupService(SonicConfigurationService configurationService, SonicUserService sonicUserService) {
        this.configurationService = configurationService;
        this.sonicUserService = sonicUserService;
    }

    @Override
    public Observable<Boolean> doStartup() {
        // zip pairs the first item from each source and emits one combined value per pair. An
        // error from either source becomes the result's error.
        return Observable.zip(configurationService.loadConfigs(), sonicUserService.initUser(), (aBoolean, aBoolean2) -> aBoolean && aBoolean2);
    }
}
