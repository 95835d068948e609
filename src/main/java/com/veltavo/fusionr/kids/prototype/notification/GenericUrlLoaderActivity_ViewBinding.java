/*
 * Finds GenericUrlLoaderActivity's WebView, logo, title text and close button by id and clears
 * them on unbind. The one-argument constructor searches the window's decor view, so it only works
 * after setContentView. findRequiredViewAsType also checks the class, throwing if the webview or
 * title id resolves to a view of another type.
 */
package com.veltavo.fusionr.kids.prototype.notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltavo.fusionr.kids.prototype.R;

public class GenericUrlLoaderActivity_ViewBinding implements Unbinder {
  private GenericUrlLoaderActivity target;

  @UiThread
  public GenericUrlLoaderActivity_ViewBinding(GenericUrlLoaderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenericUrlLoaderActivity_ViewBinding(GenericUrlLoaderActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.logo = Utils.findRequiredView(source, R.id.logo, "field 'logo'");
    target.title = Utils.findRequiredViewAsType(source, R.id.parental_top_bar_title, "field 'title'", TextView.class);
    target.close = Utils.findRequiredView(source, R.id.parental_top_bar_close, "field 'close'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GenericUrlLoaderActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.logo = null;
    target.title = null;
    target.close = null;
  }
}
