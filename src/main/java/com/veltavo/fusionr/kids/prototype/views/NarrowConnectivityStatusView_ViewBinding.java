/*
 * Fills the two view fields of NarrowConnectivityStatusView by looking up view_online_root and
 * view_offline_root under a source view, and clears them again on unbind. The one-argument
 * constructor uses the target itself as the source. The stored target marks the binding as live:
 * unbind nulls it, so a second unbind throws IllegalStateException.
 */
package com.veltavo.fusionr.kids.prototype.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltavo.fusionr.kids.prototype.R;

public class NarrowConnectivityStatusView_ViewBinding implements Unbinder {
  private NarrowConnectivityStatusView target;

  @UiThread
  public NarrowConnectivityStatusView_ViewBinding(NarrowConnectivityStatusView target) {
    this(target, target);
  }

  @UiThread
  public NarrowConnectivityStatusView_ViewBinding(NarrowConnectivityStatusView target,
      View source) {
    this.target = target;

    target.mOnlineTopBar = Utils.findRequiredView(source, R.id.view_online_root, "field 'mOnlineTopBar'");
    target.mOfflineTopBar = Utils.findRequiredView(source, R.id.view_offline_root, "field 'mOfflineTopBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NarrowConnectivityStatusView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOnlineTopBar = null;
    target.mOfflineTopBar = null;
  }
}
