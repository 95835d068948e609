/*
 * Fills the avatarViewModel field of an AvatarCustomView from a Provider, which is why that field
 * is package-private rather than private. injectMembers asks the provider for a value on each
 * call, while the static injectAvatarViewModel assigns an instance the caller already has.
 */
package com.veltavo.fusionr.kids.prototype.views;

import com.veltavo.fusionr.kids.prototype.avatar.AvatarViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AvatarCustomView_MembersInjector implements MembersInjector<AvatarCustomView> {
  private final Provider<AvatarViewModel> avatarViewModelProvider;

  public AvatarCustomView_MembersInjector(Provider<AvatarViewModel> avatarViewModelProvider) {
    this.avatarViewModelProvider = avatarViewModelProvider;
  }

  public static MembersInjector<AvatarCustomView> create(
      Provider<AvatarViewModel> avatarViewModelProvider) {
    return new AvatarCustomView_MembersInjector(avatarViewModelProvider);
  }

  @Override
  public void injectMembers(AvatarCustomView instance) {
    injectAvatarViewModel(instance, avatarViewModelProvider.get());
  }

  public static void injectAvatarViewModel(
      AvatarCustomView instance, AvatarViewModel avatarViewModel) {
    instance.avatarViewModel = avatarViewModel;
  }
}
