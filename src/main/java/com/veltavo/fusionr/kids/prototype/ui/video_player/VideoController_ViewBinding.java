/*
 * Wires VideoController's annotated fields and click handlers to views found under a root view,
 * and undoes that wiring on unbind. The constructor looks up each view by id, casting the typed
 * ones, and gives play/pause and close debounced click listeners that call the controller's
 * handler methods. It keeps those two views so unbind can detach their listeners. unbind clears
 * the target's fields and listeners and may run only once.
 */
package com.veltavo.fusionr.kids.prototype.ui.video_player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltavo.fusionr.kids.prototype.R;

public class VideoController_ViewBinding implements Unbinder {
  private VideoController target;

  private View playPauseView;
  private View closeView;

  @UiThread
  public VideoController_ViewBinding(final VideoController target, View source) {
    this.target = target;

    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.elapsedTime = Utils.findRequiredViewAsType(source, R.id.elapsed_time, "field 'elapsedTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // play_pause serves both a field and a click method, so it is looked up once, then cast, and
    // the same view is kept in playPauseView.
    View view = Utils.findRequiredView(source, R.id.play_pause, "field 'playPause' and method 'onPlayPauseClick'");
    target.playPause = Utils.castView(view, R.id.play_pause, "field 'playPause'", ImageView.class);
    playPauseView = view;
    // ButterKnife's debouncing listener drops a click that comes too soon after the previous one,
    // so a double tap calls onPlayPauseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayPauseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onCloseClick'");
    target.close = view;
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    target.lRating = Utils.findRequiredView(source, R.id.l_rating, "field 'lRating'");
    target.playbackControls = Utils.findRequiredView(source, R.id.playback_controls, "field 'playbackControls'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoController target = this.target;
    // The first call nulls target, so a second call throws here rather than clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBar = null;
    target.elapsedTime = null;
    target.endTime = null;
    target.name = null;
    target.playPause = null;
    target.close = null;
    target.lRating = null;
    target.playbackControls = null;

    // Removing the listeners stops the views from keeping the controller reachable through the
    // anonymous listener classes.
    playPauseView.setOnClickListener(null);
    playPauseView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
