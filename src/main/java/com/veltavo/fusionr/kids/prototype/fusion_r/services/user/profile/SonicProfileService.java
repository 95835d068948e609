/*
 * Serves a user's profiles and the selected profile as shared, replayed streams built on
 * UserService and FusionRService. The profile list refetches when the user id changes. The current
 * profile refetches when the selected profile id changes. Create, update and delete push a signal
 * into needsARefresh that triggers both streams. useProfile changes the selection by updating the
 * user, and the change flows back through currentUser.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.services.user.profile;

import android.support.annotation.NonNull;

import com.veltavo.fusionr.kids.prototype.fusion_r.models.Profile;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.User;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.FusionRService;
import com.veltavo.fusionr.kids.prototype.services.ProfileService;
import com.veltavo.fusionr.kids.prototype.services.UserService;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class SonicProfileService implements ProfileService {

  private final FusionRService fusionRService;
  private final UserService userService;

  public SonicProfileService(
      final FusionRService fusionRService,
      final UserService userService) {
    this.fusionRService = fusionRService;
    this.userService = userService;
    // replay(1).autoConnect() subscribes to remoteProfiles once, on the first subscriber, and
    // hands each later subscriber the last list.
    this.profiles = Observable.defer(this::remoteProfiles).replay(1).autoConnect();
    // switchMap drops a lookup still running when a newer trigger arrives. Lookup errors become an
    // empty stream, so the shared stream keeps going.
    this.currentProfile =
        Observable.defer(() ->
            Observable.merge(
                userService.currentUser().distinctUntilChanged(User::getSelectedProfileId),
                needsARefresh))
            .switchMap(x ->
                userService.currentUser()
                    .map(User::getSelectedProfileId)
                    .flatMap(this::profileById)
                    .onErrorResumeNext(Observable.empty()))
            .replay(1)
            .autoConnect();
  }

  @NonNull
  @Override
  public Observable.Transformer<List<Profile>, Profile> emptyProfile() {
    // Emits each list's first profile whose isEmpty is true. For [A, B, C] with B and C empty,
    // only B is emitted, and a list with no empty profile emits nothing.
    return upstream -> upstream
        .flatMap(profiles -> Observable.from(profiles)
            .filter(Profile::isEmpty)
            .take(1));
  }

  @NonNull
  @Override
  public Observable<Profile> profileById(final String id) {
    return fusionRService.getProfileById(id);
  }

  private final Observable<Profile> currentProfile;

  @NonNull
  @Override
  public Observable<Profile> currentProfile() {
    return currentProfile;
  }

  private final Observable<List<Profile>> profiles;
  /**
   * Carries null only as a signal; as a BehaviorSubject it also replays the last signal to new
   * subscribers.
   */
  private final BehaviorSubject<Void> needsARefresh = BehaviorSubject.create();

  @NonNull
  @Override
  public Observable<List<Profile>> currentProfiles() {
    return profiles;
  }

  @NonNull
  @Override
  public Observable<Profile> createProfile(final Profile profile) {
    return fusionRService.createProfile(profile)
        .doOnNext(aBoolean -> needsARefresh.onNext(null));
  }

  @NonNull
  @Override
  public Observable<Profile> updateProfile(final Profile profile) {
    return fusionRService.updateProfile(profile)
        .doOnNext(aBoolean -> needsARefresh.onNext(null));
  }

  @NonNull
  private Observable<List<Profile>> remoteProfiles() {
    return Observable.merge(
        userService.currentUser().distinctUntilChanged(User::getId),
        needsARefresh)
        .flatMap(x ->
            fusionRService.getProfiles()
                .onErrorReturn(throwable -> Collections.emptyList()));
  }

  @NonNull
  @Override
  public Observable<Void> useProfile(final String profileId) {
    return userService.updateUserProfile(profileId);
  }

  @NonNull
  @Override
  public Observable<Void> deleteProfile(final String profileId) {
    // initUser is subscribed separately with its results and errors ignored, so the delete result
    // does not wait for the user refetch.
    return fusionRService.deleteProfile(profileId)
        .doOnNext(x -> userService.initUser().subscribe(ignored -> { }, throwable -> { }))
        .doOnNext(aBoolean -> needsARefresh.onNext(null));
  }

  @Override
  public Observable<Profile> currentProfileNoCache() {
    // Takes one user and fetches its selected profile directly, bypassing the replayed
    // currentProfile.
    return userService.currentUser().take(1).map(User::getSelectedProfileId)
        .flatMap(this::profileById);
  }
}
