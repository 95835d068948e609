package com.veltavo.fusionr.kids.prototype.ui.video_player;

import android.support.annotation.Nullable;

import com.veltavo.fusionr.kids.prototype.views.content_adapter.CarouselItem;

/**
 * What the player view model asks of its screen.
 */
public interface VideoActivityView {

    void setFavourite(boolean favorite);

    void onError(Throwable t);

    void promptFavLogin();

    /**
     * Called when the current video has ended. A null item means no video follows, so only replay
     * is offered.
     */
    void playNextVideo(@Nullable CarouselItem item);

    void setProgressSpinnerVisible(boolean visible);

    void promptGeoBlockedDialogAndFinish();
}
