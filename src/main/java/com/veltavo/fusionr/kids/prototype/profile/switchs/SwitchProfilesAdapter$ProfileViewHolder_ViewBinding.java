/*
 * Binds the title text and avatar image of one profile row from its item view, and sets both back
 * to null on unbind. Unbinding works once: afterwards target is null and another unbind throws
 * IllegalStateException.
 */
package com.veltavo.fusionr.kids.prototype.profile.switchs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltavo.fusionr.kids.prototype.R;

public class SwitchProfilesAdapter$ProfileViewHolder_ViewBinding implements Unbinder {
  private SwitchProfilesAdapter.ProfileViewHolder target;

  @UiThread
  public SwitchProfilesAdapter$ProfileViewHolder_ViewBinding(SwitchProfilesAdapter.ProfileViewHolder target,
      View source) {
    this.target = target;

    // Both lookups fail when the row layout lacks the id or holds a different view type.
    target.title = Utils.findRequiredViewAsType(source, R.id.list_item_profile_title, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.list_item_profile_image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchProfilesAdapter.ProfileViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.image = null;
  }
}
