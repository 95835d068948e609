/*
 * Connects an OoopsFragment to the views of its inflated layout. The constructor looks up five
 * views by id and stores them in the fragment's fields. It also attaches click listeners to the
 * two buttons that call the fragment's click methods. unbind reverses all of this and may run only
 * once.
 */
package com.veltavo.fusionr.kids.prototype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OoopsFragment_ViewBinding implements Unbinder {
  private OoopsFragment target;

  /**
   * The two button views are kept so unbind can remove their listeners after the fragment's fields
   * have been cleared.
   */
  private View view7f0600e8;

  private View view7f0600e9;

  @UiThread
  public OoopsFragment_ViewBinding(final OoopsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view has another type, so the layout must
    // hold all five views.
    target.imageField = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageField'", ImageView.class);
    target.titleField = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleField'", TextView.class);
    target.messageField = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageField'", TextView.class);
    view = Utils.findRequiredView(source, R.id.negative_button, "field 'negativeButton' and method 'onNegativeButtonClick'");
    target.negativeButton = Utils.castView(view, R.id.negative_button, "field 'negativeButton'", TextView.class);
    view7f0600e8 = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so a double tap
    // does not run the button's action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNegativeButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.positive_button, "field 'positiveButton' and method 'onPositiveButtonClick'");
    target.positiveButton = Utils.castView(view, R.id.positive_button, "field 'positiveButton'", TextView.class);
    view7f0600e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OoopsFragment target = this.target;
    // Clearing target first makes a second unbind throw. OoopsFragment.onDestroyView catches and
    // ignores that exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageField = null;
    target.titleField = null;
    target.messageField = null;
    target.negativeButton = null;
    target.positiveButton = null;

    view7f0600e8.setOnClickListener(null);
    view7f0600e8 = null;
    view7f0600e9.setOnClickListener(null);
    view7f0600e9 = null;
  }
}
