/*
 * Runs a video player screen through Rx subjects: the view and player callbacks push state,
 * position, duration and clicks into subjects, and the view subscribes to derived streams such as
 * formatted times, seek-bar progress, controls visibility, stuck detection and retry or login
 * prompts. startPlayback loads video metadata, playback info and ad configuration into a
 * VideoDetails, with separate handling for auth, geo-block and other errors. Player events go to
 * two tracking services and are sorted into network errors and player errors. End-of-stream
 * handling and retries wait on the connectivity subject. init sets the view and the next-video
 * provider that end-of-stream handling uses.
 */
package com.veltavo.fusionr.kids.prototype.ui.video_player;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brightcove.player.event.Event;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityScope;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Config;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.User;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Video;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.user.SonicUserService;
import com.veltavo.fusionr.kids.prototype.services.ConfigurationService;
import com.veltavo.fusionr.kids.prototype.services.ContentService;
import com.veltavo.fusionr.kids.prototype.services.FavouriteService;
import com.veltavo.fusionr.kids.prototype.services.StreamingTrackingService;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;
import com.veltavo.fusionr.kids.prototype.utils.NetworkInfoService;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.CollectionCarouselItem;
import com.veltavo.networkmanager.exception.SonicNetworkException;
import com.veltavo.networkmanager.model.MetaData;
import com.veltavo.networkmanager.model.VideoPlaybackInfo;
import com.veltavo.networkmanager.service.PlaybackService;
import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.upstream.HttpDataSource;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.BackpressureStrategy;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.time.DurationFormatUtils;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Actions;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

import tv.freewheel.ad.AdInstance;
import tv.freewheel.ad.interfaces.ISlot;
import tv.freewheel.ad.slot.Slot;

import static com.veltavo.fusionr.kids.prototype.ui.video_player.VideoController.MAX_SEEK_BAR_VALUE;
import static com.veltavo.fusionr.kids.prototype.ui.video_player.VideoPlaybackState.COMPLETED;
import static java.lang.Math.abs;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.apache.commons.lang3.ObjectUtils.defaultIfNull;
import static rx.Observable.combineLatest;
import static rx.Observable.interval;

/**
 * Activity-scoped, so the subjects and cached fields below live as long as that scope's component.
 */
@ActivityScope
public class VideoPlayerViewModel {
    /**
     * Milliseconds without a state change or touch before shouldShowControls emits false.
     */
    private static final int HIDE_CONTROLS_TIMER = 3000;

    private static final String MIN_SEC_FORMAT = "mm:ss";
    private static final String HOUR_MIN_SEC_FORMAT = "H:mm:ss";
    /**
     * One hour in milliseconds (60 × 60 × 1000); shorter times use the minute format and longer
     * ones use the hour format.
     */
    private static final int HOUR_THRESHOLD = 3600000;

    private final PlaybackService playbackService;
    private final ContentService contentService;
    private final SonicUserService sonicUserService;
    private final Scheduler computationScheduler;
    private final ConfigurationService configurationService;
    /**
     * Starts at INITIAL; onVideoPlayerPrepared, onPlayPauseClick and the retry pipeline branch on
     * its current value.
     */
    private final BehaviorSubject<VideoPlaybackState> videoPlaybackState;
    /**
     * Raw player position in milliseconds, starting at 0; it can be negative, so
     * playbackPosition() clamps it for display and reporting.
     */
    private final BehaviorSubject<Integer> playbackPosition;
    private final PublishSubject<Integer> seekToPosition;
    private final PublishSubject<Throwable> showRetryDialog;
    /**
     * A BehaviorSubject, so a subscriber that arrives after finalExit still receives the close
     * signal.
     */
    private final BehaviorSubject<Void> exit;
    private final TrackingService trackingService;
    private final StreamingTrackingService videoTrackingService;
    /**
     * Each emission resubscribes the whole startPlayback chain through its final retryWhen.
     */
    protected final PublishSubject<Void> retry;
    private final PublishSubject<Void> promptLogin;
    private final CompositeSubscription subs;
    /**
     * True from onLoginCompleted and false from onLoginCancelled; one value is read for each auth
     * error.
     */
    private final PublishSubject<Boolean> loginTried;
    private final BehaviorSubject<Boolean> adsPlaying;
    private final BehaviorSubject<Boolean> wakeUI;
    private final PublishSubject<Boolean> clickOnNextPlayVideo;
    private final PublishSubject<Boolean> clickOnReplayVideo;

    /**
     * Set from playback info in parseItem; values of 0 or less switch off timer-based position
     * reports.
     */
    private final BehaviorSubject<Integer> progressReportInterval;
    /**
     * Starts false so that onClose can call getValue without a null check.
     */
    private final BehaviorSubject<Boolean> networkErrorShowRetryDialog;
    /**
     * False until the network service emits; onClose and processErrorEvents read it directly.
     */
    private final BehaviorSubject<Boolean> networkConnected;
    private final BehaviorSubject<Integer> videoDuration; // in milliseconds
    private final BehaviorSubject<Video> currentVideo;
    /**
     * True requests end-of-stream handling; false clears the request once it has been handled.
     */
    private final PublishSubject<Boolean> processEndOfStream;
    private final PublishSubject<Boolean> retryOnConnectionAvailable;
    /**
     * Seek target for the first prepare, updated by parseItem from the viewing history.
     */
    private int initialPlaybackPosition; //in milliseconds
    /**
     * Captured by setVideoPlayerError and used as the seek target when the player is prepared
     * again.
     */
    private int positionAtError; //in milliseconds
    /**
     * Loaded from VideoDetails, then flipped before favourite requests complete.
     */
    private boolean isFavouriteCache;
    private NextVideoProvider nextVideoProvider;
    private VideoActivityView videoActivityView;
    private final FavouriteService favouriteService;
    /**
     * Last video returned by contentService in startPlayback; null until that request emits.
     */
    private Video simpleVideo;

    @Inject
    VideoPlayerViewModel(final PlaybackService playbackService,
                         final ContentService contentService,
                         final SonicUserService sonicUserService,
                         final ConfigurationService configurationService,
                         final Scheduler computationScheduler,
                         final FavouriteService favouriteService,
                         final TrackingService trackingService,
                         final StreamingTrackingService videoTrackingService,
                         final NetworkInfoService networkInfoService) {

        this.videoPlaybackState = BehaviorSubject.create(VideoPlaybackState.INITIAL);
        this.playbackPosition = BehaviorSubject.create(0);
        this.seekToPosition = PublishSubject.create();
        this.showRetryDialog = PublishSubject.create();
        this.exit = BehaviorSubject.create();
        this.retry = PublishSubject.create();
        this.promptLogin = PublishSubject.create();
        this.loginTried = PublishSubject.create();
        this.adsPlaying = BehaviorSubject.create(false);
        this.wakeUI = BehaviorSubject.create();
        this.clickOnNextPlayVideo = PublishSubject.create();
        this.clickOnReplayVideo = PublishSubject.create();
        this.progressReportInterval = BehaviorSubject.create();
        this.networkErrorShowRetryDialog = BehaviorSubject.create(false);
        this.networkConnected = BehaviorSubject.create(false);
        this.videoDuration = BehaviorSubject.create();
        this.currentVideo = BehaviorSubject.create();
        this.processEndOfStream = PublishSubject.create();
        this.retryOnConnectionAvailable = PublishSubject.create();
        this.subs = new CompositeSubscription();

        this.playbackService = playbackService;
        this.contentService = contentService;
        this.sonicUserService = sonicUserService;
        this.computationScheduler = computationScheduler;
        this.configurationService = configurationService;
        this.favouriteService = favouriteService;
        this.trackingService = trackingService;
        this.videoTrackingService = videoTrackingService;

        // prep network event streams
        networkInfoService.connected().subscribe(networkConnected);

        // Each pipeline combines a request subject with connectivity, so a request made while
        // offline runs once networkConnected turns true. The combiners are used only for their
        // side effects and return a discarded null. Both stay in subs until finalExit.
        subs.addAll(
                combineLatest(processEndOfStream, networkConnected, (processEndOfStream, networkConnected) -> {
                    if (processEndOfStream) { // we need to check also if we are online
                        if (networkConnected) {
                            processEndOfStream();
                        } else {
                            // The true value remains latest, so when the connection returns
                            // combineLatest fires again with (true, true) and processEndOfStream
                            // runs then.
                            networkErrorShowRetryDialog.onNext(true);
                        }
                    }
                    return null;
                }).subscribe(),
                combineLatest(retryOnConnectionAvailable, networkConnected, (retryOnConnection, networkConnected) -> {
                    if (retryOnConnection && networkConnected) {
                        // Resetting to false first means later connectivity changes re-run the
                        // combiner with false and do nothing.
                        retryOnConnectionAvailable.onNext(false);
                        networkErrorShowRetryDialog.onNext(false);

                        // A finished video goes straight to next-video handling; otherwise retry
                        // resubscribes the playback chain.
                        if (videoPlaybackState.getValue().equals(COMPLETED)) {
                            processEndOfStream();
                        } else {
                            resumePlay();
                        }
                    }
                    return null;
                }).subscribe());
    }

    /**
     * Only the first slot's current ad instance is reported, and the cast requires that slot to be
     * a Slot.
     */
    void onAdBreakStarted(List<ISlot> adSlots) {
        if (adSlots != null && !adSlots.isEmpty() && adSlots.get(0) != null) {
            AdInstance currentPlayingAdInstance = ((Slot) adSlots.get(0)).currentPlayingAdInstance;
            videoTrackingService.onAdBreakStarted(currentPlayingAdInstance);
        }
    }

    void onAdBreakCompleted() {
        videoTrackingService.onAdBreakCompleted();
    }

    /**
     * The current cached flag chooses the request: a favourite gets unfavourited, and anything
     * else gets favourited. take(1) handles only the first response.
     */
    public void updateVideoFavouriteStatus(@NonNull String videoId) {
        if (isFavouriteCache) {
            favouriteService.unFavouriteForVideo(videoId)
                    .take(1)
                    .subscribe(Actions.empty(), this::onFavouriteRequestFailed);
        } else {
            favouriteService.createFavouriteForVideo(videoId)
                    .take(1)
                    .subscribe(Actions.empty(), this::onFavouriteRequestFailed);
        }

        // The cached flag and the view are flipped at once, without waiting for the request. A
        // failed request flips them back in onFavouriteRequestFailed.
        isFavouriteCache = !isFavouriteCache;
        if (videoActivityView != null) {
            videoActivityView.setFavourite(isFavouriteCache);
        }
    }

    /**
     * Undoes the flip made in updateVideoFavouriteStatus and shows the error on the view.
     */
    private void onFavouriteRequestFailed(Throwable error) {
        isFavouriteCache = !isFavouriteCache;
        if (videoActivityView != null) {
            videoActivityView.setFavourite(isFavouriteCache);
            videoActivityView.onError(error);
        }
    }

    /**
     * Records a retry request that the constructor pipeline carries out once the device is online.
     */
    public void retryOnConnectionAvailable() {
        retryOnConnectionAvailable.onNext(true);
    }

    /**
     * Anonymous users get a pause and a login prompt, and the favourite is left unchanged.
     */
    public void onFavouriteClicked(@NonNull String id) {
        User currentUser = sonicUserService.getCurrentUser();

        if (currentUser.isAnonymous()) {
            onPause();

            if (videoActivityView != null) {
                videoActivityView.promptFavLogin();
            }
        } else {
            updateVideoFavouriteStatus(id);
        }
    }

    public Observable<Boolean> getNetworkErrorShowRetryDialog() {
        // Drops repeated values, so several error paths emitting true show a single dialog.
        return networkErrorShowRetryDialog.distinctUntilChanged();
    }

    /**
     * True when the state is PLAYING, the position has not grown between the last two samples, no
     * ad is playing and the state is not in its INITIALIZED to PLAYING step. For example,
     * positions 5000 then 5000 while PLAYING give true. Nothing is emitted until both buffered
     * inputs have a pair.
     */
    Observable<Boolean> playerIsStuck() {
        return Observable.combineLatest(
                isVideoAdvancing(),
                isVideoPlaying(),
                adsPlaying,
                isVideoStarting(),
                (advancing, playing, adsPlaying1, videoStarting) ->
                        !advancing && playing && !adsPlaying1 && !videoStarting);
    }

    @NonNull
    private Observable<Boolean> isVideoAdvancing() {
        // buffer(2, 1) yields overlapping pairs [p0, p1], [p1, p2]; for example 1000 then 1500
        // gives true.
        return playbackPosition
                .buffer(2, 1)
                .map(twoPositionSamplesList -> twoPositionSamplesList.get(0) < twoPositionSamplesList.get(1));
    }

    @NonNull
    private Observable<Boolean> isVideoStarting() {
        // True only for the pair where the previous state is INITIALIZED and the current one is
        // PLAYING; the next pair gives false again.
        return videoPlaybackState
                .buffer(2, 1)
                .map(twoStatesSamplesList -> twoStatesSamplesList.get(0).equals(VideoPlaybackState.INITIALIZED)
                        && twoStatesSamplesList.get(1).equals(VideoPlaybackState.PLAYING));
    }

    @NonNull
    private Observable<Boolean> isVideoPlaying() {
        return videoPlaybackState.map(state -> state == VideoPlaybackState.PLAYING);
    }

    @NonNull
    public Observable<Boolean> shouldShowPlaybackControls() {
        return adsPlaying.map(BooleanUtils::negate);
    }

    Observable<Throwable> showRetryDialog() {
        return showRetryDialog;
    }

    Observable<String> timeElapsed() {
        // For example, 65000 ms is shown as "01:05".
        return playbackPosition().map(position -> formatVideoDuration((int) position));
    }

    private Observable<Integer> playbackPosition() {
        // Negative positions become 0, and repeats are dropped.
        return playbackPosition.map(milliseconds -> Math.max(milliseconds, 0)).distinctUntilChanged();
    }

    Observable<Void> shouldCloseView() {
        return exit;
    }

    Observable<VideoPlaybackState> videoPlaybackState() {
        return videoPlaybackState.distinctUntilChanged();
    }

    Observable<Boolean> clickOnNextPlayVideo() {
        return clickOnNextPlayVideo;
    }

    Observable<Boolean> clickOnReplayVideo() {
        return clickOnReplayVideo;
    }

    /**
     * Fires the start report without waiting for it and passes the details through unchanged.
     */
    private Observable<VideoDetails> reportPlaybackStarting(final VideoDetails videoDetails) {
        Timber.v("Reporting playback starting for video %s with previous playback position: %d",
                videoDetails.getVideoId(), videoDetails.getPreviousPlaybackPosition());

        subscribeToReportingObservable(playbackService.postPlaybackReportVideoId(
                videoDetails.getVideoId(), videoDetails.getPreviousPlaybackPosition()));

        return Observable.just(videoDetails);
    }

    /**
     * Emits a VideoDetails built from the video, its playback info and the FreeWheel
     * configuration. On an unrecoverable error it shows the retry dialog and waits for the next
     * retry emission.
     */
    Observable<VideoDetails> startPlayback(final String videoId) {
        simpleVideo = null;
        Timber.v("Retrieving video playout info of name and url etc.");
        // The auth retry comes before error tracking, so errors that a login recovers are not
        // tracked. An anonymous-user auth error then closes the screen, and a geo-block completes
        // the stream empty. Any remaining error reaches showRetryDialog. retry is a
        // PublishSubject, so resubscription happens only on emissions that come after the error.
        Observable<VideoDetails> stream =
                contentService.getVideo(videoId)
                        .doOnNext(video -> simpleVideo = video)
                        .doOnNext(this::storeVideo)
                        .zipWith(
                                RxJavaInterop.toV1Observable(playbackService.getPlaybackStartVideoId(videoId),
                                        BackpressureStrategy.BUFFER),
                                (video, videoPlaybackInfo) -> parseItem(video, videoPlaybackInfo))
                        .map((v) -> v.copyWithVideoId(videoId))
                        .zipWith(configurationService.freewheelConfiguration(), this::addFreeWheelConfig)
                        .retryWhen(this::unAuthorisedAndUnAuthenticated)
                        .doOnError(error -> trackPlaybackInfoError(error))
                        .onErrorResumeNext(error -> closeAndCompleteOnAuthError(error))
                        .onErrorResumeNext(error -> handleGeoBlockingError(error))
                        .doOnNext(videoDetails -> updateVideoDetails(videoDetails))
                        .flatMap(this::reportPlaybackStarting)
                        // allow user to re-try the video play
                        .doOnError(showRetryDialog::onNext)
                        .retryWhen(throwable -> retry);
        return stream;
    }

    /**
     * Errors raised before getVideo emits leave simpleVideo null and are not tracked.
     */
    private void trackPlaybackInfoError(final Throwable error) {
        if (simpleVideo != null) {
            trackingService.playbackInfoError(simpleVideo, error);
        }
    }

    private void storeVideo(Video video) {
        currentVideo.onNext(video);
    }

    /**
     * For an auth error while the user is anonymous, the screen is force-closed and the stream
     * completes with no items. Any other error is re-emitted. The null map only gives the stream
     * its VideoDetails type, and ignoreElements drops the value.
     */
    @NonNull
    private Observable<VideoDetails> closeAndCompleteOnAuthError(Throwable error) {
        return Observable.just(error)
                .compose(this::filterNonRetriableAuthError)
                .doOnNext(ignored -> onClose(true))
                .switchIfEmpty(Observable.error(error))
                .map(ignored -> (VideoDetails) null)
                .ignoreElements();
    }

    /**
     * Lets an error through only when it is an authorisation exception and the current user is
     * anonymous; otherwise the result is empty.
     */
    private Observable<Throwable> filterNonRetriableAuthError(final Observable<? extends Throwable> errors) {
        return errors
                .filter(SonicNetworkException::isAuthorisationException)
                .flatMap(authorisationException ->
                        Observable.just(sonicUserService.getCurrentUser())
                                .filter(User::isAnonymous)
                                .map(userNotAuthenticated -> authorisationException));
    }

    private void updateVideoDetails(VideoDetails v) {
        isFavouriteCache = v.isFavorite();
    }

    /**
     * For each error that filterNonRetriableAuthError passes, a login prompt is emitted and the
     * next loginTried value is awaited. True resubscribes the source. False, and any other error,
     * ends retrying with the original error.
     */
    private Observable<Object> unAuthorisedAndUnAuthenticated(Observable<? extends Throwable> attempts) {
        return attempts.flatMap(
                attempt -> Observable.just(attempt)
                        .compose(this::filterNonRetriableAuthError)
                        .switchIfEmpty(Observable.error(attempt))
                        .doOnNext(error -> promptLogin.onNext(null))
                        .flatMap(error -> loginTried.take(1).filter(BooleanUtils::isTrue))
                        .switchIfEmpty(Observable.error(attempt)));
    }

    Observable<Integer> seekToPosition() {
        return seekToPosition;
    }

    /**
     * Uses the raw position, not the clamped one.
     */
    Observable<Integer> seekBarProgress() {
        return playbackPosition.map(this::seekBarProgressFromVideoPosition);
    }

    /**
     * 200 ticks at 25 ms cover 5 seconds and emit 0 to 199.
     */
    Observable<Integer> createNextVideoProgressSequence() {
        return Observable.interval(25, TimeUnit.MILLISECONDS, computationScheduler)
                .take(200)
                .map(Long::intValue);
    }

    /**
     * Merges timer samples with state-change samples. distinctUntilChanged drops a position equal
     * to the previous one, so a paused player is not reported on every tick. Each report is fired
     * without waiting and emits null. An exception thrown while building the request becomes a
     * stream error.
     */
    Observable<Void> sendReportPlaybackPosition(final String videoId) {
        return progressReportInterval.asObservable()
                .filter(interval -> interval > 0)
                .flatMap(this::reportPlaybackPositionOnTimer)
                .mergeWith(reportPlaybackPositionOnStateChange())
                .distinctUntilChanged()
                .flatMap(position -> {
                    try {
                        io.reactivex.Observable<MetaData> stream =
                                playbackService.putPlaybackReportVideoId(videoId, position);
                        Timber.v("Reporting playback position %d for video %s",
                                position, videoId);

                        subscribeToReportingObservable(stream);

                        return Observable.just(null);
                    } catch (Exception exception) {
                        return Observable.error(exception);
                    }
                });
    }

    /**
     * Subscribing starts the request. Success logs the server message, failure is logged at info
     * level and not propagated, and a null observable is ignored.
     */
    void subscribeToReportingObservable(final io.reactivex.Observable<MetaData> metaDataObservable) {
        if (metaDataObservable != null) {
            metaDataObservable.subscribe(
                    metaData -> Timber.v(metaData.getMeta().getMessage()),
                    throwable -> Timber.i(throwable)
            );
        }
    }

    /**
     * Samples the latest clamped position every interval milliseconds on the computation
     * scheduler.
     */
    private Observable<Integer> reportPlaybackPositionOnTimer(int interval) {
        return interval(interval, TimeUnit.MILLISECONDS, computationScheduler)
                .withLatestFrom(playbackPosition(), (aLong, integer) -> integer);
    }

    /**
     * Reports the position each time the state changes to PLAYING, PAUSED or COMPLETED.
     */
    private Observable<Integer> reportPlaybackPositionOnStateChange() {
        return videoPlaybackState()
                .filter(state -> {
                    switch (state) {
                        case PLAYING:
                        case PAUSED:
                        case COMPLETED:
                            return true;
                        default:
                            return false;
                    }
                })
                .withLatestFrom(playbackPosition(), (state, integer) -> integer);
    }

    /**
     * Every state emission or touch emits true at once, and the debounced negation emits false
     * 3000 ms after the last one. For example, touches at 0 and 2000 ms give true, true, then
     * false at 5000 ms.
     */
    Observable<Boolean> shouldShowControls() {
        Observable<Boolean> showControlsOnStateChange = videoPlaybackState.asObservable().map(state -> true);
        Observable<Boolean> showControlsOnTouch = wakeUI.asObservable();
        Observable<Boolean> changeControlsResetter = Observable.merge(showControlsOnStateChange, showControlsOnTouch);
        Observable<Boolean> hideControls = changeControlsResetter
                .map(BooleanUtils::negate)
                .debounce(HIDE_CONTROLS_TIMER, TimeUnit.MILLISECONDS, computationScheduler);
        return Observable.merge(changeControlsResetter, hideControls);
    }

    /**
     * Scales the position to the seek bar: with a 120000 ms duration and position 30000, the
     * result is a quarter of MAX_SEEK_BAR_VALUE. An unknown or zero duration gives 0 instead of
     * dividing by zero.
     */
    private int seekBarProgressFromVideoPosition(int videoPositionInMilliseconds) {
        int videoDurationInMilliseconds = defaultIfNull(videoDuration.getValue(), 0);
        if (videoDurationInMilliseconds == 0 || videoPositionInMilliseconds == 0) {
            return 0;
        }
        return (int) (MAX_SEEK_BAR_VALUE / ((float) videoDurationInMilliseconds) * videoPositionInMilliseconds);
    }

    /**
     * The inverse of seekBarProgressFromVideoPosition: half of MAX_SEEK_BAR_VALUE on a 120000 ms
     * video seeks to 60000. An unknown duration seeks to 0.
     */
    void setUserSeekProgress(final int seekBarValue) {
        int videoDurationInMilliseconds = defaultIfNull(videoDuration.getValue(), 0);
        float userProgress = ((float) videoDurationInMilliseconds / MAX_SEEK_BAR_VALUE) * seekBarValue;
        seekToPosition.onNext((int) userProgress);
    }

    /**
     * The state goes to PAUSED while seeking and to PLAYING afterwards, whatever it was before.
     */
    void onUserSeekingStarted() {
        videoPlaybackState.onNext(VideoPlaybackState.PAUSED);
    }

    void onUserSeekingStopped() {
        videoPlaybackState.onNext(VideoPlaybackState.PLAYING);
    }

    /**
     * Goes through retry, which resubscribes startPlayback's chain or is acted on by the
     * connectivity pipeline.
     */
    void resumePlay() {
        retry.onNext(null);
    }

    void setPlaybackState(final VideoPlaybackState state) {
        videoPlaybackState.onNext(state);
    }

    /**
     * The position is saved before the state changes, so onVideoPlayerPrepared can seek back to
     * it.
     */
    void setVideoPlayerError(final Throwable throwable) {
        positionAtError = playbackPosition.getValue();
        setPlaybackState(VideoPlaybackState.ENCOUNTERED_ERROR);
        showRetryDialog.onNext(throwable);
    }

    void onPause() {
        videoPlaybackState.onNext(VideoPlaybackState.PAUSED);
    }

    private void onResume() {
        videoPlaybackState.onNext(VideoPlaybackState.PLAYING);
    }

    void updatePlaybackProgress(int milliseconds) {
        playbackPosition.onNext(milliseconds);
    }

    /**
     * INITIAL seeks to the resume position, and ENCOUNTERED_ERROR resumes playing at
     * positionAtError; other states do nothing.
     */
    void onVideoPlayerPrepared() {
        switch (videoPlaybackState.getValue()) {
            case INITIAL:
                seekToPosition.onNext(initialPlaybackPosition);
                break;
            case ENCOUNTERED_ERROR:
                videoPlaybackState.onNext(VideoPlaybackState.PLAYING);
                seekToPosition.onNext(positionAtError);
                break;
        }
    }

    /**
     * Validate.notNull throws on a null name or HLS URL, which fails the startPlayback stream.
     */
    private VideoDetails parseItem(final Video video, final VideoPlaybackInfo videoPlaybackInfo) {
        Validate.notNull(video.getName(), "Video name cannot be null %s", video);
        final VideoDetails.VideoDetailsBuilder builder = VideoDetails.builder();
        builder.name(video.getName()).isFavorite(video.isFavorite());

        final String videoUrl = videoPlaybackInfo.getStreaming().getHls().getUrl();
        Validate.notNull(videoUrl, "Url cannot be null %s", videoPlaybackInfo);
        builder.url(videoUrl);

        final VideoPlaybackInfo.ViewingHistory viewingHistory = videoPlaybackInfo.getViewingHistory();
        // Only an explicit false completed flag keeps the stored position; a null flag is treated
        // like true.
        if (viewingHistory != null) {
            // a completed video starts again from the beginning
            builder.previousPlaybackPosition(Boolean.FALSE.equals(viewingHistory.getCompleted())
                    ? viewingHistory.getPosition().intValue() : 0);
        }
        if (video.getIdentifiers() != null) {
            builder.freeWheelId(video.getIdentifiers().getFreewheel());
        }

        VideoDetails videoDetails = builder.build();

        // Changes the resume position only when it differs by more than 2000 ms: from 10000,
        // history 11500 keeps 10000, while 15000 replaces it.
        if (abs(initialPlaybackPosition - videoDetails.getPreviousPlaybackPosition()) > SECONDS.toMillis(2)) {
            initialPlaybackPosition = videoDetails.getPreviousPlaybackPosition();
        }
        // A positive interval starts timer reporting in sendReportPlaybackPosition.
        progressReportInterval.onNext(videoPlaybackInfo.getReportProgressInterval());

        return videoDetails;
    }

    /**
     * toBuilder keeps every other field and adds the configuration.
     */
    private VideoDetails addFreeWheelConfig(VideoDetails videoDetails, Config.FreewheelConfiguration config) {
        return videoDetails.toBuilder()
                .freewheelConfiguration(config)
                .build();
    }

    /**
     * Toggles only between PLAYING and PAUSED; every other state returns without a change.
     */
    void onPlayPauseClick() {
        Timber.d("onPlayPauseClick videoPlaybackState %s", videoPlaybackState.getValue());
        switch (videoPlaybackState.getValue()) {
            default:
                return;
            case PLAYING:
                videoPlaybackState.onNext(VideoPlaybackState.PAUSED);
                break;
            case PAUSED:
                videoPlaybackState.onNext(VideoPlaybackState.PLAYING);
        }
    }

    /**
     * For example, 3725000 ms gives "1:02:05", and 0 or less gives "00:00".
     */
    private String formatVideoDuration(int milliseconds) {
        if (milliseconds > 0) {
            String format = (milliseconds < HOUR_THRESHOLD) ? MIN_SEC_FORMAT : HOUR_MIN_SEC_FORMAT;
            return DurationFormatUtils.formatDuration(milliseconds, format);
        }
        return "00:00";
    }

    void onClose() {
        onClose(false);
    }

    /**
     * force skips the connectivity check. When offline with no dialog shown, the first close shows
     * the dialog; a close while the dialog is shown exits.
     */
    private void onClose(boolean force) {
        if (force) {
            finalExit();
        } else {
            // if we are online we can exit video,
            // if offline dialog is already shown to user do not show it again
            if (!networkConnected.getValue() && !networkErrorShowRetryDialog.getValue()) {
                networkErrorShowRetryDialog.onNext(true);
            } else {
                finalExit();
            }
        }
    }

    /**
     * Unsubscribing stops both connectivity pipelines before the exit signal; once unsubscribed,
     * the CompositeSubscription cannot take new subscriptions.
     */
    private void finalExit() {
        subs.unsubscribe();
        exit.onNext(null);
    }

    public Observable<Void> promptLogin() {
        return promptLogin;
    }

    /**
     * Answers the wait in unAuthorisedAndUnAuthenticated, which resubscribes playback.
     */
    public void onLoginCompleted() {
        loginTried.onNext(true);
    }

    /**
     * Sets the state back to PLAYING, then sends false so the auth retry ends with the original
     * error.
     */
    public void onLoginCancelled() {
        onResume();
        loginTried.onNext(false);
    }

    /**
     * The progress spinner is hidden while an ad plays.
     */
    void setAdsPlaying(boolean adPlaying) {
        adsPlaying.onNext(adPlaying);

        if (videoActivityView != null) {
            videoActivityView.setProgressSpinnerVisible(!adPlaying);
        }
    }

    void onWakeUI() {
        wakeUI.onNext(true);
    }

    public void clearPlaybackState() {
        videoPlaybackState.onNext(VideoPlaybackState.INITIAL);
    }

    public void clearPlaybackPosition() {
        initialPlaybackPosition = 0;
    }

    public void onPlayNextClick() {
        clickOnNextPlayVideo.onNext(true);
    }

    public void onReplayClick() {
        clickOnReplayVideo.onNext(true);
    }

    public void setVideoDuration(int durationInMilliseconds) {
        videoDuration.onNext(durationInMilliseconds);
    }

    public void start() {
        trackingService.showVideoScreen();
    }

    public Observable<String> videoDuration() {
        return videoDuration.map(millis -> formatVideoDuration((int) millis));
    }

    /**
     * PLAYLIST mode takes next videos from the given playlist, and any other mode uses the
     * service-based provider. The spinner stays visible until the didPlay event.
     */
    public void init(@NonNull VideoActivityView videoActivityView,
                     @NonNull VideoPlayMode videoPlayMode,
                     @Nullable CollectionCarouselItem playlist) {
        this.videoActivityView = videoActivityView;

        switch (videoPlayMode) {
            case PLAYLIST:
                nextVideoProvider = NextVideoProvider.playlistVideoProvider(playlist);
                break;
            default:
                nextVideoProvider = NextVideoProvider.sonicNextVideoProvider(contentService, sonicUserService);
        }

        videoActivityView.setProgressSpinnerVisible(true);
    }

    /**
     * Error and completion checks run before the switch on the Brightcove event type string.
     */
    public void onPlayerEvent(final Event event) {
        Timber.v("event.getType(): " + event.getType());

        processErrorEvents(event);
        processCompletedVideo(event);

        switch (event.getType()) {
            case "didPlay":
                if (videoActivityView != null) {
                    videoActivityView.setProgressSpinnerVisible(false);
                    videoTrackingService.onPlaybackActivated(playbackPosition.getValue());
                }

                break;

            case "didSetVideo":
                trackingService.videoPlay(simpleVideo);
                videoTrackingService.onSetVideo(simpleVideo);
                break;

            case "pause":
                trackingService.videoPause(simpleVideo);
                videoTrackingService.onPlaybackPaused(playbackPosition.getValue());
                break;

            case "bufferingStarted":
                videoTrackingService.onBufferingStarted(playbackPosition.getValue());
                break;

            case "bufferingCompleted":
                videoTrackingService.onBufferingEnded(playbackPosition.getValue());
                break;

            case "seekTo":
                videoTrackingService.onSeekingStarted(playbackPosition.getValue());
                break;

            case "fragmentDestroyedView":
                videoTrackingService.onPlaybackEnded(playbackPosition.getValue());
                break;
        }
    }

    /**
     * Ends playback tracking and requests end-of-stream handling, which waits for connectivity.
     */
    private void processCompletedVideo(final Event event) {
        if (event.getType().equals("completed")) {
            videoTrackingService.onPlaybackEnded(playbackPosition.getValue());
            processEndOfStream.onNext(true); // we need to check also if we are online
        }
    }

    /**
     * Reports completion, then asks the provider for the video after simpleVideo; the view plays
     * it or shows the error. Emitting false clears the request so that later connectivity changes
     * do not repeat this.
     */
    private void processEndOfStream() {
        trackingService.videoComplete(simpleVideo);

        nextVideoProvider.nextVideo(simpleVideo.getId())
                .subscribe(
                        video -> {
                            if (videoActivityView != null) {
                                videoActivityView.playNextVideo(video);
                            }
                        },
                        error -> {
                            if (videoActivityView != null) {
                                videoActivityView.onError(error);
                            }
                        });
        processEndOfStream.onNext(false);
    }

    /**
     * A geo-block shows its dialog and completes the stream empty, so the retry dialog is not
     * shown.
     */
    private Observable<VideoDetails> handleGeoBlockingError(Throwable error) {
        if (SonicNetworkException.isGeoBlockedException(error)) {
            if (videoActivityView != null) {
                videoActivityView.promptGeoBlockedDialogAndFinish();
            }
            return Observable.empty();
        } else {
            return Observable.error(error);
        }
    }

    /**
     * Routing: a network error whose cause is an HTTP failure wrapped in an ExoPlaybackException
     * shows the network dialog, and a bare HTTP failure shows nothing. A non-network error while
     * offline shows the network dialog; otherwise it becomes a player error with its position
     * saved.
     */
    private void processErrorEvents(final Event event) {
        if (event.getType().equals("error") || event.getType().equals("sourceNotFound")
                || event.getType().equals("sourceNotPlayable") || event.getType().equals("adError")
                || event.getType().equals("closedCaptioningError")) {
            videoTrackingService.onPlaybackEnded(playbackPosition.getValue());
            trackingService.playerError(simpleVideo, event);

            if (isNetworkError(event)) {
                if (isBufferUnderrun(event)) { // eg. when the connection is slow that the buffer runs under
                    showNetworkErrorDialog();
                }
            } else if (!networkConnected.getValue()) {
                showNetworkErrorDialog();
            } else { // non-network error
                RuntimeException error = new RuntimeException(String.format(Locale.UK,
                        "Type = %s, ID = %d", event.getType(), event.getId()));
                Timber.e(error, "onPlayerEvent error: " + event.getType());
                setVideoPlayerError(error);
            }
        }
    }

    private void showNetworkErrorDialog() {
        networkErrorShowRetryDialog.onNext(true);
    }

    /**
     * True only for an "error" event with properties whose error is an HTTP data source failure,
     * either directly or as the cause of an ExoPlaybackException.
     */
    private boolean isNetworkError(@NonNull Event event) {
        if (!event.getType().equals("error") || event.properties == null) {
            return false;
        }

        Object error = event.properties.get("error");
        if (error instanceof HttpDataSource.HttpDataSourceException) {
            return true;
        }

        if (error instanceof ExoPlaybackException) {
            Throwable cause = ((ExoPlaybackException) error).getCause();
            return cause instanceof HttpDataSource.HttpDataSourceException;
        }

        return false;
    }

    /**
     * Matches only the wrapped form; it is called only after isNetworkError has confirmed that
     * properties is non-null.
     */
    private boolean isBufferUnderrun(@NonNull Event event) {
        Object error = event.properties.get("error");
        if (error instanceof ExoPlaybackException) {
            Throwable cause = ((ExoPlaybackException) error).getCause();
            return cause instanceof HttpDataSource.HttpDataSourceException;
        }
        return false;
    }

    /**
     * Later callbacks skip view updates through their null checks.
     */
    public void destroy() {
        videoActivityView = null;
    }
}
