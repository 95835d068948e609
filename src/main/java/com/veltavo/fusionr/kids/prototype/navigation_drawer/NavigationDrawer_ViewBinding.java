/*
 * Finds NavigationDrawer's parent menu and notification feed panels by id inside a source view and
 * clears them on unbind. findRequiredView throws if either id is missing from the source.
 */
package com.veltavo.fusionr.kids.prototype.navigation_drawer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltavo.fusionr.kids.prototype.R;

public class NavigationDrawer_ViewBinding implements Unbinder {
  private NavigationDrawer target;

  @UiThread
  public NavigationDrawer_ViewBinding(NavigationDrawer target, View source) {
    this.target = target;

    target.parentMenu = Utils.findRequiredView(source, R.id.parent_menu, "field 'parentMenu'");
    target.notificationFeed = Utils.findRequiredView(source, R.id.notification_feed, "field 'notificationFeed'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationDrawer target = this.target;
    // target is nulled on the first unbind, so a second call throws here; NavigationDrawer.unbind
    // catches this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentMenu = null;
    target.notificationFeed = null;
  }
}
