/*
 * Connects AgeGateActivity's annotated fields and click handlers to views found under a source
 * view, and undoes the connection in unbind. The one-argument constructor uses the window's decor
 * view as the source. Every lookup is required, so a layout missing any of these ids fails during
 * construction, and the error names the quoted field or method. The two button views are kept in
 * fields so unbind can detach their listeners.
 */
package com.veltavo.fusionr.kids.prototype.age;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltavo.fusionr.kids.prototype.R;

public class AgeGateActivity_ViewBinding implements Unbinder {
  private AgeGateActivity target;

  private View legalWarningButtonView;

  private View privacyPolicyButtonView;

  @UiThread
  public AgeGateActivity_ViewBinding(AgeGateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgeGateActivity_ViewBinding(final AgeGateActivity target, View source) {
    this.target = target;

    View view;
    target.logo = Utils.findRequiredView(source, R.id.logo, "field 'logo'");
    target.title = Utils.findRequiredViewAsType(source, R.id.parental_top_bar_title, "field 'title'", TextView.class);
    target.close = Utils.findRequiredView(source, R.id.parental_top_bar_close, "field 'close'");
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", Spinner.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", Spinner.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", Spinner.class);
    target.cartouche = Utils.findRequiredView(source, R.id.cartouche, "field 'cartouche'");
    target.content = Utils.findRequiredView(source, android.R.id.content, "field 'content'");
    view = Utils.findRequiredView(source, R.id.legal_warning_button, "method 'legalWarningButton'");
    legalWarningButtonView = view;
    // A debouncing listener, so rapid repeat taps on the legal button lead to one call. Both
    // buttons call back into the activity's package-visible methods.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.legalWarningButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy_button, "method 'privacyPolicyButton'");
    privacyPolicyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacyPolicyButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgeGateActivity target = this.target;
    // A second unbind throws instead of passing silently. target is cleared right after this
    // check, so the check fires on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's view references, so any later use of them sees
    // null.
    target.logo = null;
    target.title = null;
    target.close = null;
    target.year = null;
    target.month = null;
    target.day = null;
    target.cartouche = null;
    target.content = null;

    legalWarningButtonView.setOnClickListener(null);
    legalWarningButtonView = null;
    privacyPolicyButtonView.setOnClickListener(null);
    privacyPolicyButtonView = null;
  }
}
