/*
 * Turns on-boarding screen actions into events the activity observes. Each action method pushes
 * null into a PublishSubject, and the matching accessor returns that subject, so only subscribers
 * already attached receive an event. The video URI is emitted when showOnBoarding fires, using the
 * latest value from the configuration service.
 */
package com.veltavo.fusionr.kids.prototype.onboard;

import com.veltavo.fusionr.kids.prototype.services.ConfigurationService;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;

import java.net.URI;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;

public class OnBoardViewModel {
    private final PublishSubject<Void> createProfileSubject = PublishSubject.create();
    private final PublishSubject<Void> closeSubject = PublishSubject.create();
    private final PublishSubject<Void> finishSubject = PublishSubject.create();
    /**
     * Fires once for each showOnBoarding call. videoUri emits only on these triggers.
     */
    private final PublishSubject<Void> videoSubject = PublishSubject.create();

    private final ConfigurationService configurationService;

    private final TrackingService trackingService;

    @Inject public OnBoardViewModel(final ConfigurationService configurationService,
        final TrackingService trackingService) {

        this.configurationService = configurationService;
        this.trackingService = trackingService;
    }

    public void createProfile() {
        createProfileSubject.onNext(null);
    }

    public void requestClose() {
        closeSubject.onNext(null);
    }

    public void requestFinish() {
        finishSubject.onNext(null);
    }

    public void confirmClose() {
    }

    public Observable<URI> videoUri() {
        // A trigger that comes before onBoardingVideo has produced any value yields nothing. A
        // trigger that comes before anyone subscribes is lost, because the subject is a
        // PublishSubject. Each later trigger yields the most recent URI.
        return videoSubject.withLatestFrom(configurationService.onBoardingVideo(), (v, uri) -> uri);
    }

    public void showOnBoarding() {
        trackingService.showOnBoardScreen();
        videoSubject.onNext(null);
    }

    public Observable<Void> finishEvents() {
        return finishSubject;
    }

    public Observable<Void> closeEvents() {
        return closeSubject;
    }

    public Observable<Void> createProfileEvents() {
        return createProfileSubject;
    }

    /**
     * finishAfterEditProfiles and cancelEditProfiles end on-boarding the same way, by emitting a
     * finish event.
     */
    public void finishAfterEditProfiles() {
        finishSubject.onNext(null);
    }

    public void cancelEditProfiles() {
        finishSubject.onNext(null);
    }
}
