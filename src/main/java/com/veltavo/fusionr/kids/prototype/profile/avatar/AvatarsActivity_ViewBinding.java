/*
 * Looks up AvatarsActivity's four view fields by id and clears them again. Each required lookup
 * fails when its id is missing, and the message names the field. unbind nulls the fields and works
 * only once.
 */
package com.veltavo.fusionr.kids.prototype.profile.avatar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltavo.fusionr.kids.prototype.R;

public class AvatarsActivity_ViewBinding implements Unbinder {
  private AvatarsActivity target;

  @UiThread
  public AvatarsActivity_ViewBinding(AvatarsActivity target) {
    // Searches from the window's decor view, which contains android.R.id.content and the layout's
    // views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AvatarsActivity_ViewBinding(AvatarsActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.parental_top_bar_title, "field 'title'", TextView.class);
    target.close = Utils.findRequiredView(source, R.id.parental_top_bar_close, "field 'close'");
    target.content = Utils.findRequiredView(source, android.R.id.content, "field 'content'");
    target.avatars = Utils.findRequiredViewAsType(source, R.id.avatars, "field 'avatars'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvatarsActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.close = null;
    target.content = null;
    target.avatars = null;
  }
}
