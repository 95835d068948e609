/*
 * Binds a VideoActivity's views from its window, or from any given root, and routes touches on the
 * player fragment's view to the activity. Besides five field bindings, it keeps the touched view
 * in its own field. unbind() needs that reference to remove the touch listener after the target's
 * fields are cleared.
 */
package com.veltavo.fusionr.kids.prototype.ui.video_player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.veltavo.fusionr.kids.prototype.R;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  private View view7f0600d3;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    // With only the activity given, the search root is its window's decor view. The content view
    // must therefore already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    target.videoControllerView = Utils.findRequiredView(source, R.id.controller_overlay, "field 'videoControllerView'");
    // This view is not stored on the activity; the binding holds it only so it can detach the
    // listener later.
    view = Utils.findRequiredView(source, R.id.video_player_fragment, "method 'onTouchDetected'");
    view7f0600d3 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The activity's boolean answer becomes the listener's result: true consumes the touch,
        // and false lets it pass on.
        return target.onTouchDetected();
      }
    });
    target.progressSpinningDoki = Utils.findRequiredViewAsType(source, R.id.progress_spinning_doki, "field 'progressSpinningDoki'", LottieAnimationView.class);
    target.loadingSpinner = Utils.findRequiredView(source, R.id.loading_spinner, "field 'loadingSpinner'");
    target.nextVideoController = Utils.findRequiredViewAsType(source, R.id.next_video_controller, "field 'nextVideoController'", NextVideoController.class);
    target.favourite = Utils.findRequiredViewAsType(source, R.id.video_favourite, "field 'favourite'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoControllerView = null;
    target.progressSpinningDoki = null;
    target.loadingSpinner = null;
    target.nextVideoController = null;
    target.favourite = null;

    // Removing the listener stops the view from calling back into an activity whose bindings are
    // gone.
    view7f0600d3.setOnTouchListener(null);
    view7f0600d3 = null;
  }
}
