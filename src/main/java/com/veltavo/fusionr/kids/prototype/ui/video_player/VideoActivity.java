/*
 * Plays one video or a playlist. onCreate reads the intent extras and picks a play mode, then
 * initVideoPlayerFragment wires the VideoPlayerViewModel streams to the controller overlay, the
 * VideoPlayerFragment, the login flow and the dialogs. The streams share videoId, playlist and
 * videoPlayMode, and their subscriptions are kept in two CompositeSubscription fields. Moving to
 * another video goes through displayNextVideo, which clears both subscription sets, destroys the
 * view model, re-injects dependencies and runs initVideoPlayerFragment again. onDestroy does the
 * same teardown without restarting.
 */
package com.veltavo.fusionr.kids.prototype.ui.video_player;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.veltavo.fusionr.kids.prototype.OoopsFragment;
import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityComponent;
import com.veltavo.fusionr.kids.prototype.dagger.BaseActivity;
import com.veltavo.fusionr.kids.prototype.dagger.InjectableApplication;
import com.veltavo.fusionr.kids.prototype.glide.ImageViewTargetFactory;
import com.veltavo.fusionr.kids.prototype.login.LoginConfirmationCallback;
import com.veltavo.fusionr.kids.prototype.login.LoginConfirmationViewModel;
import com.veltavo.fusionr.kids.prototype.sounds.ISoundProvider;
import com.veltavo.fusionr.kids.prototype.utils.DKidsAnimations;
import com.veltavo.fusionr.kids.prototype.utils.NavigationUtils;
import com.veltavo.fusionr.kids.prototype.utils.dialog.CommonDialog;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.CarouselItem;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.CollectionCarouselItem;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Displays standard video playback controls and delegates actual video playback to
 * {@link VideoPlayerFragment}, playing either a single video or a playlist.
 */
public class VideoActivity extends BaseActivity
        implements OoopsFragment.Callback, VideoActivityView {
    /**
     * createIntent sets only one of these extras. onCreate treats a missing video id as playlist
     * mode.
     */
    private static final String EXTRA_VIDEO_ID = "EXTRA_VIDEO_ID";
    private static final String EXTRA_PLAYLIST = "EXTRA_PLAYLIST";
    /**
     * Each tag joins a dialog shown through promptDialog to the callback registered under the same
     * tag by addDialogCallback, so both uses must keep the same string.
     */
    private static final String TAG_LOGIN_CONFIRMATION_DIALOG_FOR_LOCKED_CONTENT = "loginConfirmationForLockedContent";
    private static final String TAG_LOGIN_CONFIRMATION_DIALOG_FOR_LOGGED_OUT_USER_WHEN_FAVOURITING =
            "loginConfirmationForLoggedOutUserWhenFavouriting";
    private static final String TAG_GEO_BLOCKED_DIALOG = "geoBlockedDialog";

    /**
     * displayNextVideo calls daggerInject again before re-initialising, so these fields are filled
     * again for each new video.
     */
    @Inject ImageViewTargetFactory<Bitmap> targetFactory;
    @Inject LoginConfirmationViewModel loginViewModel;
    @Inject VideoPlayerViewModel videoPlayerViewModel;

    @BindView(R.id.controller_overlay) View videoControllerView;
    @BindView(R.id.progress_spinning_doki) LottieAnimationView progressSpinningDoki;
    @BindView(R.id.loading_spinner) View loadingSpinner;
    @BindView(R.id.next_video_controller) NextVideoController nextVideoController;
    @BindView(R.id.video_favourite) ImageView favourite;

    /**
     * Non-null only while the offline dialog from checkConnectivityAction is up. Its button
     * callbacks and the reconnect branch each clear it, so at most one of them acts on a given
     * dialog.
     */
    private DialogFragment mConnectivityAlertDialog;
    /**
     * Holds every stream subscribed in initVideoPlayerFragment, including the login group from
     * createLoginSubscription.
     */
    private final CompositeSubscription subscriptionsForVideoPlayer = new CompositeSubscription();
    /**
     * Holds only the next-video countdown from playNextVideo. It is kept apart so that its
     * completion handler can no longer start a video once displayNextVideo or onDestroy has
     * cleared it.
     */
    private final CompositeSubscription subscriptionsForVideo = new CompositeSubscription();
    private VideoController videoController;
    /**
     * Stays null in single-video mode.
     */
    private CollectionCarouselItem playlist;
    private String videoId;
    private VideoPlayMode videoPlayMode;


    public static Intent createIntent(Context context, String videoId) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra(EXTRA_VIDEO_ID, videoId);
        return intent;
    }

    /**
     * The playlist travels as a Serializable extra, because onCreate reads it back with
     * getSerializableExtra. It needs at least one item.
     */
    public static Intent createIntent(Context context, CollectionCarouselItem playlist) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra(EXTRA_PLAYLIST, playlist);
        return intent;
    }

    /**
     * Returning false leaves the touch unconsumed, so other handlers still receive it. The touch
     * only wakes the controls. It is taken on the player beneath the overlay, which gets the
     * touches the controls leave, also while the overlay is hidden.
     */
    @OnTouch(R.id.video_player_fragment)
    boolean onTouchDetected() {
        videoPlayerViewModel.onWakeUI();
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);
        videoId = getIntent().getStringExtra(EXTRA_VIDEO_ID);
        // Defaults to single-video mode; it is switched to playlist mode only when no video id
        // came in.
        videoPlayMode = VideoPlayMode.VIDEO;

        if (videoId == null) {
            videoPlayMode = VideoPlayMode.PLAYLIST;
            playlist = (CollectionCarouselItem) getIntent().getSerializableExtra(EXTRA_PLAYLIST);
            // Playback starts from the first playlist item. With an empty item list, get(0) throws
            // and onCreate fails.
            videoId = playlist.getItems().get(0).getId();
        }

        initVideoPlayerFragment();
    }

    @Override
    protected ISoundProvider.SoundId getEntrySoundId() {
        return ISoundProvider.SoundId.VideoLaunch;
    }

    private void initVideoPlayerFragment() {
        // The view model gets this view, the mode and the playlist before any of its streams are
        // subscribed below.
        videoPlayerViewModel.init(this, videoPlayMode, playlist);
        videoController = new VideoController(videoControllerView);
        // On the geo-block dialog, both the primary button and closing end the activity.
        addDialogCallback(TAG_GEO_BLOCKED_DIALOG, new CommonDialog.CallbackAdapter() {
            @Override
            public void onPrimary(DialogFragment dialog) {
                finish();
            }

            @Override
            public void onClose(DialogFragment dialog) {
                finish();
            }
        });
        addDialogCallback(TAG_LOGIN_CONFIRMATION_DIALOG_FOR_LOCKED_CONTENT,
                          new LoginConfirmationCallback(loginViewModel));
        VideoPlayerFragment videoPlayerFragment = new VideoPlayerFragment();
        // replace under the class-name tag swaps out the fragment from the previous video when
        // displayNextVideo reruns this method. commitAllowingStateLoss lets the commit go through
        // even after the instance state has been saved.
        getFragmentManager().beginTransaction()
                            .replace(R.id.video_player_fragment, videoPlayerFragment,
                                    VideoPlayerFragment.class.getSimpleName())
                            .commitAllowingStateLoss();

        videoController.setVideoPlayerViewModel(videoPlayerViewModel);

        // All streams are subscribed before videoPlayerViewModel.start() at the end of this
        // method, so each subscriber is in place when the view model starts.
        subscriptionsForVideoPlayer.addAll(
                createLoginSubscription(),
                videoPlayerViewModel.videoPlaybackState().subscribe(videoPlaybackState -> {
                    Timber.d("setPlaybackState %s", videoPlaybackState);
                    videoController.setPlaybackState(videoPlaybackState);
                    videoPlayerFragment.setPlaybackState(videoPlaybackState);
                }, prompter::notifyInternalError),

                videoPlayerViewModel.seekToPosition()
                                    .subscribe(videoPlayerFragment::seekTo, prompter::notifyInternalError),

                videoPlayerFragment.progress()
                                   .subscribe(videoPlayerViewModel::updatePlaybackProgress, prompter::notifyInternalError),

                videoPlayerViewModel.videoDuration()
                                    .subscribe(videoController::setVideoDuration, prompter::notifyInternalError),

                videoPlayerViewModel.seekBarProgress()
                                    .subscribe(videoController::setSeekBarProgress, Timber::e),

                videoPlayerViewModel.timeElapsed()
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(videoController::updateElapsedTime,
                                            e -> Timber.e(e, "Error setting time elapsed")
                                    ),

                videoPlayerViewModel.playerIsStuck()
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(this::displayLoadingSpinner, prompter::notifyInternalError),

                videoPlayerViewModel.getNetworkErrorShowRetryDialog()
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(this::checkConnectivityAction, prompter::notifyInternalError),

                videoPlayerViewModel.showRetryDialog()
                                    .subscribe(this::promptInternalErrorWithRetry, prompter::notifyInternalError),

                videoPlayerViewModel.sendReportPlaybackPosition(videoId)
                                    .subscribe(o -> Timber.v("Playback position reported"),
                                            t -> Timber.e(t, "Playback reporting failed")),

                videoPlayerViewModel.shouldCloseView().subscribe(ignored -> finish(),
                        prompter::notifyInternalError),

                videoPlayerViewModel.shouldShowPlaybackControls()
                                    .subscribe(videoController::displayPlaybackControls,
                                            t -> Timber.e(t, "Failed monitoring ad breaks")),

                videoPlayerViewModel.shouldShowControls()
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(this::setVideoControllerVisible, prompter::notifyInternalError),

                videoPlayerViewModel.startPlayback(videoId)
                                    .subscribe(videoDetails -> {
                                        videoController.setVideoDetails(videoDetails);
                                        videoPlayerFragment.initFreeWheel(this, videoDetails);
                                        videoPlayerFragment.setUrlForVideo(videoDetails.getUrl());
                                        setFavourite(videoDetails.isFavorite());
                                    }, prompter::notifyInternalError));

        // The lambda reads the field videoId when the click happens, so after a switch it acts on
        // the current video.
        favourite.setOnClickListener(v -> videoPlayerViewModel.onFavouriteClicked(videoId));
        videoPlayerViewModel.start();
    }

    @Override
    public void setFavourite(boolean favorite) {
        // Shows the filled icon when the video is a favourite and the add icon otherwise.
        favourite.setImageResource(favorite ? R.drawable.favourited : R.drawable.add_favourite);
    }

    @Override
    public void onError(Throwable t) {
        prompter.notifyInternalError(t);
    }

    @Override
    public void promptFavLogin() {
        // Registers the callbacks before showing the dialog under the same tag. Declining or
        // closing the dialog tells the view model that login was cancelled.
        addDialogCallback(TAG_LOGIN_CONFIRMATION_DIALOG_FOR_LOGGED_OUT_USER_WHEN_FAVOURITING,
                          new CommonDialog.CallbackAdapter() {
                              @Override
                              public void onPrimary(DialogFragment dialog) {
                                  // After a successful login the favourite status of the current
                                  // video is updated. Cancelling inside the login screen runs
                                  // Actions.empty(), so nothing happens.
                                  prompter.launchLoginActivityViaAgeGate(
                                          () -> videoPlayerViewModel.updateVideoFavouriteStatus(videoId),
                                          Actions.empty()
                                  );
                              }

                              @Override
                              public void onSecondary(DialogFragment dialog) {
                                  videoPlayerViewModel.onLoginCancelled();
                              }

                              @Override
                              public void onClose(DialogFragment dialog) {
                                  videoPlayerViewModel.onLoginCancelled();
                              }
                          });

        promptDialog(CommonDialog.newFullActionInstance(
                R.string.fav_confirm_title,
                R.string.fav_confirm_message,
                R.string.fav_confirm_login,
                R.string.login_confirm_cancel),
                TAG_LOGIN_CONFIRMATION_DIALOG_FOR_LOGGED_OUT_USER_WHEN_FAVOURITING);
    }

    @Override
    public void playNextVideo(CarouselItem item) {
        // End screen: the regular controls are hidden and the next-video panel is shown. Replay
        // reloads the current videoId through the same path used for moving to a new video.
        setVideoControllerVisible(false);
        nextVideoController.setVisibility(View.VISIBLE);
        nextVideoController.setReplayClick(o -> displayNextVideo(videoId));

        // A null item means there is no next video, so the panel offers only replay.
        if (item != null) {
            nextVideoController.setHasNextVideo(true);
            nextVideoController.setVideoTitle(item.getName());

            Glide.with(this)
                 .load(item.getImageUrl())
                 .asBitmap()
                 .centerCrop()
                 .animate(R.anim.fade_in)
                 .into(targetFactory.create(nextVideoController.getPreviewImage()));

            // The next video can start in two ways: a tap on play-next, or the countdown below
            // completing.
            nextVideoController.setPlayNextClick(o -> displayNextVideo(item.getId()));
            // The countdown fills the panel's progress bar, and on completion it plays the next
            // item. It sits in subscriptionsForVideo, so a replay or a manual next clears it
            // before it can fire a second switch.
            subscriptionsForVideo.addAll(
                    videoPlayerViewModel.createNextVideoProgressSequence()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(nextVideoController::setBarProgress,
                                                prompter::notifyInternalError,
                                                () -> displayNextVideo(item.getId()))
            );
        } else {
            nextVideoController.setHasNextVideo(false);
        }
    }

    private void checkConnectivityAction(boolean visible) {
        // true shows the offline dialog. false dismisses it, but only if it is still showing.
        if(visible) {
            addDialogCallback("exitConfirmationWhenOffline", new CommonDialog.CallbackAdapter() {
                @Override
                public void onPrimary(DialogFragment dialog) {
                    // The null check skips the action if the dialog was already dismissed by a
                    // reconnect or handled by the other button.
                    if (mConnectivityAlertDialog != null) {
                        videoPlayerViewModel.onClose();
                        // The primary button closes playback and opens the downloads screen.
                        NavigationUtils.launchDownloadsScreen(VideoActivity.this);
                        mConnectivityAlertDialog = null;
                    }
                }

                @Override
                public void onSecondary(DialogFragment dialog) {
                    if (mConnectivityAlertDialog != null) {
                        // The secondary button waits for the connection to return and then
                        // retries.
                        videoPlayerViewModel.retryOnConnectionAvailable();
                        mConnectivityAlertDialog = null;
                    }
                }
            });
            mConnectivityAlertDialog = CommonDialog.newInstance(0, 1,
                    R.string.oops_you_re_offline,
                    R.string.you_need_to_be_online_video,
                    R.string.downloads,
                    R.string.wait_to_reconnect);
            promptDialog(mConnectivityAlertDialog, "exitConfirmationWhenOffline");
        } else if (mConnectivityAlertDialog != null) {
            mConnectivityAlertDialog.dismiss();
            mConnectivityAlertDialog = null;
        }
    }

    private void displayNextVideo(String id) {
        // Subscriptions are cleared first, so the old view model can't reach the views while it is
        // reset and destroyed.
        subscriptionsForVideoPlayer.clear();
        subscriptionsForVideo.clear();
        videoId = id;
        videoPlayerViewModel.clearPlaybackState();
        videoPlayerViewModel.clearPlaybackPosition();
        videoPlayerViewModel.destroy();
        // Injection runs again before initVideoPlayerFragment, so that method wires up the view
        // model held after re-injection.
        daggerInject();
        initVideoPlayerFragment();
        // The next-video panel is hidden only after the new player has been set up.
        nextVideoController.setVisibility(View.GONE);
    }

    private void setVideoControllerVisible(boolean visible) {
        videoControllerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayerViewModel.onPause();
    }

    @Override
    protected void onDestroy() {
        subscriptionsForVideoPlayer.clear();
        subscriptionsForVideo.clear();
        videoPlayerViewModel.destroy();
        super.onDestroy();
    }

    private void displayLoadingSpinner(boolean isLoading) {
        // Hiding always applies. Showing is skipped while the animated progress spinner is already
        // visible, so both spinners are never shown together.
        if (!isLoading) {
            loadingSpinner.setVisibility(View.GONE);
        } else if (progressSpinningDoki.getVisibility() != View.VISIBLE) {
            loadingSpinner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected ActivityComponent createActivityComponent(InjectableApplication application) {
        // The component made here is the one that satisfyDependencies casts to VideoComponent.
        return application.createVideoComponent(this);
    }

    @Override
    protected void satisfyDependencies(ActivityComponent component) {
        ((VideoComponent) component).inject(this);
    }

    /**
     * The login chain: a promptLogin from the player starts the login process. The login view
     * model can then show a confirmation dialog, open a page or launch login through the age gate,
     * and completion or cancellation is reported back to the player view model. All of it is
     * grouped so that it is cleared together with subscriptionsForVideoPlayer.
     */
    private CompositeSubscription createLoginSubscription() {
        return new CompositeSubscription(
                videoPlayerViewModel.promptLogin()
                                    .subscribe(ignored -> loginViewModel.startProcess(),
                                            prompter::notifyInternalError),

                loginViewModel.shouldPromptConfirmation()
                              .map(ignored -> loginConfirmationDialog())
                              .subscribe(this::promptLoginConfirmation, prompter::notifyInternalError),

                loginViewModel.shouldCloseView()
                              .subscribe(ignored -> videoPlayerViewModel.onLoginCancelled(),
                                      prompter::notifyInternalError),

                loginViewModel.shouldShowPage()
                              .subscribe(prompter::browseTo, prompter::notifyInternalError),

                loginViewModel.shouldPromptLogin()
                              .subscribe(
                                      ignored -> prompter.launchLoginActivityViaAgeGate(
                                              videoPlayerViewModel::onLoginCompleted,
                                              videoPlayerViewModel::onLoginCancelled
                                      ),
                                      prompter::notifyInternalError)
        );
    }

    @NonNull
    private DialogFragment loginConfirmationDialog() {
        return CommonDialog.newFullActionInstance(R.string.login_confirm_title,
                R.string.login_confirm_message,
                R.string.login_confirm_login,
                R.string.login_confirm_cancel);
    }

    private void promptLoginConfirmation(DialogFragment dialog) {
        // Shown under the same tag whose LoginConfirmationCallback was registered in
        // initVideoPlayerFragment.
        promptDialog(dialog, TAG_LOGIN_CONFIRMATION_DIALOG_FOR_LOCKED_CONTENT);
    }

    @Override
    public void onPositiveClick() {
        // OoopsFragment retry resumes playback.
        videoPlayerViewModel.resumePlay();
    }

    @Override
    public void onCancelClick() {
        // OoopsFragment cancel asks the view model to close.
        videoPlayerViewModel.onClose();
    }

    @Override
    public void setProgressSpinnerVisible(boolean visible) {
        DKidsAnimations.spinnerVisibility(progressSpinningDoki, visible);
    }

    @Override
    public void promptGeoBlockedDialogAndFinish() {
        // This method does not finish the activity itself. The geo-block callbacks registered in
        // initVideoPlayerFragment call finish when the user presses the button or closes the
        // dialog.
        DialogFragment dialog = CommonDialog.newErrorInstance(R.string.geo_block_error_title,
                R.string.geo_block_error_message,
                R.string.geo_block_error_ok);
        promptDialog(dialog, TAG_GEO_BLOCKED_DIALOG);
    }
}
