/*
 * Finds the activity's title, close button and content views and assigns them to its fields, then
 * nulls those fields on unbind. The one-argument constructor searches the window's decor view.
 * Each lookup throws if its id is absent, naming the field in the message.
 */
package com.veltavo.fusionr.kids.prototype.onboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltavo.fusionr.kids.prototype.R;

public class OnBoardActivity_ViewBinding implements Unbinder {
  private OnBoardActivity target;

  @UiThread
  public OnBoardActivity_ViewBinding(OnBoardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnBoardActivity_ViewBinding(OnBoardActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.parental_top_bar_title, "field 'title'", TextView.class);
    target.close = Utils.findRequiredView(source, R.id.parental_top_bar_close, "field 'close'");
    target.content = Utils.findRequiredView(source, android.R.id.content, "field 'content'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OnBoardActivity target = this.target;
    // Only one unbind is allowed. target is nulled right after this check, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.close = null;
    target.content = null;
  }
}
