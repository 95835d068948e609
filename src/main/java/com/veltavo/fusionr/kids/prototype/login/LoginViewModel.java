/*
 * Drives the login screen. login(String) pushes data into a subject, each item runs
 * userService.login once, and the outcomes fan out to one success stream and two error streams. A
 * WrongAppException is handled inline by calling the LoginView with a redirect product or an
 * error. After a successful login, the profile streams read the current profiles and user at
 * subscription time and decide whether to create a profile, switch profiles or close.
 */
package com.veltavo.fusionr.kids.prototype.login;

import android.support.annotation.NonNull;

import com.veltavo.fusionr.kids.prototype.fusion_r.FusionRException;
import com.veltavo.fusionr.kids.prototype.fusion_r.WrongAppException;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.RedirectConfig;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.User;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.ErrorType;
import com.veltavo.fusionr.kids.prototype.services.ConfigurationService;
import com.veltavo.fusionr.kids.prototype.services.ProfileService;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;
import com.veltavo.fusionr.kids.prototype.services.UserService;

import java.net.URI;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;

import rx.Notification;
import rx.Observable;
import rx.subjects.PublishSubject;

public class LoginViewModel {
    /**
     * Carries the data of each login attempt into the shared pipeline built in the constructor.
     */
    private final PublishSubject<String> doLogin = PublishSubject.create();
    private final PublishSubject<Boolean> shouldClose = PublishSubject.create();
    private final PublishSubject<String> shouldShowTitle = PublishSubject.create();
    private final PublishSubject<Void> switchProfileClosed = PublishSubject.create();

    /**
     * Last product looked up in wrongApp; null when the config held no entry for it.
     */
    private RedirectConfig.RedirectProduct redirect;

    private final UserService userService;
    private final ProfileService profileService;
    private final ConfigurationService configurationService;
    private final TrackingService trackingService;
    private LoginView view;

    private final Observable<Void> hasLoggedIn;
    private final Observable<Void> shouldShowUnauthorisedUser;
    private final Observable<Throwable> shouldShowUnknownError;

    @Inject
    LoginViewModel(
            LoginView view,
            UserService userService,
            ConfigurationService configurationService,
            ProfileService profileService,
            TrackingService trackingService) {
        this.view = view;
        this.userService = userService;
        this.profileService = profileService;
        this.configurationService = configurationService;
        this.trackingService = trackingService;

        // publish().autoConnect() shares one upstream, so login, tracking and the wrong-app
        // callback run once per attempt however many streams subscribe. It connects on the first
        // subscriber, and later subscribers miss earlier results. Each attempt's results and error
        // arrive as notifications, so a failed attempt does not end the shared stream.
        Observable<Notification<Void>> successfulLogin = doLogin.flatMap(data -> userService.login(data)
                .doOnNext(x -> trackingService.login())
                .doOnError(error -> {
                    // This runs inside the per-attempt chain, before materialize turns the error
                    // into a notification, so the view callback fires once per failed attempt.
                    if (isWrongAppUnauthorised(error)) {
                        wrongApp((WrongAppException) error);
                    }
                })
                .materialize())
                .filter(notification -> !notification.isOnCompleted())
                .publish().autoConnect();

        Observable<Throwable> loginErrors = successfulLogin.filter(Notification::isOnError)
                .map(Notification::getThrowable);
        // Emits a null for each login that fails with a NOT_AUTHORISED FusionRException.
        // Successes and other errors are skipped.
        shouldShowUnauthorisedUser = loginErrors
                .filter(this::isUnauthorised)
                .map(ignored -> null);
        // Emits the error itself when it is neither NOT_AUTHORISED nor a WrongAppException, so each
        // error reaches exactly one handler.
        shouldShowUnknownError = loginErrors
                .filter(error -> !(isUnauthorised(error) || isWrongAppUnauthorised(error)));
        // Login errors are reported by the streams above; here only successes pass
        hasLoggedIn = successfulLogin.filter(Notification::isOnNext)
                .map(Notification::getValue);
    }

    /**
     * Boxed, as the filter it feeds takes a Boolean.
     */
    @NonNull
    private Boolean isUnauthorised(Throwable error) {
        return error instanceof FusionRException && ((FusionRException) error).getType() == ErrorType.NOT_AUTHORISED;
    }

    private boolean isWrongAppUnauthorised(Throwable error) {
        return error instanceof WrongAppException;
    }

    /**
     * Returns the configuration service's login URI stream. It is unrelated to the login(String)
     * overload, which starts an attempt.
     */
    public Observable<URI> login() {
        return configurationService.login();
    }

    public Observable<Void> hasLoggedIn() {
        return hasLoggedIn;
    }

    public Observable<Boolean> shouldClose() {
        // Emits true when the view asks to close and false once a profile has been chosen. Each
        // subscription resubscribes hasChosenProfile, so the current profiles are read again.
        return shouldClose
                .mergeWith(hasChosenProfile().map(ignored -> false));
    }

    public Observable<String> shouldShowTitle() {
        return shouldShowTitle.asObservable();
    }

    /**
     * doLogin has a subscriber only once something subscribes to a stream built from it, so data
     * pushed before the screen subscribes is dropped.
     */
    public void login(String data) {
        doLogin.onNext(data);
    }

    public void onCloseView() {
        shouldClose.onNext(true);
    }

    public void onShowTitle(String title) {
        shouldShowTitle.onNext(title);
    }

    /**
     * Completing or cancelling the profile switch sends the same signal, which shouldClose turns
     * into false.
     */
    public void onSwitchProfileCompleted() {
        switchProfileClosed.onNext(null);
    }

    public void onSwitchProfileCanceled() {
        switchProfileClosed.onNext(null);
    }

    public void onUnauthorisedPromptCompleted() {
        onCloseView();
    }

    public void onUnauthorisedPromptCancelled() {
        onCloseView();
    }

    public Observable<Throwable> shouldShowUnknownError() {
        return shouldShowUnknownError;
    }

    public Observable<Void> shouldShowUnauthorisedUser() {
        return shouldShowUnauthorisedUser;
    }

    public Observable<Void> shouldCreateProfile() {
        // Emits once per successful login whose current user is signed in and has no last login
        // time. For example, a user whose getLastLoginTime is null passes, while one with a set
        // time does not.
        return hasLoggedIn.flatMap(x -> userService.currentUser())
                .filter(user -> !user.isAnonymous())
                .filter(user -> user.getLastLoginTime() == null)
                .map(user -> null);
    }

    public Observable<Void> shouldSwitchProfile() {
        // defer reads the profiles at subscription, and only more than one profile continues. Then
        // only non-anonymous users with a last login time pass, and repeated ids are dropped.
        // withLatestFrom lets a user through only after hasLoggedIn has emitted, so users seen
        // before any login are discarded.
        return Observable.defer(profileService::currentProfiles)
                .filter(profiles -> profiles.size() > 1)
                .flatMap(profiles -> userService.currentUser()
                        .filter(user -> !user.isAnonymous())
                        .filter(user -> user.getLastLoginTime() != null)
                        .map(User::getId)
                        .distinctUntilChanged(StringUtils::equals))
                .withLatestFrom(hasLoggedIn, Pair::of)
                .map(Pair::getRight)
                .map(ignored -> null);
    }

    private Observable<Void> hasChosenProfile() {
        // With at most one profile there is nothing to choose, so this fires for each such
        // profiles emission once a login has succeeded.
        Observable<Void> onlyOneProfileObservable = Observable.defer(profileService::currentProfiles)
                .filter(profiles -> profiles.size() <= 1)
                .withLatestFrom(hasLoggedIn, (onlyOneProfile, loggedIn) -> loggedIn);
        return Observable.merge(switchProfileClosed, onlyOneProfileObservable);
    }

    public void start() {
        trackingService.showLoginScreen();
    }

    private void wrongApp(WrongAppException e) {
        // The lookup decides the callback. A known product redirects with the toolbox user token
        // from the error's meta, and a null result reports the error as unknown.
        redirect = retrieveProduct(e, configurationService.getRedirectConfig());
        if (redirect != null) {
            view.wrongApp(redirect, e.getMeta().getToolboxUserToken());
        } else {
            view.unknownError(e);
        }
    }

    private RedirectConfig.RedirectProduct retrieveProduct(WrongAppException e, RedirectConfig redirectConfig) {
        // Looks up the redirect entry keyed by the product name that the error marks as supported.
        return redirectConfig.getConfig().get(e.getMeta().getSupportedProductName());
    }
}
