/*
 * Plays the on-boarding video in a Brightcove player fragment. The host must call
 * injectDependencies before the view is created. That call subscribes to the view model's video
 * URI stream combined with a started/stopped flag. Each URI seen while the flag is true becomes a
 * Video that is added to the player view. onStart and onStop drive the flag, and onDestroyView
 * drops the subscription.
 */
package com.veltavo.fusionr.kids.prototype.onboard;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brightcove.player.model.Video;
import com.brightcove.player.view.BaseVideoView;
import com.brightcove.player.view.BrightcovePlayerFragment;
import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.utils.Prompter;

import java.net.URI;

import org.apache.commons.lang3.Validate;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

public class OnBoardFragment extends BrightcovePlayerFragment {
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Starts with no value, so combineLatest emits nothing until onStart sends true. It then
     * replays its latest state to each new pairing.
     */
    private final BehaviorSubject<Boolean> readyToShowVideo = BehaviorSubject.create();
    private OnBoardViewModel viewModel;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Validate.notNull(viewModel);

        // This fragment's own layout is returned. super.onCreateView is still called, but its
        // result is ignored.
        final View layout = inflater.inflate(R.layout.fragment_onboarding, container, false);
        brightcoveVideoView = (BaseVideoView) layout.findViewById(R.id.video_view);

        super.onCreateView(inflater, container, savedInstanceState);

        return layout;
    }

    @Override
    public void onDestroyView() {
        // Ends the video subscription that injectDependencies created.
        subscriptions.clear();
        super.onDestroyView();
    }

    public void injectDependencies(final OnBoardViewModel viewModel, final Prompter prompter) {
        // prompter is checked here but never stored; it serves only as the error sink of the
        // subscription below.
        Validate.notNull(prompter);
        this.viewModel = Validate.notNull(viewModel);

        // combineLatest needs one value from each side; values paired with false readiness are
        // dropped. Each new URI becomes a video, and a restart re-adds the latest URI because true
        // is emitted again.
        subscriptions.addAll(
                Observable.combineLatest(
                        readyToShowVideo, viewModel.videoUri(), (state, uri) -> Pair.create(state, uri))
                        .filter(pair -> pair.first)
                        .map(pair -> pair.second)
                        .map(URI::toString)
                        .map(Video::createVideo)
                        .subscribe(this::prepareVideo, prompter::notifyInternalError)
        );
    }

    private void prepareVideo(Video video) {
        // Each call adds one more Video to the view, one for every URI that passes the filter.
        brightcoveVideoView.add(video);
    }

    @Override
    public void onStart() {
        // Videos are only added while the fragment is started.
        super.onStart();
        readyToShowVideo.onNext(true);
    }

    @Override
    public void onStop() {
        // Sent before super.onStop. A URI that arrives while stopped is then paired with false and
        // dropped by the filter.
        readyToShowVideo.onNext(false);
        super.onStop();
    }
}
