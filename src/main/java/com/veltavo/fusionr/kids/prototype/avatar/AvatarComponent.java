/*
 * Dagger subcomponent that uses AvatarModule to fill the injected fields of an AvatarCustomView.
 */
package com.veltavo.fusionr.kids.prototype.avatar;

import com.veltavo.fusionr.kids.prototype.views.AvatarCustomView;

import dagger.Subcomponent;

@Subcomponent(modules = {AvatarModule.class})
public interface AvatarComponent {
    void inject(AvatarCustomView avatarCustomView);
}
