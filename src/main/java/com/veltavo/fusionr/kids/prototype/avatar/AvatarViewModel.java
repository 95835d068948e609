/*
 * Drives an avatar display from the current user and profile. Anonymous users get the avatar
 * hidden. Other users see any cached avatar at once and then the one read from their profile.
 * refresh starts the streams, and destroy clears every subscription and drops the view.
 */
package com.veltavo.fusionr.kids.prototype.avatar;

import com.veltavo.fusionr.kids.prototype.fusion_r.models.Profile;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.User;
import com.veltavo.fusionr.kids.prototype.services.CacheService;
import com.veltavo.fusionr.kids.prototype.services.ProfileService;
import com.veltavo.fusionr.kids.prototype.services.UserService;

import java.util.Locale;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

public class AvatarViewModel {
    private CompositeSubscription sub = new CompositeSubscription();
    private AvatarView view;
    private final ProfileService profileService;
    private final UserService userService;
    private final CacheService cacheService;

    @Inject
    AvatarViewModel(AvatarView view, ProfileService profileService, UserService userService, CacheService cacheService) {
        this.view = view;
        this.profileService = profileService;
        this.userService = userService;
        this.cacheService = cacheService;
    }

    public void refresh() {

        // take(1) makes this a one-shot check of the current user: it hides the avatar for an
        // anonymous user and otherwise starts loading it.
        sub.add(userService.currentUser().take(1).map(User::isAnonymous).subscribe(anonymous -> {
            if (anonymous){
                view.showAvatar(false);
            } else {
                updateAvatar();
            }

        }, error -> view.notifyError(error)));

        // Without take, this keeps watching the user and calls loggedOut each time an anonymous
        // user is emitted, including the first emission.
        sub.add(userService.currentUser().map(User::isAnonymous)
                .subscribe(anonymous -> {
                    if (anonymous){
                        view.loggedOut();
                    }
                }, view::notifyError));
    }

    private void updateAvatar() {
        // A cached avatar is shown before the profile request answers, and the later result
        // replaces it.
        Avatar cached = cacheService.getAvatar();
        if (cached != null){
            view.avatarReady(cached);
        }
        // Upper-casing with Locale.ROOT maps, for example, "doki1" to DOKI1 whatever the device
        // locale is. A name matching no constant makes valueOf throw, and Rx routes that to the
        // error callback. On success the avatar is cached before the view is told.
        sub.add(profileService.currentProfileNoCache()
                .map(Profile::getAvatarName)
                .map(name -> name.toUpperCase(Locale.ROOT))
                .map(Avatar::valueOf)
                .subscribe(avatar -> {
                    cacheService.setAvatar(avatar);
                    view.avatarReady(avatar);
                    view.showAvatar(true);
                }, error -> {
                    view.notifyError(error);
                }));
    }

    public void destroy() {
        // clear unsubscribes everything but leaves the CompositeSubscription able to accept new
        // subscriptions.
        sub.clear();
        view = null;
    }
}
