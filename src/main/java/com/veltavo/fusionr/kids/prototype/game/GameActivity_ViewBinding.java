/*
 * Connects GameActivity's @BindView fields to views in a root view and wires the two @OnClick
 * methods. Each field is looked up by id and cast to its declared type, and ButterKnife's
 * required-view helpers report the quoted field text when a view is missing or has the wrong type.
 * The download and close views also get DebouncingOnClickListeners that call onDownloadClick and
 * onCloseClick, and both views are kept so unbind can detach them. unbind nulls every bound field
 * and removes those listeners, and calling it twice throws. favourite is bound here, but its click
 * listener is set in onCreate.
 */
package com.veltavo.fusionr.kids.prototype.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.veltavo.fusionr.kids.prototype.R;

public class GameActivity_ViewBinding implements Unbinder {
  private GameActivity target;

  private View view2131230875;

  private View view2131230874;

  @UiThread
  public GameActivity_ViewBinding(GameActivity target) {
    // Without an explicit source, the window's decor view is the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameActivity_ViewBinding(final GameActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    // This view backs both a field and a click method, so it is looked up once and kept in
    // view2131230875.
    view = Utils.findRequiredView(source, R.id.game_top_bar_download, "field 'downloadButton' and method 'onDownloadClick'");
    target.downloadButton = Utils.castView(view, R.id.game_top_bar_download, "field 'downloadButton'", LottieAnimationView.class);
    view2131230875 = view;
    // The debouncing listener drops repeated clicks that arrive too close together, so one tap
    // starts one download action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.game_top_bar_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.game_top_bar_close, "field 'close' and method 'onCloseClick'");
    target.close = Utils.castView(view, R.id.game_top_bar_close, "field 'close'", ImageView.class);
    view2131230874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    target.lRating = Utils.findRequiredViewAsType(source, R.id.game_top_bar_lRating, "field 'lRating'", ImageView.class);
    target.favourite = Utils.findRequiredViewAsType(source, R.id.game_top_bar_favourite, "field 'favourite'", ImageView.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.progress_spinning_doki, "field 'loadingProgress'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameActivity target = this.target;
    // Guards against a second unbind after the target reference has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.downloadButton = null;
    target.title = null;
    target.close = null;
    target.lRating = null;
    target.favourite = null;
    target.loadingProgress = null;

    // Listeners are detached so the stored views stop pointing at the activity.
    view2131230875.setOnClickListener(null);
    view2131230875 = null;
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
  }
}
