/*
 * Declares configuration access. loadConfigs reports a Boolean outcome. Settings, links and URIs
 * are exposed either as Observables, which deliver on subscription, or as getters that return a
 * value directly. Forced-upgrade data comes as four separate strings: minimum version, button
 * text, message and title.
 */
package com.veltavo.fusionr.kids.prototype.services;

import com.veltavo.fusionr.kids.prototype.fusion_r.models.Collection;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Config;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.RedirectConfig;

import java.net.URI;
import java.util.List;

import rx.Observable;

public interface ConfigurationService {

    Observable<Boolean> loadConfigs();
//    Parameters
    Observable<Config.FreewheelConfiguration> freewheelConfiguration();
    Observable<Integer> maxProfiles();
    Observable<String> profileNameAllowedCharacters();
    Config getConfig();
    RedirectConfig getRedirectConfig();
    Collection getLinks();
    /**
     * Returns its URI directly, while onBoardingVideo and the other URL members wrap theirs in
     * Observables.
     */
    URI promotionalVideo();
//    Urls
    Observable<String> forceUpgradeLink();
    Observable<URI> onBoardingVideo();
    Observable<URI> faq();
    Observable<URI> legal();
    Observable<URI> login();
    Observable<URI> newsletter();
    Observable<URI> privacy();
    Observable<String> deeplinkingTokenKey();
    List<Config.SoundConfigEntity> getInAppSoundsConfiguration();
    boolean isDataAvailable();
    URI getKidsSafePageUrl();
    URI getKidsSafeImageUrl();

    String forcedUpgradeMinimumVersion();

    String forcedUpgradeButtonText();

    String forcedUpgradeMessage();

    String forcedUpgradeTitle();
}
