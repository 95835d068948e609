/*
 * Binds LoginActivity's web view, title, logo and close views by id, and clears them again on
 * unbind.
 */
package com.veltavo.fusionr.kids.prototype.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltavo.fusionr.kids.prototype.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole window, so setContentView must have run first or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.parental_top_bar_title, "field 'title'", TextView.class);
    // The logo is kept as a plain View, so its layout may use any view type.
    target.logo = Utils.findRequiredView(source, R.id.logo, "field 'logo'");
    target.close = Utils.findRequiredViewAsType(source, R.id.parental_top_bar_close, "field 'close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of passing silently; the target is dropped before the fields
    // are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.title = null;
    target.logo = null;
    target.close = null;
  }
}
