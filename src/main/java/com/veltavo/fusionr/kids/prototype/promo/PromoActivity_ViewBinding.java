/*
 * Binds PromoActivity's close field to the view with id close and clears it again on unbind. The
 * one-argument constructor searches the window's decor view.
 */
package com.veltavo.fusionr.kids.prototype.promo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltavo.fusionr.kids.prototype.R;

public class PromoActivity_ViewBinding implements Unbinder {
  private PromoActivity target;

  @UiThread
  public PromoActivity_ViewBinding(PromoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromoActivity_ViewBinding(PromoActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id, and names the field in the message.
    target.close = Utils.findRequiredView(source, R.id.close, "field 'close'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PromoActivity target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
  }
}
