package com.veltavo.fusionr.kids.prototype.ui.video_player;

import com.veltavo.fusionr.kids.prototype.dagger.ActivityComponent;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityScope;

import dagger.Subcomponent;

/**
 * Activity-scoped subcomponent built from VideoModule; the player view model lives as long as it.
 */
@ActivityScope
@Subcomponent(modules = VideoModule.class)
public interface VideoComponent extends ActivityComponent {
    void inject(VideoActivity activity);
}
