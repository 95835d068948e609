/*
 * Relays choices made on a login-confirmation screen as event streams. Each on-method, and
 * startProcess, pushes into its own PublishSubject, and the matching should-method exposes that
 * subject for the screen to subscribe to. Privacy and FAQ taps share one stream and are told apart
 * by the Page value.
 */
package com.veltavo.fusionr.kids.prototype.login;

import android.support.annotation.NonNull;

import com.veltavo.fusionr.kids.prototype.browser.Page;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;

public class LoginConfirmationViewModel {
    /**
     * PublishSubjects keep no history, so an event pushed before the screen subscribes is lost.
     * Subscribe before calling startProcess.
     */
    private final PublishSubject<Void> promptConfirmation = PublishSubject.create();
    private final PublishSubject<Void> promptLogin = PublishSubject.create();
    private final PublishSubject<Void> cancelLogin = PublishSubject.create();
    private final PublishSubject<Page> shouldShowUri = PublishSubject.create();

    @Inject
    public LoginConfirmationViewModel() {
    }

    public void startProcess() {
        promptConfirmation.onNext(null);
    }

    public @NonNull Observable<Void> shouldPromptLogin() {
        return promptLogin.asObservable();
    }

    public @NonNull Observable<Void> shouldPromptConfirmation() {
        return promptConfirmation.asObservable();
    }

    public @NonNull Observable<Void> shouldCloseView() {
        return cancelLogin;
    }

    public @NonNull Observable<Page> shouldShowPage() {
        return shouldShowUri.asObservable();
    }

    public void onCancel() {
        cancelLogin.onNext(null);
    }

    public void onLogin() {
        promptLogin.onNext(null);
    }

    public void onPrivacy() {
        shouldShowUri.onNext(Page.PRIVACY);
    }

    public void onFaq() {
        shouldShowUri.onNext(Page.FAQ);
    }
}
