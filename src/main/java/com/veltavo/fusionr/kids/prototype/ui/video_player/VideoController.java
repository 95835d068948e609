/*
 * Binds the player overlay views (seek bar, time labels, title, play/pause, close and rating view)
 * and passes user input to VideoPlayerViewModel, while its setters update those views. The
 * constructor binds the fields through ButterKnife, sets the seek bar range to 0–1000, installs
 * the seek listener and shows the rating view. setVideoPlayerViewModel has to be called before any
 * touch or click reaches the controller, because every listener calls into the view model.
 * setPlaybackState turns a playback state into controls visibility or the play/pause icon.
 */
package com.veltavo.fusionr.kids.prototype.ui.video_player;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltavo.fusionr.kids.prototype.R;

public class VideoController {
    /**
     * Null until setVideoPlayerViewModel runs, so a seek-bar touch or button click before that
     * throws NullPointerException.
     */
    private VideoPlayerViewModel videoPlayerViewModel;

    @BindView(R.id.playback_controls)
    View playbackControls;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.elapsed_time)
    TextView elapsedTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.play_pause)
    ImageView playPause;
    @BindView(R.id.close)
    View close;
    @BindView(R.id.l_rating)
    View lRating;

    /**
     * SeekBar progress runs from 0 to this value, so 500 is the midpoint of the bar.
     */
    public static int MAX_SEEK_BAR_VALUE = 1000;

    public VideoController(View rootView) {
        // Has to run first: every @BindView field, seekBar included, is null until binding fills
        // it.
        ButterKnife.bind(this, rootView);
        seekBar.setMax(MAX_SEEK_BAR_VALUE);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Calls to setSeekBarProgress also fire onProgressChanged, but with fromUser
                // false, so updating the bar during playback is not fed back as a user seek.
                if (fromUser) {
                    videoPlayerViewModel.setUserSeekProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                videoPlayerViewModel.onUserSeekingStarted();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                videoPlayerViewModel.onUserSeekingStopped();
            }
        });
        lRating.setVisibility(View.VISIBLE);
    }

    public void setVideoPlayerViewModel(VideoPlayerViewModel videoPlayerViewModel) {
        this.videoPlayerViewModel = videoPlayerViewModel;
    }

    @OnClick(R.id.play_pause)
    protected void onPlayPauseClick() {
        videoPlayerViewModel.onPlayPauseClick();
    }

    @OnClick(R.id.close)
    protected void onCloseClick() {
        videoPlayerViewModel.onClose();
    }

    public void setPlaybackState(VideoPlaybackState videoPlaybackState) {
        // INITIAL has no case and leaves the views as they are. Only PLAYING shows the pause icon;
        // PAUSED, STOPPED, COMPLETED and ENCOUNTERED_ERROR show the play icon.
        switch (videoPlaybackState) {
            case INITIALIZED :
                // Only reveals the controls; the play/pause icon is left as it was.
                displayPlaybackControls(true);
                break;
            case PLAYING :
                playPause.setImageResource(R.drawable.ic_video_pause);
                break;
            case PAUSED :
            case STOPPED :
            case COMPLETED :
            case ENCOUNTERED_ERROR :
                playPause.setImageResource(R.drawable.ic_video_play);
                break;
        }
    }

    public void updateElapsedTime(String elapsedTimeStr) {
        elapsedTime.setText(elapsedTimeStr);
    }

    public void setVideoDetails(VideoDetails videoDetails) {
        name.setText(videoDetails.getName());
    }

    /**
     * The Integer is unboxed, so a null argument throws NullPointerException.
     */
    public void setSeekBarProgress(Integer seekBarProgress) {
        seekBar.setProgress(seekBarProgress);
    }

    public void displayPlaybackControls(boolean visibility) {
        // GONE also removes the views from layout, so they take no space while hidden.
        playbackControls.setVisibility(visibility ? View.VISIBLE : View.GONE);
        playPause.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setVideoDuration(String videoDuration) {
        endTime.setText(videoDuration);
    }
}
