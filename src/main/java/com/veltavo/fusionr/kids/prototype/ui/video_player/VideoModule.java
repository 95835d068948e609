/*
 * Dagger module for the activity scope; it declares no providers and hands the VideoActivity to
 * ActivityModule's constructor.
 */
package com.veltavo.fusionr.kids.prototype.ui.video_player;

import com.veltavo.fusionr.kids.prototype.dagger.ActivityModule;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityScope;

import dagger.Module;

@Module
@ActivityScope
public class VideoModule extends ActivityModule {
    public VideoModule(VideoActivity videoActivity) {
        super(videoActivity);
    }
}
