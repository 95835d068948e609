/*
 * Binds four views of a BrowserActivity layout to its fields with Butter Knife, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, while the
 * two-argument one accepts any root view. Each lookup throws if the id is absent, and the two
 * typed lookups also check the view's class.
 */
package com.veltavo.fusionr.kids.prototype.browser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltavo.fusionr.kids.prototype.R;

public class BrowserActivity_ViewBinding implements Unbinder {
  private BrowserActivity target;

  @UiThread
  public BrowserActivity_ViewBinding(BrowserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowserActivity_ViewBinding(BrowserActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.logo = Utils.findRequiredView(source, R.id.logo, "field 'logo'");
    target.title = Utils.findRequiredViewAsType(source, R.id.parental_top_bar_title, "field 'title'", TextView.class);
    target.close = Utils.findRequiredView(source, R.id.parental_top_bar_close, "field 'close'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowserActivity target = this.target;
    // A binding can be cleared once; a second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.logo = null;
    target.title = null;
    target.close = null;
  }
}
