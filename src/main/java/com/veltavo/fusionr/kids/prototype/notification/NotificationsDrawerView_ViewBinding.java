/*
 * Binds a NotificationsDrawerView's child views and filter colors from a source view. The
 * constructor looks up each child by id and casts it where a type is given, then resolves five
 * color ints from the source's context. unbind releases the view references and drops the target,
 * so calling unbind a second time throws instead of silently doing nothing.
 */
package com.veltavo.fusionr.kids.prototype.notification;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltavo.fusionr.kids.prototype.R;

/**
 * A non-null target marks the bindings as live; unbind clears it and uses it as its guard.
 */
public class NotificationsDrawerView_ViewBinding implements Unbinder {
  private NotificationsDrawerView target;

  /**
   * findRequiredView throws when an id is absent from source, and the quoted description names the
   * field in that error, so every id listed below must exist in the inflated layout.
   */
  @UiThread
  public NotificationsDrawerView_ViewBinding(NotificationsDrawerView target, View source) {
    this.target = target;

    target.close = Utils.findRequiredView(source, R.id.close_notification_menu, "field 'close'");
    target.notificationFilterAllHost = Utils.findRequiredView(source, R.id.notification_filter_all_host, "field 'notificationFilterAllHost'");
    // The typed lookups also cast, so a view of another class under one of these ids fails here at
    // bind time instead of later when the field is used.
    target.notificationFilterAll = Utils.findRequiredViewAsType(source, R.id.notification_filter_all, "field 'notificationFilterAll'", TextView.class);
    target.notificationFilterAllHightlight = Utils.findRequiredView(source, R.id.notification_filter_all_highlight, "field 'notificationFilterAllHightlight'");
    target.notificationFilterNewHost = Utils.findRequiredView(source, R.id.notification_filter_new_host, "field 'notificationFilterNewHost'");
    target.notificationFilterNew = Utils.findRequiredViewAsType(source, R.id.notification_filter_new, "field 'notificationFilterNew'", ImageView.class);
    target.notificationFilterNewHightlight = Utils.findRequiredView(source, R.id.notification_filter_new_highlight, "field 'notificationFilterNewHightlight'");
    target.notificationFilterExpiringHost = Utils.findRequiredView(source, R.id.notification_filter_expiring_host, "field 'notificationFilterExpiringHost'");
    target.notificationFilterExpiring = Utils.findRequiredViewAsType(source, R.id.notification_filter_expiring, "field 'notificationFilterExpiring'", ImageView.class);
    target.notificationFilterExpiringHightlight = Utils.findRequiredView(source, R.id.notification_filter_expiring_highlight, "field 'notificationFilterExpiringHightlight'");
    target.notificationFilterInfoHost = Utils.findRequiredView(source, R.id.notification_filter_info_host, "field 'notificationFilterInfoHost'");
    target.notificationFilterInfo = Utils.findRequiredViewAsType(source, R.id.notification_filter_info, "field 'notificationFilterInfo'", ImageView.class);
    target.notificationFilterInfoHightlight = Utils.findRequiredView(source, R.id.notification_filter_info_highlight, "field 'notificationFilterInfoHightlight'");
    target.noNotifications = Utils.findRequiredView(source, R.id.no_notifications, "field 'noNotifications'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.notifications_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.notifications_list, "field 'recyclerView'", RecyclerView.class);

    // The colors are resolved once, from the source's context at bind time; ContextCompat picks
    // the color lookup that suits the running API level.
    Context context = source.getContext();
    target.allFilterColor = ContextCompat.getColor(context, R.color.marigold);
    target.colorTransparent = ContextCompat.getColor(context, R.color.transparent);
    target.newFilterColor = ContextCompat.getColor(context, R.color.bright_yellow);
    target.expiringFilterColor = ContextCompat.getColor(context, R.color.warm_pink);
    target.infoFilterColor = ContextCompat.getColor(context, R.color.dark_sky_blue);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared before any field is touched, so a repeat call throws before
    // doing anything.
    NotificationsDrawerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view references are nulled; the color ints set in the constructor stay on the
    // target.
    target.close = null;
    target.notificationFilterAllHost = null;
    target.notificationFilterAll = null;
    target.notificationFilterAllHightlight = null;
    target.notificationFilterNewHost = null;
    target.notificationFilterNew = null;
    target.notificationFilterNewHightlight = null;
    target.notificationFilterExpiringHost = null;
    target.notificationFilterExpiring = null;
    target.notificationFilterExpiringHightlight = null;
    target.notificationFilterInfoHost = null;
    target.notificationFilterInfo = null;
    target.notificationFilterInfoHightlight = null;
    target.noNotifications = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
