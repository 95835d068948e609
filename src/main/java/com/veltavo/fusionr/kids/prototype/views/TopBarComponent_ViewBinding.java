/*
 * Binds the nine child views of a TopBarComponent to its fields and sets them all to null on
 * unbind.
 */
package com.veltavo.fusionr.kids.prototype.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.veltavo.fusionr.kids.prototype.R;

public class TopBarComponent_ViewBinding implements Unbinder {
  private TopBarComponent target;

  @UiThread
  public TopBarComponent_ViewBinding(TopBarComponent target) {
    // Uses the component itself as the search root, because its layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public TopBarComponent_ViewBinding(TopBarComponent target, View source) {
    this.target = target;

    // The AsType lookups also check the view's class and cast to it, while the plain
    // findRequiredView lookups return a View. Both kinds throw if the id is absent.
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", LottieAnimationView.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.drop_down_menu, "field 'dropDownMenu'", DropDownMenu.class);
    target.homeIcon = Utils.findRequiredView(source, R.id.home, "field 'homeIcon'");
    target.avatarCustomView = Utils.findRequiredViewAsType(source, R.id.avatar_custome_view, "field 'avatarCustomView'", AvatarCustomView.class);
    target.viewOfflineRoot = Utils.findRequiredView(source, R.id.top_bar_offline_panel, "field 'viewOfflineRoot'");
    target.viewOfflineCoverPanel = Utils.findRequiredView(source, R.id.view_offline_cover_panel, "field 'viewOfflineCoverPanel'");
    target.viewOffline = Utils.findRequiredView(source, R.id.top_bar_offline_panel_color, "field 'viewOffline'");
    target.viewOnline = Utils.findRequiredView(source, R.id.top_bar_online_panel_color, "field 'viewOnline'");
    target.btnDownloads = Utils.findRequiredView(source, R.id.btnDownloads, "field 'btnDownloads'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a repeat unbind throw instead of running twice. The fields are
    // then set to null, so the component no longer holds its child views.
    TopBarComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.dropDownMenu = null;
    target.homeIcon = null;
    target.avatarCustomView = null;
    target.viewOfflineRoot = null;
    target.viewOfflineCoverPanel = null;
    target.viewOffline = null;
    target.viewOnline = null;
    target.btnDownloads = null;
  }
}
