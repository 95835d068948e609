/*
 * Binds four views of an EditProfilesActivity's layout to its fields and clears them again on
 * unbind. The one-argument constructor searches from the window's decor view. Every lookup is
 * required, so a missing id or a view of the wrong type makes construction throw. unbind works
 * once: it nulls the stored target before clearing the fields, so a second call throws
 * IllegalStateException.
 */
package com.veltavo.fusionr.kids.prototype.profile.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltavo.fusionr.kids.prototype.R;

public class EditProfilesActivity_ViewBinding implements Unbinder {
  private EditProfilesActivity target;

  @UiThread
  public EditProfilesActivity_ViewBinding(EditProfilesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProfilesActivity_ViewBinding(EditProfilesActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.parental_top_bar_title, "field 'title'", TextView.class);
    target.close = Utils.findRequiredView(source, R.id.parental_top_bar_close, "field 'close'");
    // android.R.id.content is the platform's content frame, found in any activity window.
    target.content = Utils.findRequiredView(source, android.R.id.content, "field 'content'");
    target.profiles = Utils.findRequiredViewAsType(source, R.id.profiles, "field 'profiles'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfilesActivity target = this.target;
    // Guards against double unbinding, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.close = null;
    target.content = null;
    target.profiles = null;
  }
}
