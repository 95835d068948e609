// Stand-in for the Brightcove player SDK: a fragment around the BaseVideoView that subclasses
// assign to brightcoveVideoView before calling super.onCreateView; it emits "fragmentStopped",
// "fragmentDestroyedView" and "fragmentDestroyed" on the view's EventEmitter.
package com.brightcove.player.view;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BrightcovePlayerFragment extends Fragment {
    protected BaseVideoView brightcoveVideoView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return brightcoveVideoView;
    }

    @Override
    public void onStop() {
        emit("fragmentStopped");
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        emit("fragmentDestroyedView");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        emit("fragmentDestroyed");
        super.onDestroy();
    }

    private void emit(String type) {
        if (brightcoveVideoView != null) {
            brightcoveVideoView.getEventEmitter().emit(type);
        }
    }
}
