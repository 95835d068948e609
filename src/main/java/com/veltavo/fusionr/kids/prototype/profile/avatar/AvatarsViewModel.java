/*
 * Holds the state of an avatar picker as RxJava subjects. The view calls openAvatars,
 * setSelectedAvatar, confirm and the dismiss, cancel and back methods, and subscribes to the
 * streams those calls feed. The name given to openAvatars is parsed into an Avatar, which drives
 * selectedAvatarStream and availableAvatars. Only setSelectedAvatar decides hasAvatar and the
 * avatar put into each Result. Confirm, dismiss, cancel and back go through PublishSubjects, which
 * do not replay, so a subscriber must be attached before those events happen.
 */
package com.veltavo.fusionr.kids.prototype.profile.avatar;

import android.support.annotation.NonNull;

import com.veltavo.fusionr.kids.prototype.avatar.Avatar;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Profile;
import com.veltavo.fusionr.kids.prototype.services.ProfileService;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import lombok.AllArgsConstructor;
import lombok.Value;

import org.apache.commons.collections4.ListUtils;
import org.apache.commons.collections4.PredicateUtils;
import org.apache.commons.lang3.BooleanUtils;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class AvatarsViewModel {
    private final ProfileService profileService;
    private final TrackingService trackingService;

    /**
     * Fixed display order for the picker; Arrays.asList gives a fixed-size list that cannot grow
     * or shrink.
     */
    private final List<Avatar> avatars = Arrays.asList(
            Avatar.OTTO1,
            Avatar.FICO2,
            Avatar.DOKI1,
            Avatar.GABY2,
            Avatar.OTTO2,
            Avatar.MUNDI2,
            Avatar.DOKI2,
            Avatar.MUNDI1,
            Avatar.ANNABELLA2,
            Avatar.FICO1,
            Avatar.ANNABELLA1,
            Avatar.GABY1
    );

    // unknown avatar names are mapped to null
    private final Observable.Transformer<String, Avatar> avatarParser =
            txt -> txt
                    .map(name -> {
                        try {
                            // Locale.ROOT keeps the upper-casing independent of the device
                            // language. A null name fails here with a NullPointerException, which
                            // the catch also turns into null.
                            return Avatar.valueOf(name.toUpperCase(Locale.ROOT));
                        } catch (RuntimeException err) {
                            return null;
                        }
                    });

    /**
     * Replays the last name given to openAvatars to late subscribers; before the first call it
     * emits nothing, so availableAvatars stays silent until then.
     */
    private final BehaviorSubject<String> avatarNameSubject = BehaviorSubject.create();
    private final Observable<Avatar> parsedAvatars = avatarNameSubject.compose(avatarParser);
    private final PublishSubject<Void> backEvents = PublishSubject.create();

    private final PublishSubject<Boolean> dismissSubject = PublishSubject.create();

    /**
     * Starts with null, meaning nothing is chosen, so hasAvatar emits false until
     * setSelectedAvatar gets a non-null avatar.
     */
    private final BehaviorSubject<Avatar> selectedAvatar = BehaviorSubject.create((Avatar) null);
    private final PublishSubject<Void> confirmEvents = PublishSubject.create();

    @Inject
    public AvatarsViewModel(ProfileService profileService, TrackingService trackingService) {
        this.profileService = profileService;
        this.trackingService = trackingService;
    }

    public void onBack() {
        backEvents.onNext(null);
    }

    public void onDismiss() {
        dismissSubject.onNext(true);
    }

    public void onStart() {
    }

    public void openAvatars(String avatarName) {
        trackingService.showAvatarsScreen();
        avatarNameSubject.onNext(avatarName);
    }

    public Observable<Result> results() {
        // A confirm passes only when the latest selection is non-null; hasAvatar always has a
        // value here because selectedAvatar starts with one.
        final Observable<Boolean> confirmations = confirmEvents
                .withLatestFrom(hasAvatar(), (v, hasSelected) -> hasSelected)
                .filter(selected -> selected);

        // Dismiss and cancel push true (cancelled), and a passed confirm's true is negated to
        // false. Each is paired with the current selection, so a confirm after choosing GABY1
        // gives Result(false, GABY1). Every call builds a new chain.
        return Observable.merge(
                dismissSubject,
                confirmations.map(BooleanUtils::negate)
        ).withLatestFrom(selectedAvatar, Result::new);
    }

    public Observable<Void> backStream() {
        return backEvents;
    }

    public void confirm() {
        confirmEvents.onNext(null);
    }

    public void onCancel() {
        dismissSubject.onNext(true);
    }

    public Observable<Boolean> hasAvatar() {
        return selectedAvatar.map(avatar -> avatar != null);
    }


    public Observable<List<Avatar>> avatarList() {
        return Observable.just(avatars);
    }

    public void setSelectedAvatar(Avatar avatar) {
        selectedAvatar.onNext(avatar);
    }

    @NonNull
    public Observable<Collection<Avatar>> availableAvatars() {
        // For each profile list, emits the parsed avatars of all profiles minus any entry
        // identical to the opened avatar. With profiles using OTTO1, DOKI2 and an unknown name,
        // and OTTO1 opened, the result is [DOKI2, null].
        return Observable.combineLatest(
                profileService.currentProfiles()
                        .flatMap(profiles ->
                                Observable.from(profiles)
                                        .map(Profile::getAvatarName)
                                        .compose(avatarParser)
                                        .toList()
                        ),
                parsedAvatars,
                (used, avatar) ->
                        ListUtils.selectRejected(used, PredicateUtils.identityPredicate(avatar))
        );
    }

    /**
     * Interleaves the stored selection (null first) with every avatar parsed from openAvatars, in
     * the order they arrive.
     */
    public Observable<Avatar> selectedAvatarStream() {
        return selectedAvatar.mergeWith(parsedAvatars);
    }

    @Value
    @AllArgsConstructor
    static class Result {
        private boolean cancelled;
        private Avatar result;
    }
}
