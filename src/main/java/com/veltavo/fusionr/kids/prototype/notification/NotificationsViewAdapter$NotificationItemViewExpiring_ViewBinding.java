/*
 * Binds the expiring-row holder. The parent constructor first binds the title, thumbnail holder
 * and lock, then this adds the expiry label and two strings. unbind clears its own label before
 * handing off to the parent's unbind.
 */
package com.veltavo.fusionr.kids.prototype.notification;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.veltavo.fusionr.kids.prototype.R;

public class NotificationsViewAdapter$NotificationItemViewExpiring_ViewBinding extends NotificationsViewAdapter$NotificationItemViewHolder_ViewBinding {
  private NotificationsViewAdapter.NotificationItemViewExpiring target;

  @UiThread
  public NotificationsViewAdapter$NotificationItemViewExpiring_ViewBinding(NotificationsViewAdapter.NotificationItemViewExpiring target, View source) {
    // The parent fields bind first, so a layout missing content_title fails before expiry_label is
    // looked up.
    super(target, source);

    this.target = target;

    target.expiryLabel = Utils.findRequiredViewAsType(source, R.id.expiry_label, "field 'expiryLabel'", TextView.class);

    // The strings come from source's resources; unbind leaves them set and clears only the label.
    Resources res = source.getContext().getResources();
    target.expiry = res.getString(R.string.notification_expiry);
    target.expiryDays = res.getString(R.string.notification_expiry_days);
  }

  @Override
  public void unbind() {
    NotificationsViewAdapter.NotificationItemViewExpiring target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expiryLabel = null;

    super.unbind();
  }
}
