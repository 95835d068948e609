/*
 * Drives a profile-management screen as a set of Rx streams. View callbacks push events into
 * PublishSubjects, and the observe methods build streams from those subjects and from
 * ProfileService, UserService and ConfigurationService. A delete first switches away from the
 * profile when it is the active one, then calls deleteProfile. The last deleted id and the last
 * active profile are replayed to late subscribers. Service failures go to one shared error subject
 * instead of ending the streams, and subscriptions started here live in one CompositeSubscription
 * that detachView clears before dropping the view.
 */
package com.veltavo.fusionr.kids.prototype.profile.list;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.veltavo.fusionr.kids.prototype.avatar.Avatar;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Profile;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.User;
import com.veltavo.fusionr.kids.prototype.services.ConfigurationService;
import com.veltavo.fusionr.kids.prototype.services.ProfileService;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;
import com.veltavo.fusionr.kids.prototype.services.UserService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import lombok.Builder;
import lombok.Value;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class EditProfilesViewModel {

  /**
   * PublishSubjects only pass events to observers subscribed at that moment, so observe methods
   * must be subscribed before the matching view calls fire.
   */
  private final PublishSubject<Boolean> editingSubject = PublishSubject.create();
  private final PublishSubject<Void> emptyCheckSubject = PublishSubject.create();
  private final PublishSubject<Void> showScreenSubject = PublishSubject.create();
  private final PublishSubject<String> useProfileSubject = PublishSubject.create();
  private final PublishSubject<String> selectedIdSubject = PublishSubject.create();
  private final PublishSubject<String> deleteProfileSubject = PublishSubject.create();
  private final PublishSubject<Throwable> errorSubject = PublishSubject.create();
  private final PublishSubject<Void> editRequestSubject = PublishSubject.create();
  private final CompositeSubscription subscriptions = new CompositeSubscription();
  private final ProfileService profileService;
  private final UserService userService;
  private final ConfigurationService configurationService;
  private final TrackingService trackingService;
  private final Observable<String> deletedProfileIds;
  private final Observable<Profile> activeProfile;
  private EditProfilesView view;
  /**
   * Set by startEditProfile; confirmDeleteProfile consumes it and then resets it to null.
   */
  private String pendingProfileId;
  private Subscription profilesSubscription;

  @Inject
  public EditProfilesViewModel(EditProfilesView view, ProfileService profileService,
                               UserService userService, ConfigurationService configurationService,
                               TrackingService trackingService) {
    this.view = view;
    this.profileService = profileService;
    this.userService = userService;
    this.configurationService = configurationService;
    this.trackingService = trackingService;

    // flatMap lets several deletes run at once; a failed delete is reported and emits nothing, so
    // its id never reaches deletedProfileIds, and map restores the id because deleteProfile's own
    // value is ignored.
    this.deletedProfileIds = deleteProfileSubject
        .compose(switchAwayFromActiveProfile())
        .flatMap(toDelete -> profileService.deleteProfile(toDelete)
            .doOnError(errorSubject::onNext)
            .onErrorResumeNext(Observable.empty())
            .map((__) -> toDelete))
        .replay(1)
        .autoConnect();

    // A newer useProfile call cancels the pending switch and lookup; profileById stays subscribed,
    // so later changes to that profile keep flowing until the next switch.
    this.activeProfile = useProfileSubject
        .switchMap(profileId -> profileService.useProfile(profileId)
            .map((__) -> profileId)
            .doOnError(errorSubject::onNext)
            .onErrorResumeNext(Observable.empty()))
        .switchMap(profileId -> profileService.profileById(profileId)
            .doOnError(errorSubject::onNext)
            .onErrorResumeNext(Observable.empty()))
        .replay(1)
        .autoConnect();
  }

  // Before a profile is deleted, switches to the replacement profile when it differs from the deleted one.
  @NonNull
  private Observable.Transformer<String, String> switchAwayFromActiveProfile() {
    // take(1) uses only the first replacement computed from the current state; defaultIfEmpty lets
    // the delete proceed when the filter dropped it. Example: deleting active a from [a, b]
    // requests b, then emits a.
    return profileIds -> profileIds
        .switchMap((String toDelete) -> Observable.just(toDelete)
            .compose(resolveReplacementProfileId())
            .take(1)
            .filter(replacementId -> !toDelete.equals(replacementId))
            .doOnNext(useProfileSubject::onNext)
            .map((__) -> toDelete)
            .defaultIfEmpty(toDelete));
  }

  @NonNull
  private Observable.Transformer<String, String> resolveReplacementProfileId() {
    // combineLatest emits only once the id, the current profile and the profile list have each
    // emitted at least once.
    return (Observable<String> profileIds) -> Observable.combineLatest(
        profileIds, profileService.currentProfile(), profileService.currentProfiles(),
        this::pickReplacementProfile).map(Profile::getId);
  }

  /**
   * When the deleted id is the active one, the first listed profile other than it is picked, else
   * the first listed profile, or null for an empty list. Otherwise the active profile stays.
   */
  @Nullable
  private Profile pickReplacementProfile(String profileId, Profile active,
                                         List<Profile> profiles) {
    // StringUtils.equals treats two nulls as equal, so a null id with no active profile takes the
    // replacement path.
    if (!StringUtils.equals(profileId, active == null ? null : active.getId())) {
      return active;
    }
    for (Profile profile : profiles) {
      if (!StringUtils.equals(profileId, profile.getId())) {
        return profile;
      }
    }
    // Reached only when every listed profile has the deleted id; for [a] deleting a, this returns
    // a, which the caller's filter then drops.
    return profiles.size() > 0 ? profiles.get(0) : null;
  }

  public Observable<Void> observeNonAnonymousScreenShown() {
    // Emits when a screen open finds the current user anonymous; because distinctUntilChanged
    // works within one subscription, repeated opens with the same status emit once.
    return showScreenSubject
        .compose(observeNonAnonymousChanges())
        .filter(BooleanUtils::isFalse)
        .map(__ -> null);
  }

  @NonNull
  private Observable.Transformer<Void, Boolean> observeNonAnonymousChanges() {
    // currentUser failures are dropped silently here rather than sent to the error stream.
    return source -> source
        .flatMap((__) -> userService.currentUser().onErrorResumeNext(Observable.empty()))
        .map(User::isAnonymous)
        .map(BooleanUtils::negate)
        .distinctUntilChanged();
  }

  public void onStart() {
  }

  public void beginEditing() {
    editingSubject.onNext(true);
  }

  public void endEditing() {
    editingSubject.onNext(false);
  }

  public Observable<Boolean> observeEditMode() {
    // Only editingSubject can emit false; the other two sources force edit mode on, one after a
    // delete empties the observed profile and one when checkEmptyProfile finds the current profile
    // empty.
    return Observable.merge(
        editingSubject,
        observeEmptyProfile()
            .filter((Profile p) -> p == null)
            .map((Profile p) -> true),
        emptyCheckSubject.switchMap(__ ->
            profileService.currentProfile()
                .doOnError(errorSubject::onNext)
                .onErrorResumeNext(Observable.empty()))
            .filter(Profile::isEmpty)
            .map((Profile p) -> true)
    );
  }

  public void enterEditMode() {
    editingSubject.onNext(true);
  }

  public void openScreen() {
    trackingService.showEditProfilesScreen();
    // The screen-open event is pushed before profiles load, so subscribers of the screen-shown
    // streams see it first.
    showScreenSubject.onNext(null);
    loadProfiles();
  }

  public void detachView() {
    // clear unsubscribes everything but leaves the composite usable, so a later loadProfiles can
    // add to it again.
    subscriptions.clear();
    view = null;
  }

  public void useProfile(ProfileUI profile) {
    useProfileSubject.onNext(profile.getProfileId());
  }

  public Observable<ProfileUI> observeActiveProfile() {
    // Adds the current profile each time a screen open finds a signed-in, non-anonymous user;
    // distinctUntilChanged uses Profile equality to drop repeats.
    return activeProfile
        .mergeWith(showScreenSubject
            .compose(observeNonAnonymousChanges())
            .filter(BooleanUtils::isTrue)
            .flatMap((__) -> profileService.currentProfile()
                .doOnError(errorSubject::onNext)
                .onErrorResumeNext(Observable.empty())))
        .distinctUntilChanged()
        .map(this::toProfileUI);
  }

  private ProfileUI toProfileUI(Profile profile) {
    return ProfileUI.builder()
        .avatar(parseAvatar(profile.getAvatarName()))
        .profileId(profile.getId())
        .name(profile.getProfileName())
        .build();
  }

  @NonNull
  private Avatar parseAvatar(String avatarName) {
    Avatar avatar;
    try {
      // valueOf throws for unknown names and for null; both cases fall back to DEFAULT.
      avatar = Avatar.valueOf(avatarName);
    } catch (RuntimeException e) {
      avatar = Avatar.DEFAULT;
    }
    return avatar;
  }

  public void loadProfiles() {
    // Each call replaces the previous subscription, which otherwise lives until detachView.
    if (profilesSubscription != null) {
      subscriptions.remove(profilesSubscription);
    }
    profilesSubscription =
        profileService.currentProfiles()
            .subscribe(profiles -> {
              List<ProfileUI> profileUIs = new ArrayList<>();
              for (Profile profile : profiles) {
                profileUIs.add(toProfileUI(profile));
              }
              // Needs an attached view; after detachView the view is null.
              view.displayProfiles(profileUIs);
            }, Timber::e);
    subscriptions.add(profilesSubscription);
  }

  public Observable<Void> observeProfileDeleted() {
    // Only the fact of a delete matters; because of replay, a new subscriber at once gets a signal
    // for the last delete.
    return deletedProfileIds.map((String __) -> null);
  }

  public void onAddProfileClicked() {
    // No take(1) is applied, so each further count is paired with the next max and can launch
    // creation again.
    Observable<Integer> profileCount = profileService.currentProfiles()
        .map(List::size);

    // zip pairs one count with one max. With a count of 3 and a max of 3, nothing launches. Errors
    // go to the error stream.
    subscriptions.add(Observable.zip(
        profileCount, observeMaxProfiles(), (count, max) -> {
          if (count < max) {
            view.launchCreateProfile();
          }
          return null;
        })
        .subscribe(returnValue -> {
          // onNext
        }, errorSubject::onNext));
  }

  public void selectProfile(ProfileUI profile) {
    selectedIdSubject.onNext(profile.getProfileId());
  }

  public void startEditProfile(ProfileUI profile) {
    editRequestSubject.onNext(null);
    // Records which profile a following confirmDeleteProfile will delete.
    this.pendingProfileId = profile.getProfileId();
  }

  public void refreshProfiles() {
    loadProfiles();
  }

  public void checkEmptyProfile() {
    emptyCheckSubject.onNext(null);
  }

  public Observable<String> observeSelectedProfileIds() {
    // Merges explicit selections with the id of the profile observeEmptyProfile yields while no
    // delete has happened yet.
    return selectedIdSubject.mergeWith(
        observeEmptyProfile()
            .filter((Profile profile) -> profile != null)
            .map(Profile::getId));
  }

  // Emits null instead of the profile once a profile has been deleted.
  @NonNull
  private Observable<Profile> observeEmptyProfile() {
    // The deleted flag starts false and turns true on the first delete and stays so;
    // withLatestFrom emits only when the profile source emits, so the null shows on the next
    // profile emission.
    return profileService
        .currentProfiles()
        .compose(profileService.emptyProfile())
        .withLatestFrom(
            deletedProfileIds
                .map((String perhapsDeleted) -> true)
                .distinctUntilChanged()
                .startWith(false), (Profile profile, Boolean deleted) -> deleted ? null : profile)
        .distinctUntilChanged();
  }

  public Observable<Integer> observeMaxProfiles() {
    return configurationService.maxProfiles();
  }

  public Observable<Throwable> observeErrors() {
    return errorSubject;
  }

  public void onRefresh() {
    loadProfiles();
  }

  public void onPause() {
  }

  public void onStop() {
  }

  public void confirmDeleteProfile() {
    // If startEditProfile was not called since the last confirm, pendingProfileId is null and null
    // is what gets pushed.
    loadProfiles();
    this.deleteProfileSubject.onNext(pendingProfileId);
    this.pendingProfileId = null;
  }

  public Observable<Void> observeEditRequests() {
    return editRequestSubject;
  }

  @Value
  @Builder
  static class ProfileUI {

    String name;

    Avatar avatar;

    String profileId;

    @Deprecated
    boolean isDefault;

    @NonNull
    public Avatar getAvatar() {
      return ObjectUtils.defaultIfNull(avatar, Avatar.DEFAULT);
    }
  }
}
