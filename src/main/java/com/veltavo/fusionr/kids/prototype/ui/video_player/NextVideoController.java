package com.veltavo.fusionr.kids.prototype.ui.video_player;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltavo.fusionr.kids.prototype.R;

/**
 * End-of-video panel: a preview of the next video with its title, a play-next button and a bar
 * that fills during the countdown, plus a replay button. Without a next video only replay shows.
 */
public class NextVideoController extends FrameLayout {
    /**
     * The countdown sequence emits 0 to 199, one value per tick.
     */
    private static final int COUNTDOWN_TICKS = 200;

    @BindView(R.id.next_video_panel) View nextVideoPanel;
    @BindView(R.id.next_video_preview) ImageView previewImage;
    @BindView(R.id.next_video_title) TextView videoTitle;
    @BindView(R.id.next_video_play) View playNext;
    @BindView(R.id.next_video_replay) View replay;
    @BindView(R.id.next_video_progress) ProgressBar progressBar;

    public NextVideoController(Context context) {
        super(context);
        init(context);
    }

    public NextVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NextVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NextVideoController(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_next_video_controller, this, true);
        ButterKnife.bind(this, view);
        progressBar.setMax(COUNTDOWN_TICKS);
    }

    /**
     * Hides everything about the next video when there is none. The bar starts empty each time.
     */
    public void setHasNextVideo(boolean hasNextVideo) {
        int visibility = hasNextVideo ? View.VISIBLE : View.GONE;
        nextVideoPanel.setVisibility(visibility);
        playNext.setVisibility(visibility);
        progressBar.setProgress(0);
    }

    public void setVideoTitle(String title) {
        videoTitle.setText(title);
    }

    public ImageView getPreviewImage() {
        return previewImage;
    }

    public void setPlayNextClick(OnClickListener listener) {
        playNext.setOnClickListener(listener);
        previewImage.setOnClickListener(listener);
    }

    public void setReplayClick(OnClickListener listener) {
        replay.setOnClickListener(listener);
    }

    /**
     * Takes the tick of the countdown; the last tick fills the bar.
     */
    public void setBarProgress(int tick) {
        progressBar.setProgress(tick + 1);
    }
}
