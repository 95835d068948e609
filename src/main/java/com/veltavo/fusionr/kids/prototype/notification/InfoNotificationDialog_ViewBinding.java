/*
 * Binds the notification dialog's title and body, wires its close view to dismiss and loads the
 * announcements string from the dialog's resources. Unbind releases the views and the close
 * listener.
 */
package com.veltavo.fusionr.kids.prototype.notification;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltavo.fusionr.kids.prototype.R;

public class InfoNotificationDialog_ViewBinding implements Unbinder {
  private InfoNotificationDialog target;

  /**
   * Kept only so unbind can remove the close listener, which holds a reference to the dialog.
   */
  private View view7f0600c2;

  @UiThread
  public InfoNotificationDialog_ViewBinding(final InfoNotificationDialog target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'dismiss'");
    view7f0600c2 = view;
    // The debouncing listener drops taps that follow within the same frame, so a quick double tap
    // calls dismiss once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });

    Resources res = source.getContext().getResources();
    // Read once at bind time; unbind leaves it set because it holds no view.
    target.announcements = res.getString(R.string.announcements);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoNotificationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.body = null;

    view7f0600c2.setOnClickListener(null);
    view7f0600c2 = null;
  }
}
