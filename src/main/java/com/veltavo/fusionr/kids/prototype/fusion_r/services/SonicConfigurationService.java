/*
 * Serves app configuration read from a CacheService, and fills that cache from FusionRService
 * through loadConfigs. loadConfigs fetches the general config, the "config-links" collection and
 * the redirect config, writing each into the cache as it arrives. Every getter reads only the
 * cache and never calls the API, so results depend on what was last stored. Named links are found
 * by scanning the cached links collection and turned into URIs. Some are wrapped in Observables
 * and others are returned directly.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.services;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.veltavo.fusionr.kids.prototype.fusion_r.models.Collection;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.CollectionItem;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Config;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.RedirectConfig;
import com.veltavo.fusionr.kids.prototype.services.CacheService;
import com.veltavo.fusionr.kids.prototype.services.ConfigurationService;

import java.net.URI;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

import timber.log.Timber;

public class SonicConfigurationService implements ConfigurationService {
    private final FusionRService api;
    private final CacheService cacheService;

    @Inject
    public SonicConfigurationService(final FusionRService api, final CacheService cacheService) {
        this.api = api;
        this.cacheService = cacheService;
    }

    @Override
    public Config getConfig() {
        return cacheService.getGeneralConfig();
    }

    @Override
    public Collection getLinks() {
        return cacheService.getLinksConfig();
    }

    @Override
    public RedirectConfig getRedirectConfig() { return cacheService.getRedirectConfig(); }

    @Override
    public Observable<String> profileNameAllowedCharacters() {
        // getConfig() runs when this method is called, not on subscribe, so subscribers see the
        // config cached at that moment; a null cached config makes the map lambda throw, and the
        // stream reports onError.
        return Observable
                .just(getConfig())
                .map(config -> config.getConfig().getProfileNameAllowedCharacters());
    }

    @Override
    public Observable<URI> login() {
        return extractLink("loginLink");
    }

    @Override
    public Observable<URI> legal() {
        return extractLink("legalLink");
    }

    @NonNull
    private Observable<URI> extractLink(String linkName) {
        // A missing link gives an empty Observable that completes without an item, rather than an
        // error or a null value.
        URI uri = extractConfigLink(linkName);
        if (uri == null) {
            return Observable.empty();
        }
        return Observable.just(uri);
    }


    @Nullable
    private URI extractConfigLink(String linkName) {
        // The scan returns the first item whose link name equals linkName exactly
        // (case-sensitive); items without a link are skipped, and a null cached collection gives
        // null.
        Collection links = getLinks();
        if (links != null) {
            for (CollectionItem item : links.getItems()) {
                if (item.getLink() != null
                        && item.getLink().getName().equals(linkName)) {
                    // URI.create throws IllegalArgumentException for an href that is not a valid
                    // URI, and that exception reaches the caller.
                    return URI.create(item.getLink().getHref());
                }
            }
        }
        return null;
    }

    @Override
    public Observable<URI> privacy() {
        return extractLink("termsLink");
    }

    @Override
    public Observable<URI> faq() {
        return extractLink("faqLink");
    }

    @Override
    public Observable<URI> newsletter() {
        return extractLink("newsletterLink");
    }

    @Override
    public Observable<URI> onBoardingVideo() {
        return extractLink("onboardingVideoLink");
    }

    @Override
    public URI promotionalVideo() {
        // Unlike the Observable link getters, this returns the URI directly and is null when the
        // link is absent.
        return extractConfigLink("promotionalVideoLink");
    }

    @Override
    public URI getKidsSafeImageUrl() {
        return extractConfigLink("kidsSafeImageUrl");
    }

    @Override
    public URI getKidsSafePageUrl() {
        return extractConfigLink("kidsSafePageUrl");
    }

    @Override
    public Observable<Config.FreewheelConfiguration> freewheelConfiguration() {
        return Observable
                .just(getConfig())
                .map(config -> config.getConfig().getFreewheelConfiguration());
    }

    @Override
    public Observable<Integer> maxProfiles() {
        return Observable
                .just(getConfig())
                .map(config -> config.getConfig().getMaxProfiles());
    }

    @Override
    public Observable<String> deeplinkingTokenKey() {
        return Observable
                .just(getConfig())
                .map(config -> config.getConfig().getDeeplinkingTokenKey());
    }

    @Override
    public String forcedUpgradeMinimumVersion() {
        // Requires a cached general config that has a force-upgrade section, because the chain is
        // dereferenced without null checks; the three getters below rely on the same condition.
        return cacheService.getGeneralConfig().getConfig().getForceUpgrade().getAndroidRequiredVersion();
    }

    @Override
    public String forcedUpgradeMessage() {
        return cacheService.getGeneralConfig().getConfig().getForceUpgrade().getAndroidForceUpgradeMessage();
    }

    @Override
    public String forcedUpgradeTitle() {
        return cacheService.getGeneralConfig().getConfig().getForceUpgrade().getAndroidForceUpgradeTitle();
    }

    @Override
    public String forcedUpgradeButtonText() {
        return cacheService.getGeneralConfig().getConfig().getForceUpgrade().getAndroidForceUpgradeButtonText();
    }

    @Override
    public Observable<String> forceUpgradeLink() {
        return Observable
                .just(getConfig())
                .map(config -> config.getConfig().getForceUpgrade().getAndroidForceUpgradeLink());
    }

    @Override
    public Observable<Boolean> loadConfigs() {
        // cache() replays the general-config result to any later subscriber of configOb without
        // issuing a second request.
        Observable<Config> configOb = api.getCmsConfigGeneral().doOnNext(cacheService::setGeneralConfig).cache();

        Observable<Collection> linksOb = api.getCmsCollectionsCollectionId("config-links")
                .doOnNext(cacheService::setLinksConfig);

        // A failing redirect config must not fail the whole load
        Observable<RedirectConfig> redirectConfigOb = api.getCmsConfigRedirect()
                .doOnNext(cacheService::setRedirectConfig)
                .onErrorReturn((e) -> {
                    // The error is logged, and the redirect stream then emits null instead of
                    // failing.
                    Timber.e(e);
                    return null;
                });

        // zip emits only once all three sources have emitted, so a source that completes empty
        // makes the load emit nothing. The result checks the cache rather than the emitted values,
        // so a config cached earlier also counts. Only general and links decide true; a failure of
        // either errors the whole load and is logged by doOnError.
        return Observable.
                zip(configOb, linksOb, redirectConfigOb, (successGeneral, successLinks, failRedirect) -> cacheService.getGeneralConfig() != null && cacheService.getLinksConfig() != null)
                .doOnError(Timber::e);
    }

    @Override
    public boolean isDataAvailable() {
        return cacheService.isDataAvailable();
    }

    @Override
    public List<Config.SoundConfigEntity> getInAppSoundsConfiguration() {
        // A null at any level of this chain raises NullPointerException and is caught below, and a
        // null sounds list is also replaced, so callers always get a non-null list.
        try {
            List<Config.SoundConfigEntity> sounds = cacheService.getGeneralConfig().getConfig().
                    getSoundConfiguration().getSounds();
            if (sounds == null) {
                sounds = Collections.emptyList();
            }
            return sounds;
        } catch (NullPointerException e) {
            return Collections.emptyList();
        }
    }
}
