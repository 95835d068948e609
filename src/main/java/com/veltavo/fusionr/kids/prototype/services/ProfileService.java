/*
 * Declares profile operations as Observables: lookup by id, switching the active profile, reading
 * the current profile or all profiles, and create, update and delete. emptyProfile supplies a
 * Transformer that turns a Profile list into one Profile.
 */
package com.veltavo.fusionr.kids.prototype.services;

import android.support.annotation.NonNull;

import com.veltavo.fusionr.kids.prototype.fusion_r.models.Profile;

import java.util.List;

import rx.Observable;

public interface ProfileService {

    @NonNull Observable<Profile> profileById(String id);

    @NonNull Observable<Void> useProfile(String desiredUserId);

    @Deprecated
    @NonNull Observable<Profile> currentProfile();

    Observable<Profile> currentProfileNoCache();

    @NonNull Observable<List<Profile>> currentProfiles();

    @NonNull Observable.Transformer<List<Profile>, Profile> emptyProfile();

    @NonNull Observable<Profile> updateProfile(Profile profile);

    @NonNull Observable<Profile> createProfile(Profile profile);

    @NonNull Observable<Void> deleteProfile(String id);
}
