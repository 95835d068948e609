/*
 * Binds the title, thumbnail holder and lock view that every notification row holder shares, and
 * clears them again in unbind. The expiring-row binding calls this constructor and this unbind.
 */
package com.veltavo.fusionr.kids.prototype.notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltavo.fusionr.kids.prototype.R;

public class NotificationsViewAdapter$NotificationItemViewHolder_ViewBinding implements Unbinder {
  private NotificationsViewAdapter.NotificationItemViewHolder target;

  @UiThread
  public NotificationsViewAdapter$NotificationItemViewHolder_ViewBinding(NotificationsViewAdapter.NotificationItemViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'title'", TextView.class);
    target.thumbnailHolder = Utils.findRequiredViewAsType(source, R.id.content_thumbnail_holder, "field 'thumbnailHolder'", FrameLayout.class);
    // A plain findViewById is used here, so a layout without a locked view leaves the field null
    // instead of throwing, which matches its @Nullable declaration.
    target.locked = source.findViewById(R.id.locked);
  }

  /**
   * Subclasses that clear their own fields must still call this, because it is what releases the
   * shared fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    NotificationsViewAdapter.NotificationItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.thumbnailHolder = null;
    target.locked = null;
  }
}
