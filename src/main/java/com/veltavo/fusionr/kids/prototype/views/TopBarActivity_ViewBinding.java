/*
 * Binds the drop-down menu, drawer layout and top bar of a TopBarActivity to its fields, and
 * clears them again on unbind.
 */
package com.veltavo.fusionr.kids.prototype.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltavo.fusionr.kids.prototype.R;

public class TopBarActivity_ViewBinding implements Unbinder {
  private TopBarActivity target;

  @UiThread
  public TopBarActivity_ViewBinding(TopBarActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopBarActivity_ViewBinding(TopBarActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class.
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.drop_down_menu, "field 'dropDownMenu'", DropDownMenu.class);
    target.parentDrawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'parentDrawer'", DrawerLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBarComponent.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopBarActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dropDownMenu = null;
    target.parentDrawer = null;
    target.topBar = null;
  }
}
