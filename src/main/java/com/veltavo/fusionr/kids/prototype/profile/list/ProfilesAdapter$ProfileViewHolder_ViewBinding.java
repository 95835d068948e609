/*
 * Sets the four views of a profile row from its item view, namely the title, the avatar image and
 * the edit and delete controls, and nulls them all on unbind.
 */
package com.veltavo.fusionr.kids.prototype.profile.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltavo.fusionr.kids.prototype.R;

/**
 * Binds a profile row's views from its item view; a missing id or wrong type throws at
 * construction.
 */
public class ProfilesAdapter$ProfileViewHolder_ViewBinding implements Unbinder {
  private ProfilesAdapter.ProfileViewHolder target;

  @UiThread
  public ProfilesAdapter$ProfileViewHolder_ViewBinding(ProfilesAdapter.ProfileViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.list_item_profile_title, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.list_item_profile_image, "field 'image'", ImageView.class);
    // Edit and delete are looked up as plain Views, so any view type fits; the adapter only sets
    // click listeners on them.
    target.edit = Utils.findRequiredView(source, R.id.list_item_profile_edit, "field 'edit'");
    target.delete = Utils.findRequiredView(source, R.id.list_item_profile_delete, "field 'delete'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfilesAdapter.ProfileViewHolder target = this.target;
    // Throws on a second unbind; each ButterKnife.bind call makes a fresh binding that must be
    // unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.image = null;
    target.edit = null;
    target.delete = null;
  }
}
