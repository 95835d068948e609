package com.veltavo.fusionr.kids.prototype.ui.video_player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltavo.fusionr.kids.prototype.R;

/**
 * Binds NextVideoController's fields to the views of its own layout; unbind() releases them.
 */
public class NextVideoController_ViewBinding implements Unbinder {
  private NextVideoController target;

  @UiThread
  public NextVideoController_ViewBinding(NextVideoController target) {
    // The controller itself is the root that is searched for the ids.
    this(target, target);
  }

  @UiThread
  public NextVideoController_ViewBinding(NextVideoController target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.nextVideoPanel = Utils.findRequiredView(source, R.id.next_video_panel, "field 'nextVideoPanel'");
    target.previewImage = Utils.findRequiredViewAsType(source, R.id.next_video_preview, "field 'previewImage'", ImageView.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.next_video_title, "field 'videoTitle'", TextView.class);
    target.playNext = Utils.findRequiredView(source, R.id.next_video_play, "field 'playNext'");
    target.replay = Utils.findRequiredView(source, R.id.next_video_replay, "field 'replay'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.next_video_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NextVideoController target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextVideoPanel = null;
    target.previewImage = null;
    target.videoTitle = null;
    target.playNext = null;
    target.replay = null;
    target.progressBar = null;
  }
}
