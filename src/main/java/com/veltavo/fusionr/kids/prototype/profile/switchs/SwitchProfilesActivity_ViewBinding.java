/*
 * Looks up the activity's three bound views by id, assigns them to its fields, and sets them back
 * to null on unbind. The one-argument constructor searches the window's decor view; the
 * two-argument one searches any given root view.
 */
package com.veltavo.fusionr.kids.prototype.profile.switchs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltavo.fusionr.kids.prototype.R;

public class SwitchProfilesActivity_ViewBinding implements Unbinder {
  private SwitchProfilesActivity target;

  @UiThread
  public SwitchProfilesActivity_ViewBinding(SwitchProfilesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchProfilesActivity_ViewBinding(SwitchProfilesActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // field name appears in that error.
    target.profilesView = Utils.findRequiredViewAsType(source, R.id.profiles, "field 'profilesView'", RecyclerView.class);
    target.topBarTitle = Utils.findRequiredViewAsType(source, R.id.parental_top_bar_title, "field 'topBarTitle'", TextView.class);
    // close is kept as a plain View, so only its presence is required.
    target.close = Utils.findRequiredView(source, R.id.parental_top_bar_close, "field 'close'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchProfilesActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profilesView = null;
    target.topBarTitle = null;
    target.close = null;
  }
}
