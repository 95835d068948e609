/*
 * Binds an AvatarCustomView's avatar image and layout fields, and clears them on unbind(), which
 * works once per binding object.
 */
package com.veltavo.fusionr.kids.prototype.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltavo.fusionr.kids.prototype.R;

public class AvatarCustomView_ViewBinding implements Unbinder {
  private AvatarCustomView target;

  @UiThread
  public AvatarCustomView_ViewBinding(AvatarCustomView target) {
    // The view is its own search root, so both ids must be found within the view itself or its
    // children.
    this(target, target);
  }

  @UiThread
  public AvatarCustomView_ViewBinding(AvatarCustomView target, View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    // avatarLayout is looked up as a plain View, so any view type with this id is accepted.
    target.avatarLayout = Utils.findRequiredView(source, R.id.avatarLayout, "field 'avatarLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AvatarCustomView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.avatarLayout = null;
  }
}
