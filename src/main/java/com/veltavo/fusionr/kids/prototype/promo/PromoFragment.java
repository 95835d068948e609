/*
 * Player fragment that plays one promo URI taken from its arguments and reports completion or
 * failure to its host. newInstance stores the URI. onCreateView inflates the layout, sets the
 * player view, loads the video and registers listeners for "completed" and "error". onAttach
 * requires the host to implement PromoPlayerListener. onStart starts playback and onStop stops it.
 */
package com.veltavo.fusionr.kids.prototype.promo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.model.Video;
import com.brightcove.player.view.BaseVideoView;
import com.brightcove.player.view.BrightcovePlayerFragment;
import com.veltavo.fusionr.kids.prototype.R;

import java.net.URI;

public class PromoFragment extends BrightcovePlayerFragment {
    interface PromoPlayerListener {
        void onVideoCompleted();
        void onVideoError(Throwable throwable);

    }

    private PromoPlayerListener listener;

    public static PromoFragment newInstance(URI promoUri) {
        Bundle args = new Bundle();
        // Kept as a string in the arguments Bundle, so a fragment the system recreates still gets
        // it back.
        args.putString("uri", promoUri.toString());

        PromoFragment fragment = new PromoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding, container, false);
        // Sets the inherited player-view field from this layout before super.onCreateView is
        // called. The inflated layout is returned, and the superclass result is ignored.
        brightcoveVideoView = (BaseVideoView) view.findViewById(R.id.video_view);

        super.onCreateView(inflater, container, savedInstanceState);
        setupBrightcove(getArguments().getString("uri"));
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the listener fails here with a message naming the
            // host, instead of failing later in an event callback.
            listener = (PromoPlayerListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement " + PromoPlayerListener.class.getSimpleName());
        }
    }

    @Override
    public void onDetach() {
        // Drops the reference to the host once detached.
        listener = null;
        super.onDetach();
    }

    private void setupBrightcove(String promoUri) {
        Video video = Video.createVideo(promoUri);
        brightcoveVideoView.add(video);

        EventEmitter emitter = brightcoveVideoView.getEventEmitter();
        emitter.on("completed", new EventListener() {
            @Override
            public void processEvent(Event event) {
                listener.onVideoCompleted();
            }
        });

        emitter.on("error", new EventListener() {
            @Override
            public void processEvent(Event event) {
                Object objectError = event.properties.get("error");
                // Stays null when the event carries no error property or a non-Throwable one;
                // PromoViewModel.onVideoError takes it as @Nullable.
                Throwable error = null;
                if (objectError != null && objectError instanceof Throwable) {
                    error = (Throwable) objectError;
                }

                listener.onVideoError(error);

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        brightcoveVideoView.start();
    }

    @Override
    public void onStop() {
        // Playback stops before the superclass handles onStop.
        brightcoveVideoView.stopPlayback();
        super.onStop();
    }
}
