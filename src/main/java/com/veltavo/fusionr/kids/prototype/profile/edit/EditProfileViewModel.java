/*
 * Holds a profile being created or edited and pushes each change back to the view. loadProfile
 * must run first: it either starts a blank record or fetches one and binds it, and until then
 * forward stays disabled. The name, age and gender setters each recompute whether forward is
 * enabled. Choosing an avatar saves at once. All Rx subscriptions share one composite, which
 * detach clears before dropping the view.
 */
package com.veltavo.fusionr.kids.prototype.profile.edit;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.veltavo.fusionr.kids.prototype.avatar.Avatar;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Profile;
import com.veltavo.fusionr.kids.prototype.services.CacheService;
import com.veltavo.fusionr.kids.prototype.services.ConfigurationService;
import com.veltavo.fusionr.kids.prototype.services.ProfileService;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class EditProfileViewModel {

  /**
   * Base record whose id and other fields carry into saved copies. buildProfile overlays the
   * edited name, age, gender and avatar on it.
   */
  private Profile profile;
  private final ProfileService profileService;
  private final ConfigurationService configurationService;
  private final TrackingService trackingService;
  private final String defaultProfileName;
  private final String newProfileTitle;
  private final String editProfileTitle;
  private final CacheService cacheService;

  /**
   * Edited values are kept apart from profile so they can change one at a time and are merged only
   * when a copy is built.
   */
  private Integer age;
  private Gender gender;
  private String profileName;
  private Avatar avatar;

  private CompositeSubscription subscriptions = new CompositeSubscription();

  private EditProfileView view;

  public EditProfileViewModel(EditProfileView view,
                       ProfileService profileService,
                       ConfigurationService configurationService,
                       TrackingService trackingService,
                       CacheService cacheService,
                       String defaultProfileName,
                       String newProfileTitle,
                       String editProfileTitle) {
    this.view = view;
    this.profileService = profileService;
    this.configurationService = configurationService;
    this.trackingService = trackingService;
    this.defaultProfileName = defaultProfileName;
    this.newProfileTitle = newProfileTitle;
    this.editProfileTitle = editProfileTitle;
    this.cacheService = cacheService;
  }

  public void loadProfile(@Nullable String profileId) {
    trackingService.showEditProfileScreen();
    if (profileId == null) {
      this.profile = Profile.builder().build();
      // The new record takes the default name only if it reports itself empty. The edited name
      // field is not set here.
      this.profile = withDefaultName(this.profile);
      view.showDisplayTitle(newProfileTitle);
    } else {
      // Kept in the composite so that detach can cancel a fetch still in flight.
      subscriptions.add(
          profileService.profileById(profileId)
              .subscribe(this::bindProfile, view::recoverableError)
      );
    }
  }

  public Profile getProfile() {
    return buildProfile();
  }

  public void close() {
    view.close(true);
  }

  public void chooseAvatar() {
    view.selectAvatar(avatarName(avatar));
  }

  public void setProfileName(String profileNameInput) {
    this.profileName = profileNameInput;

    updateForwardEnabled();
    // Reports the characters left against a limit of 10: a 7-letter name yields 3.
    view.updateMaxChar(10 - this.profileName.length());
  }

  public void setAge(@IntRange(from = 0) int age) {
    this.age = age;
    updateForwardEnabled();
  }

  public void setGender(Gender gender) {
    this.gender = gender;
    updateForwardEnabled();
  }

  public void setAvatar(Avatar avatar) {
    this.avatar = avatar;

    // The profile is persisted here, with whatever name, age and gender are set at that moment.
    saveProfile();
  }

  public void requestCloseConfirmation() {
    view.showCloseDialog();
  }

  public void loadAllowedCharacters() {
    // Only the first emission of the allowed-character set reaches the view; the subscription then
    // ends.
    subscriptions.add(
        configurationService.profileNameAllowedCharacters()
            .take(1)
            .subscribe(characters -> view.allowedCharacters(characters), view::recoverableError)
    );
  }

  /**
   * A null profile is treated as a blank one. The new-profile title is shown when the name is null
   * or the profile reports empty; otherwise the edit title is shown.
   */
  public void bindProfile(Profile profile) {
    if (profile == null) {
      profile = Profile.builder().build();
    }
    this.profile = profile;
    if (profile.getProfileName() == null || profile.isEmpty()) {
      view.showDisplayTitle(newProfileTitle);
    } else {
      view.showDisplayTitle(editProfileTitle);
    }
    this.gender = parseGender(profile.getGender());
    this.age = profile.getAge();
    this.profileName = profile.getProfileName();
    if (profile.getAvatarName() != null) {
      try {
        // valueOf throws for a name that is not an Avatar constant. That case is ignored, leaving
        // the previous avatar set and the cache untouched.
        this.avatar = Avatar.valueOf(profile.getAvatarName());
        cacheService.setAvatar(this.avatar);
      } catch (IllegalArgumentException e) {
      }
    }
    view.profileReady(this.profileName, this.age, this.gender);
  }

  public void detach() {
    // clear unsubscribes pending work but leaves the composite usable for later adds.
    subscriptions.clear();
    view = null;
  }

  public void attach() {

  }

  private void saveProfile() {
    // The loading indicator turns on when persistence starts and off when the subscription ends
    // after success or error.
    subscriptions.add(
        persistProfile(buildProfile())
            .doOnSubscribe(() -> view.showLoading(true))
            .doOnUnsubscribe(() -> view.showLoading(false))
            .subscribe(profile -> view.profileSaved(), view::recoverableError)
    );
  }

  private String avatarName(Avatar avatar) {
    return ObjectUtils.defaultIfNull(avatar, Avatar.DEFAULT).name();
  }

  /**
   * Maps to the codes M and F that parseGender reads back; null maps to null.
   */
  @Nullable
  private String genderCode(@Nullable Gender gender) {
    if (gender == null) {
      return null;
    }
    switch (gender) {
      case MALE:
        return "M";
      case FEMALE:
        return "F";
    }
    return null;
  }

  @Nullable
  private Gender parseGender(@Nullable String genderCode) {
    if (genderCode == null) {
      return null;
    }
    // Any other code, including a lowercase one, yields no gender, so the profile then fails
    // validation.
    switch (genderCode) {
      case "M":
        return Gender.MALE;
      case "F":
        return Gender.FEMALE;
    }
    return null;
  }

  private Profile buildProfile() {
    return profile
        .toBuilder()
        .profileName(profileName)
        .age(age)
        .gender(genderCode(gender))
        .avatarName(avatarName(avatar))
        .build();
  }

  @NonNull
  private Observable<Profile> persistProfile(Profile profile) {
    // A profile without an id goes to createProfile; any other goes to updateProfile.
    if (profile.getId() == null) {
      return profileService.createProfile(profile);
    } else {
      return profileService.updateProfile(profile);
    }
  }

  public enum Gender {
    MALE, FEMALE
  }

  private void updateForwardEnabled() {
    if (profile == null || !isProfileValid(buildProfile())) {
      view.enableForward(false);
    } else {
      view.enableForward(true);
    }
  }

  private boolean isProfileValid(Profile profile) {
    // The profile is valid only with a non-blank name other than the default, an age above 0 and a
    // gender. For example, name Ana with age 0 fails, and age 5 with no gender fails too.
    return StringUtils.isNotBlank(profile.getProfileName()) && !profile.getProfileName().equals(defaultProfileName)
        && profile.getAge() != null && profile.getAge() > 0
        && profile.getGender() != null;
  }

  private Profile withDefaultName(Profile profile) {
    return profile.isEmpty()
        ? profile.toBuilder().profileName(this.defaultProfileName).build()
        : profile;
  }

}
