/*
 * Turns profile selections into profile-switch requests and exposes the outcome as RxJava streams
 * for a switching screen. selectProfile pushes an id into a subject, and the constructor's shared
 * pipeline calls useProfile for each id, sends failures to the errors subject and passes the id on
 * only when the call succeeds. observeSwitching and observeCurrentProfile both build on that one
 * shared stream, so a selection starts one useProfile call however many subscribers there are. The
 * pipeline connects only on its first subscriber, and subjects keep no history, so selections made
 * before then are dropped.
 */
package com.veltavo.fusionr.kids.prototype.profile.switchs;

import com.veltavo.fusionr.kids.prototype.fusion_r.models.Profile;
import com.veltavo.fusionr.kids.prototype.services.ProfileService;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;

public class SwitchProfilesViewModel {
    /**
     * Subjects are hot and replay nothing: a subscriber sees only values emitted after it
     * subscribes.
     */
    private final PublishSubject<String> profileSelections = PublishSubject.create();
    private final PublishSubject<Boolean> switchingSubject = PublishSubject.create();
    private final PublishSubject<Throwable> errors = PublishSubject.create();
    private final ProfileService profileService;
    /**
     * Emits a selected id once useProfile succeeds for it. A failed call emits its error on errors
     * and yields nothing, so this stream does not end on a failure.
     */
    private Observable<String> switchedProfileIds;
    private final TrackingService trackingService;

    @Inject
    public SwitchProfilesViewModel(ProfileService profileService, TrackingService trackingService) {
        this.profileService = profileService;

        // Setup a stream from selections to `useProfile` mutation calls
        switchedProfileIds = profileSelections
                .flatMap(id ->
                        profileService.useProfile(id).doOnError(errors::onNext).onErrorResumeNext(Observable.empty()).map(profileByID -> id))
                // "publish" so the pipeline is shared instead of being split per subscriber,
                // "autoConnect" so it connects with the first subscriber
                .publish().autoConnect();
        this.trackingService = trackingService;
    }

    /**
     * Only pushes false to observeSwitching subscribers; a useProfile call already under way goes
     * on, and its later true still arrives.
     */
    public void cancelSwitching() {
        switchingSubject.onNext(false);
    }

    /**
     * Example: select at t=0 and useProfile completes at t=200 ms, so true arrives at t=700 ms. A
     * cancel in between emits false first.
     */
    public Observable<Boolean> observeSwitching() {
        return Observable.merge(
                // Emits `false` when switching is cancelled
                switchingSubject,
                // Emits `true` 500 ms after a profile has been switched
                switchedProfileIds.delay(500, TimeUnit.MILLISECONDS).map(id -> true));
    }

    public Observable<Throwable> getErrors() {
        return errors;
    }

    public void selectProfile(Profile p) {
        profileSelections.onNext(p.getId());
    }

    public Observable<List<Profile>> observeProfiles() {
        return profileService.currentProfiles()
                // skip repeated equal lists
                .distinctUntilChanged();
    }

    /**
     * A successful switch makes a second lookup by id on top of the service's own current-profile
     * stream; merge puts no order between the two sources.
     */
    public Observable<Profile> observeCurrentProfile() {
        return Observable.merge(
                switchedProfileIds.flatMap(id -> profileService.profileById(id)),
                profileService.currentProfile()
        );
    }

    public void openSwitchScreen() {
        trackingService.showSwitchProfileScreen();
    }
}
