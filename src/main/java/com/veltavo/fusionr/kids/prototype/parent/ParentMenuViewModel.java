/*
 * Exposes the parent menu's display state and one-shot events as RxJava observables, and turns the
 * view's click callbacks into emissions on PublishSubjects. Every page request on shouldShowUri
 * also feeds shouldClose, so opening a page closes the menu too. Login state comes from the
 * current user merged with the results of logout requests, and each value also switches what
 * handleLoginButtonClick does. Age-gated actions go out as pairs of actions for the view to run
 * later. The subjects are hot, so events pushed before a subscriber attaches are dropped.
 */
package com.veltavo.fusionr.kids.prototype.parent;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

import com.veltavo.fusionr.kids.prototype.browser.Page;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.User;
import com.veltavo.fusionr.kids.prototype.services.ConfigurationService;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;
import com.veltavo.fusionr.kids.prototype.services.UserService;
import com.veltavo.fusionr.kids.prototype.utils.ConfigUtils;
import com.veltavo.fusionr.kids.prototype.utils.NetworkInfoService;
import com.veltavo.fusionr.kids.prototype.utils.Prompter;
import com.veltavo.fusionr.kids.prototype.utils.Strings;

import java.net.URI;

import javax.inject.Inject;

import org.apache.commons.lang3.tuple.Pair;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Actions;
import rx.subjects.PublishSubject;

public class ParentMenuViewModel {

	@NonNull
	private final PublishSubject<Void> shouldClose = PublishSubject.create();
	@NonNull
	private final PublishSubject<Page> shouldShowUri = PublishSubject.create();
	@NonNull
	private final PublishSubject<Pair<Action0, Action0>> onShowAgeGate = PublishSubject.create();
	@NonNull
	private final PublishSubject<Pair<Prompter.NavPointer, Action0>> onShowAgeGateNavPointer = PublishSubject.create();
	@NonNull
	private final PublishSubject<Void> shouldEditProfiles = PublishSubject.create();
	@NonNull
	private final PublishSubject<String> shouldNotifyUser = PublishSubject.create();
	@NonNull
	private final PublishSubject<Void> shouldShowPromoVideo = PublishSubject.create();
	@NonNull
	private final PublishSubject<String> doLogout = PublishSubject.create();
	@NonNull
	private final PublishSubject<Void> promptLogin = PublishSubject.create();
	@NonNull
	private final PublishSubject<Boolean> connectivityChanged = PublishSubject.create();
	@NonNull
	private final ConfigurationService configuration;
	@NonNull
	private final UserService userService;
	@NonNull
	private final TrackingService trackingService;
	@NonNull
	private final Observable<Boolean> loggedIn;
	@NonNull
	private Action0 onLoginAction = Actions.empty();

	@Inject
	ParentMenuViewModel(@NonNull ConfigurationService configuration, @NonNull UserService userService,
						@NonNull TrackingService trackingService,
						@NonNull NetworkInfoService networkInfoService) {
		this.configuration = configuration;
		this.userService = userService;
		this.trackingService = trackingService;
		// Subscribed once here, at construction, so that connectivityChanged() can hand out the
		// subject directly; distinctUntilChanged turns true, true, false into true, false.
		networkInfoService.connected().distinctUntilChanged().subscribe(connectivityChanged);
		// flatMap starts one userService.logout() per trigger, and publish().autoConnect() lets
		// every loggedIn subscriber share that call instead of starting one each; triggers sent
		// before the first subscriber connects are not handled.
		Observable<User> logout = doLogout.flatMap(trigger -> userService.logout()).publish().autoConnect();
		// defer asks for the current user again on each subscription; an anonymous user maps to
		// false, and doOnNext rewires the login button on every value.
		this.loggedIn = Observable.defer(() -> currentUser())
								  .mergeWith(logout)
								  .map(user -> !user.isAnonymous())
								  .doOnNext(isLoggedIn -> updateLoginAction(isLoggedIn));
	}

	/**
	 * Updates the onLoginAction to be called when the button is clicked.
	 *
	 * @param isLoggedIn the current login state
	 */
	private void updateLoginAction(boolean isLoggedIn) {
		// A logged-in user's button logs out; anyone else is prompted to log in.
		if (isLoggedIn) {
			onLoginAction = this::onLogout;
		} else {
			onLoginAction = this::onLogin;
		}
	}

	@CheckResult
	@NonNull
	public Observable<Boolean> connectivityChanged() {
		return connectivityChanged;
	}

	@CheckResult
	@NonNull
	public Observable<String> showVersion() {
		// A single value built from the config prefix and a fixed build string, then completes.
		return Observable.just(ConfigUtils.getVersionPrefix() + "2.1.3.2265");
	}

	@CheckResult
	@NonNull
	public Observable<Boolean> showLRating() {
		return Observable.just(true);
	}

	@CheckResult
	@NonNull
	public Observable<Void> shouldPromptLogin() {
		return promptLogin;
	}

	@CheckResult
	private @NonNull
	Observable<User> currentUser() {
		return userService.currentUser();
	}

	@CheckResult
	@NonNull
	public Observable<Boolean> loggedIn() {
		return loggedIn;
	}

	@CheckResult
	@NonNull
	public Observable<Boolean> enableEditProfiles() {
		// Edit profiles is enabled exactly when the user is logged in; each subscriber
		// re-subscribes to loggedIn and so fetches the current user again.
		return loggedIn();
	}

	@CheckResult
	@NonNull
	public Observable<Boolean> enableLegal() {
		return configuration
				.legal().compose(observable -> shouldEnable(observable));
	}

	@CheckResult
	@NonNull
	public Observable<Boolean> enablePrivacy() {
		return configuration
				.privacy().compose(observable -> shouldEnable(observable));
	}

	@CheckResult
	@NonNull
	public Observable<Boolean> enableFaq() {
		return configuration
				.faq().compose(observable -> shouldEnable(observable));
	}

	@NonNull
	public Observable<Boolean> enableNewsletter() {
		return configuration
				.newsletter().compose(observable -> shouldEnable(observable));
	}

	@CheckResult
	@NonNull
	public Observable<Void> shouldClose() {
		// Page values are mapped to null so that any page request also closes the menu.
		return Observable.merge(shouldClose, shouldShowUri.map(trigger -> null));
	}

	@CheckResult
	@NonNull
	public Observable<Page> shouldShowUri() {
		return shouldShowUri.asObservable();
	}

	@CheckResult
	@NonNull
	public Observable<Void> shouldEditProfiles() {
		return shouldEditProfiles.asObservable();
	}

	@CheckResult
	@NonNull
	public Observable<String> shouldNotifyUser() {
		return shouldNotifyUser.asObservable();
	}

	public Observable<Void> shouldShowPromoVideo() {
		return shouldShowPromoVideo.asObservable();
	}

	public void onKidsafe() {
		shouldShowUri.onNext(Page.KIDSAFE);
	}

	public void onLegal() {
		shouldShowUri.onNext(Page.LEGAL);
	}

	public void onPrivacy() {
		shouldShowUri.onNext(Page.PRIVACY);
	}

	public void onFaq() {
		shouldShowUri.onNext(Page.FAQ);
	}

	private void showNewsletter() {
		shouldShowUri.onNext(Page.NEWSLETTER);
	}

	public void onNewsletter() {
		// The first action of the pair shows the newsletter, which also closes the menu through
		// shouldClose; the second only closes it.
		onShowAgeGate.onNext(Pair.<Action0, Action0>of(
				() -> showNewsletter(),
				() -> closeView()));
	}

	public void onPromoVideo() {
		shouldShowPromoVideo.onNext(null);
	}

	/**
	 * Closes the menu before asking the view to show the login prompt.
	 */
	void onLogin() {
		closeView();
		promptLogin.onNext(null);
	}

	/**
	 * The logout request goes through the shared logout stream into loggedIn, which rewires the
	 * button once the new user arrives.
	 */
	void onLogout() {
		closeView();
		trackingService.logout();
		doLogout.onNext(null);
	}

	public void handleLoginButtonClick() {
		// Until loggedIn has been subscribed and has emitted, this is Actions.empty() and a click
		// does nothing.
		this.onLoginAction.call();
	}

	public void onEditProfiles() {
		// The view receives the navigation target and an action that closes the menu.
		onShowAgeGateNavPointer.onNext(
				Pair.<Prompter.NavPointer, Action0>of(Prompter.NavPointer.EDIT_PROFILE, () -> closeView()));
	}

	private void closeView() {
		shouldClose.onNext(null);
	}

	@CheckResult
	@NonNull
	private Observable<Boolean> shouldEnable(@NonNull Observable<URI> uris) {
		// A null URI, or one whose path the Strings helper reports as null or empty, gives false;
		// a URI with only a scheme and host has an empty path and so disables its entry.
		return uris.map(uri -> uri != null && !Strings.isNullOrEmpty(uri.getPath()));
	}

	public Observable<Pair<Action0, Action0>> shouldShowAgeGate() {
		return onShowAgeGate.asObservable();
	}

	public Observable<Pair<Prompter.NavPointer, Action0>> shouldShowAgeGateNavPointer() {
		return onShowAgeGateNavPointer.asObservable();
	}

	private void showEditProfiles() {
		closeView();
		shouldEditProfiles.onNext(null);
	}

	/**
	 * Only records in tracking that the parent menu was shown.
	 */
	public void start() {
		trackingService.showParentMenu();
	}
}
