/*
 * Drives the splash screen's startup flow. observeNetwork subscribes to connectivity, and each
 * time a connection is reported it tells the view and runs the startup service. When startup
 * succeeds, the current version is compared with the configured forced-upgrade minimum: older
 * versions get the upgrade prompt, and otherwise the deep link URI is turned into at most one
 * VideoId and routing picks video playback, login then routing, or the home screen. All Rx work
 * goes into one CompositeSubscription so clearSubscriptions or detachView can cancel it. The deep
 * link URI and pending token are read only when startup completes, so they must be set before then
 * to take effect.
 */
package com.veltavo.fusionr.kids.prototype.splash;

import android.net.Uri;

import com.veltavo.fusionr.kids.prototype.fusion_r.models.User;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.StartupService;
import com.veltavo.fusionr.kids.prototype.services.ConfigurationService;
import com.veltavo.fusionr.kids.prototype.services.ContentService;
import com.veltavo.fusionr.kids.prototype.services.UserService;
import com.veltavo.fusionr.kids.prototype.utils.NetworkInfoService;

import java.util.Comparator;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class SplashViewModel {

    /**
     * Holds every subscription this view model starts; clear() cancels them all but leaves the
     * composite usable for later adds.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final ConfigurationService configurationService;
    private final NetworkInfoService networkInfoService;
    private final ContentService contentService;
    private final StartupService startupService;
    /**
     * Orders version strings; a negative result from compare(currentVersion, minimum) means the
     * installed version is below the forced-upgrade minimum.
     */
    private final Comparator<String> versionComparator;
    private final DeepLinkingAnalyser deepLinkingAnalyser;
    private final UserService userService;
    private final String currentVersion;

    /**
     * Not final because detachView sets it to null, which is why several callbacks check it before
     * use.
     */
    private SplashView view;
    private Uri deepLinkUri;
    /**
     * Set from the deep link analysis in onStartupComplete and read by routeAfterStartup,
     * launchVideo and logInAndRoute; stays null when no video was extracted.
     */
    private VideoId videoId;
    /**
     * Token to log in with when there is no video deep link; consulted only when videoId is null.
     */
    private String pendingToken;
    /**
     * Set when an internal error happens while routing to a video, so launchPendingHome can later
     * send the user home; reset after that launch.
     */
    private boolean launchHomePending;

    public SplashViewModel(
            SplashView view,
            ConfigurationService configurationService,
            NetworkInfoService networkInfoService,
            ContentService contentService,
            StartupService startupService,
            Comparator<String> versionComparator,
            DeepLinkingAnalyser deepLinkingAnalyser,
            UserService userService,
            String currentVersion) {
        this.view = view;
        this.configurationService = configurationService;
        this.networkInfoService = networkInfoService;
        this.contentService = contentService;
        this.startupService = startupService;
        this.versionComparator = versionComparator;
        this.deepLinkingAnalyser = deepLinkingAnalyser;
        this.userService = userService;
        this.currentVersion = currentVersion;
        this.deepLinkUri = deepLinkUri;
    }

    public void setDeepLinkUri(Uri deepLinkUri) {
        this.deepLinkUri = deepLinkUri;
    }

    public void setPendingToken(String pendingToken) {
        this.pendingToken = pendingToken;
    }

    /**
     * Each connectivity emission goes to onConnectivityChanged; calling this twice adds a second
     * subscription and doubles the handling.
     */
    public void observeNetwork() {
        subscriptions.add(networkInfoService.connected()
                .subscribe(this::onConnectivityChanged, this::reportError));
    }


    /**
     * Cancels in-flight work but keeps the view attached, unlike detachView.
     */
    public void clearSubscriptions() {
        subscriptions.clear();
    }

    private void reportError(Throwable error) {
        view.internalError(error);
    }

    /**
     * Every true emission starts a fresh startup run, so a connection that drops and returns runs
     * startup, and routing, again.
     */
    private void onConnectivityChanged(Boolean connected) {

        if (!connected) {
            if (view != null) {view.noNetwork();}
        } else {
            if (view != null) {view.networkAvailable();}
            subscriptions.add(
                    startupService.doStartup()
                            .subscribe(this::onStartupComplete, this::reportError)
            );
        }
    }

    private void onStartupComplete(Boolean startupOk) {
        if (startupOk) {
            // Example: if the comparator ranks "1.2" below "1.3" and the minimum is "1.3", compare
            // returns a negative value and the upgrade prompt is shown instead of routing.
            if (versionComparator.compare(currentVersion, configurationService.forcedUpgradeMinimumVersion()) < 0) {
                showUpgradeRequired();
            } else {
                // The URI is wrapped in a one-item stream so the analyser's transformer can map it
                // to a VideoId; take(1) keeps only the first result.
                Observable<VideoId> videoIdObservable = Observable.just(deepLinkUri)
                        .compose(deepLinkingAnalyser.videoIdTransformer())
                        .take(1);

                // Routing runs on the first VideoId or on an error; an error leaves videoId
                // unchanged, so routing falls back to the pending token or home. If the stream
                // completes without emitting, neither callback runs and no routing happens.
                subscriptions.add(videoIdObservable
                        .subscribe(v -> {
                            videoId = v;
                            routeAfterStartup();
                        }, throwable -> routeAfterStartup())
                );
            }
        } else {
            // A failed startup shows the config error and does not route.
            view.configLoadError();
        }
    }

    private void showUpgradeRequired() {
        view.upgradeRequired(
                configurationService.forcedUpgradeTitle(),
                configurationService.forcedUpgradeMessage(),
                configurationService.forcedUpgradeButtonText()
        );
    }


    /**
     * Decision order: a video with a token checks whether the current user is anonymous and logs
     * in first if so; a video without a token plays at once; no video but a pending token does the
     * same anonymity check and then goes home; otherwise home.
     */
    private void routeAfterStartup() {

        if(videoId != null) {
            if(videoId.getToken() != null) {
                subscriptions.add(userService.currentUser()
                    .map(User::isAnonymous)
                    .subscribe(isAnonymous -> {
                        if (isAnonymous) {
                            logInAndRoute();
                        } else {
                            launchVideo();
                        }
                    }, throwable -> handleInternalError(throwable)));

            } else {
                launchVideo();
            }
        } else if (pendingToken != null) {
            subscriptions.add(userService.currentUser()
                    .map(User::isAnonymous)
                .subscribe(isAnonymous -> {
                    if (isAnonymous) {
                        logInAndRoute();
                    } else {
                        launchHomeScreen();
                    }
                }, this::reportError));

        } else {
            launchHomeScreen();
        }

    }

    /**
     * The flag lets the host call launchPendingHome after the error has been shown.
     */
    private void handleInternalError(Throwable throwable) {
        if (view != null) { view.internalError(throwable); }
        this.launchHomePending = true;
    }

    private void launchHomeScreen() {
        if (view != null) {
            view.launchHome(false);
        }
    }

    /**
     * Resolves the show and video alternate IDs to a video and hands its ID to the view; requires
     * videoId to be non-null.
     */
    private void launchVideo() {
        subscriptions.add(contentService.getVideoByAlternateIds(videoId.getShowAltId(), videoId.getVideoAltId())
                .subscribe(video -> view.launchVideo(video.getId()),
                        throwable -> handleInternalError(throwable)));
    }

    /**
     * Items from login are ignored; both completion and error continue to the video or the home
     * screen, so a failed login still routes.
     */
    private void logInAndRoute() {
        if (videoId != null) {
            subscriptions.add(userService.login(videoId.getToken())
                    .subscribe(video -> {},
                            (throwable) -> launchVideo(), this::launchVideo));
        } else {
            subscriptions.add(userService.login(pendingToken)
                    .subscribe(video -> {},
                            (throwable) -> launchHomeScreen(), this::launchHomeScreen));
        }
    }

    /**
     * Fetches the store link from configuration and asks the view to open it.
     */
    public void launchUpgradeLink() {
        subscriptions.add(configurationService.forceUpgradeLink()
                .subscribe(link -> this.view.launchGooglePlay(link), this::reportError));
    }

    public void closeView() {
        view.close();
    }

    /**
     * Subscriptions are cleared before the view reference is dropped, so pending work stops first.
     */
    public void detachView() {
        subscriptions.clear();
        this.view = null;
    }

    /**
     * Acts only if an earlier video-routing error set the flag, and passes true to launchHome
     * where the normal path passes false.
     */
    public void launchPendingHome() {
        if (launchHomePending) {
            view.launchHome(true);
            launchHomePending = false;
        }
    }

}
