/*
 * Binds a SimpleMessageDialog's close and message text views, and makes a click on the close view
 * dismiss the dialog. The close view fills a field and also carries the click handler. The binding
 * keeps its own reference to it so unbind() can remove the listener.
 */
package com.veltavo.fusionr.kids.prototype.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltavo.fusionr.kids.prototype.R;

public class SimpleMessageDialog_ViewBinding implements Unbinder {
  private SimpleMessageDialog target;

  private View view7f0600c2;

  @UiThread
  public SimpleMessageDialog_ViewBinding(final SimpleMessageDialog target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the method, which is why the description names both.
    view = Utils.findRequiredView(source, R.id.close, "field 'closeField' and method 'dismiss'");
    // The cast throws if the view with this id is not a TextView.
    target.closeField = Utils.castView(view, R.id.close, "field 'closeField'", TextView.class);
    view7f0600c2 = view;
    // The debouncing listener ignores clicks that follow one another too quickly, so a double tap
    // calls dismiss() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
    target.messageField = Utils.findRequiredViewAsType(source, R.id.text, "field 'messageField'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleMessageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeField = null;
    target.messageField = null;

    // Without this, the close view would keep a listener that calls into the dialog after its
    // bindings are cleared.
    view7f0600c2.setOnClickListener(null);
    view7f0600c2 = null;
  }
}
