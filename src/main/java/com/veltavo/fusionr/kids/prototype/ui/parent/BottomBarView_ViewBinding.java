/*
 * Sets BottomBarView's forward and backward text views from the root passed to its bind method,
 * and nulls them on unbind.
 */
package com.veltavo.fusionr.kids.prototype.ui.parent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltavo.fusionr.kids.prototype.R;

public class BottomBarView_ViewBinding implements Unbinder {
  private BottomBarView target;

  /**
   * Takes the root explicitly, because there is no window to fall back on.
   */
  @UiThread
  public BottomBarView_ViewBinding(BottomBarView target, View source) {
    this.target = target;

    target.forward = Utils.findRequiredViewAsType(source, R.id.bottom_bar_forward, "field 'forward'", TextView.class);
    target.backward = Utils.findRequiredViewAsType(source, R.id.bottom_bar_backward, "field 'backward'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomBarView target = this.target;
    // BottomBarView.unbind catches this exception, so calling it twice stays quiet.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forward = null;
    target.backward = null;
  }
}
