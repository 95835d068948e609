/*
 * Sets the holder's single image view from the item view and nulls it on unbind. The holder's
 * ButterKnife.bind call is what creates this binding.
 */
package com.veltavo.fusionr.kids.prototype.profile.avatar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltavo.fusionr.kids.prototype.R;

/**
 * Binds an avatar cell's view from its item view; a missing id or wrong type throws at
 * construction.
 */
public class AvatarsAdapter$AvatarViewHolder_ViewBinding implements Unbinder {
  private AvatarsAdapter.AvatarViewHolder target;

  @UiThread
  public AvatarsAdapter$AvatarViewHolder_ViewBinding(AvatarsAdapter.AvatarViewHolder target,
      View source) {
    this.target = target;

    target.avatarImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'avatarImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvatarsAdapter.AvatarViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeat unbind throw at the check above.
    this.target = null;

    target.avatarImage = null;
  }
}
