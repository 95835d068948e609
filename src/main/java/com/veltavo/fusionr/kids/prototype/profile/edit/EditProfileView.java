/*
 * Callbacks the edit-profile view model uses to drive the screen: titles, loading state, the
 * forward button, input hints, save and error results, and closing.
 */
package com.veltavo.fusionr.kids.prototype.profile.edit;

public interface EditProfileView {

  void enableForward(boolean enable);

  void showDisplayTitle(String newProfileTitle);

  void profileSaved();

  void profileReady(String name, Integer age, EditProfileViewModel.Gender gender);

  void updateMaxChar(Integer maxChar);

  void recoverableError(Throwable error);

  void showCloseDialog();

  void selectAvatar(String avatarName);

  void allowedCharacters(String characters);

  void showLoading(boolean show);

  void close(boolean withFinish);

}
