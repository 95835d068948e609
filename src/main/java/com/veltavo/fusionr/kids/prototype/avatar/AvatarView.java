/*
 * Callbacks through which AvatarViewModel reports login state, avatar visibility, avatar choice
 * and errors.
 */
package com.veltavo.fusionr.kids.prototype.avatar;

public interface AvatarView {
    void loggedOut();
    void showAvatar(boolean show);
    void avatarReady(Avatar avatar);
    void notifyError(Throwable error);
}
