/*
 * Screen state for the in-app browser. Callers choose a Page with showPage, which records a
 * tracking event and then emits the page on a subject. Subscribers to shouldDisplayTitle and
 * shouldDisplayUrl turn each emitted page into a title string or a URI stream, and onCloseView
 * signals shouldClose. Both subjects are PublishSubjects, so a page shown before anyone subscribes
 * is not replayed; views must subscribe first.
 */
package com.veltavo.fusionr.kids.prototype.browser;

import android.support.annotation.NonNull;

import com.veltavo.fusionr.kids.prototype.application.Titles;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.User;
import com.veltavo.fusionr.kids.prototype.services.CacheService;
import com.veltavo.fusionr.kids.prototype.services.ConfigurationService;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;
import com.veltavo.fusionr.kids.prototype.services.UserService;

import java.net.URI;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;

public class BrowserViewModel {

    private final UserService userService;

    private final ConfigurationService configurationService;

    private final TrackingService trackingService;

    private final Titles titles;

    private final URIBuilder uriBuilder;
    private CacheService cacheService;

    /**
     * Hot stream of chosen pages with no initial value and nothing kept for late subscribers.
     */
    private final PublishSubject<Page> page = PublishSubject.create();

    private final PublishSubject<Void> shouldClose = PublishSubject.create();

    @Inject
    public BrowserViewModel(UserService userService, ConfigurationService configurationService, TrackingService trackingService, Titles titles, URIBuilder uriBuilder, CacheService cacheService) {
        this.userService = userService;
        this.configurationService = configurationService;
        this.trackingService = trackingService;
        this.titles = titles;
        this.uriBuilder = uriBuilder;
        this.cacheService = cacheService;
    }

    public Observable<String> shouldDisplayTitle() {
        return page.map(this::title);
    }

    private String title(Page page) {
        switch (page) {
            case PRIVACY:
                return titles.getPrivacyTitle();
            case FAQ:
                return titles.getFaqTitle();
            case NEWSLETTER:
                return titles.getNewsletterTitle();
            case KIDSAFE:
                return titles.getKidsafeTitle();
            case LEGAL:
                return titles.getLegalTitle();
            default:
                // Every current Page constant has a case, so this only fires for a constant added
                // without updating the switch; thrown inside map, it reaches subscribers as an
                // error.
                throw unsupportedPage(page);
        }
    }

    @NonNull
    private UnsupportedOperationException unsupportedPage(Page page) {
        return new UnsupportedOperationException("Support for (["+page+"]) not implemented");
    }

    public Observable<URI> shouldDisplayUrl() {
        // flatMap subscribes to each page's URI stream and merges their emissions without
        // cancelling the streams of earlier pages.
        return page.flatMap(this::url);
    }

    private void track(Page page) {
        switch (page) {
            case PRIVACY:
                trackingService.showPrivacyScreen();
                break;
            case FAQ:
                trackingService.showFaqScreen();
                break;
            case NEWSLETTER:
                trackingService.showNewsletterScreen();
                break;
            case KIDSAFE:
                trackingService.showKidsafeScreen();
                break;
            case LEGAL:
                trackingService.showLegalScreen();
                break;
            default:
                throw unsupportedPage(page);
        }
    }

    private Observable<URI> url(Page page) {
        switch (page) {
            case PRIVACY:
                return configurationService.privacy();
            case FAQ:
                return configurationService.faq();
            case NEWSLETTER:
                // zip pairs the first newsletter URI with the fixed "uid" key and the first
                // current user. Because just emits a single value and completes, zip emits at most
                // one URI per page choice.
                return Observable.zip(
                        configurationService.newsletter(),
                        Observable.just("uid"),
                        userService.currentUser(),
                        (uri, s, user) -> buildNewsletterUrl(uri, s, user)
                );
            case KIDSAFE:
                // This value is returned directly rather than as a stream, so it is wrapped to
                // match the other cases.
                return Observable.just(configurationService.getKidsSafePageUrl());
            case LEGAL:
                return configurationService.legal();
            default:
                throw unsupportedPage(page);
        }
    }

    private URI buildNewsletterUrl(URI baseUrl, String paramKey, User user) {

        // Anonymous users get the base URL unchanged; for a signed-in user with id 42, the "uid"
        // parameter of the base URL is replaced with 42 through the injected builder.
        return !user.isAnonymous() ?
                uriBuilder.buildUpon(baseUrl).
                    replaceUriParameter(paramKey, user.getId()).
                    build()
                :
                baseUrl;
    }

    public void showPage(Page newValue) {
        // Tracking runs synchronously before emission, so an unsupported page throws to the caller
        // here and never reaches subscribers.
        track(newValue);
        page.onNext(newValue);
    }

    public Observable<Void> shouldClose() {
        return shouldClose;
    }

    public void onCloseView() {
        // The stream carries Void, so null is the only value; subscribers react to the event
        // itself.
        shouldClose.onNext(null);
    }
}
