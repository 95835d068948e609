/*
 * Tracks the signed-in user. Login and logout call FusionRService, then refetch the user, stamp it
 * with the in-memory lastLoginTime, publish it to a BehaviorSubject and write it to CacheService.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.services.user;

import android.support.annotation.NonNull;

import com.veltavo.fusionr.kids.prototype.fusion_r.models.User;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.FusionRService;
import com.veltavo.fusionr.kids.prototype.services.CacheService;
import com.veltavo.fusionr.kids.prototype.services.UserService;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class SonicUserService implements UserService {
  private final FusionRService fusionRService;
  private final CacheService cacheService;
  private String lastLoginTime;

  public SonicUserService(final FusionRService fusionRService,
      final CacheService cacheService) {
    this.fusionRService = fusionRService;
    this.cacheService = cacheService;
  }

  @Override
  public Observable<Boolean> initUser() {
    return remoteUser().map(realUser -> realUser != null);
  }

  /**
   * Replays the latest user to each new subscriber and never completes, so chains on it end only
   * through take or unsubscribing.
   */
  private final BehaviorSubject<User> currentUser = BehaviorSubject.create();

  @NonNull
  @Override
  public Observable<Void> login(final String token) {
    // lastLoginTime is stored before initUser so the refetched user carries it; mapping to null
    // fits Observable<Void>.
    return fusionRService.loginUser(token)
        .doOnNext(response -> lastLoginTime = response.getLastLoginTime()).flatMap(x -> initUser())
        .map(aBoolean -> null);
  }

  @NonNull
  @Override
  public Observable<User> logout() {
    // Returns the live subject after the refetch, so subscribers keep receiving later users too.
    return fusionRService.logout()
        .doOnNext(response ->
            lastLoginTime = null
        )
        .flatMap(x -> initUser())
        .flatMap(x -> currentUser());
  }

  @Override
  public User getCurrentUser() {
    // Reads the cache that remoteUser writes right after each publish to the subject.
    return cacheService.getCurrentUser();
  }

  @NonNull
  @Override
  public Observable<User> currentUser() {
    return currentUser;
  }

  private Observable<User> remoteUser() {
    return fusionRService.getUser().doOnNext(user -> {
      final User newUser = user.toBuilder()
          .lastLoginTime(lastLoginTime)
          .build();

      currentUser.onNext(newUser);

      cacheService.setCurrentUser(newUser);
    });
  }

  @NonNull
  @Override
  public Observable<Void> updateUserProfile(final String profileId) {
    // Copies the latest user with the new profile id, sends it, then refetches; take(1) ends the
    // chain after the first refetch result.
    return Observable.just(profileId)
        .flatMap(trigger ->
            currentUser()
                .map(user -> user.toBuilder().selectedProfileId(trigger).build()))
        .flatMap(user -> fusionRService.updateUser(user))
        .flatMap(aBoolean -> initUser())
        .take(1)
        .map(aBoolean -> null);
  }
}
