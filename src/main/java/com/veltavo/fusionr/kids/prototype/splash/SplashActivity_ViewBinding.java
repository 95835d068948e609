/*
 * Binds SplashActivity's intro and outro Lottie animations, progress image and spinner container.
 * It searches the window's decor view unless another root is passed, and nulls the views on
 * unbind.
 */
package com.veltavo.fusionr.kids.prototype.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.veltavo.fusionr.kids.prototype.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Needs the content view set first; otherwise the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.intro = Utils.findRequiredViewAsType(source, R.id.splash_screen_intro, "field 'intro'", LottieAnimationView.class);
    target.outro = Utils.findRequiredViewAsType(source, R.id.splash_screen_outro, "field 'outro'", LottieAnimationView.class);
    target.viewProgress = Utils.findRequiredViewAsType(source, R.id.splash_progress, "field 'viewProgress'", ImageView.class);
    // The container is typed View, so any layout can hold the spinner.
    target.spinnerContainer = Utils.findRequiredView(source, R.id.loading_spinner_container, "field 'spinnerContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // Each binding is single use: after unbind it throws rather than touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.intro = null;
    target.outro = null;
    target.viewProgress = null;
    target.spinnerContainer = null;
  }
}
