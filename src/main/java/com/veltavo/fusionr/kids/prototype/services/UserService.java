/*
 * Declares user session calls: a direct current-user getter beside an Observable one, initUser
 * with a Boolean outcome, login and profile update by id, and logout emitting a User.
 */
package com.veltavo.fusionr.kids.prototype.services;

import android.support.annotation.NonNull;

import com.veltavo.fusionr.kids.prototype.fusion_r.models.User;

import rx.Observable;

public interface UserService {

    User getCurrentUser();

    Observable<Boolean> initUser();

    @NonNull Observable<User> currentUser();

    @NonNull Observable<Void> login(String id);

    @NonNull Observable<User> logout();

    @NonNull
    Observable<Void> updateUserProfile(String id);
}
