package com.veltavo.fusionr.kids.prototype.ui.video_player;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.veltavo.fusionr.kids.prototype.fusion_r.models.User;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.user.SonicUserService;
import com.veltavo.fusionr.kids.prototype.services.ContentService;
import com.veltavo.fusionr.kids.prototype.utils.ContentMethods;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.CarouselItem;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.CollectionCarouselItem;

import java.util.Collections;
import java.util.List;

import rx.Observable;

/**
 * Decides which video plays after the current one: the next video of a playlist, or the video the
 * server puts next in publish order.
 */
public abstract class NextVideoProvider {

    /**
     * Carousel type code of a video.
     */
    private static final int TYPE_VIDEO = 1;

    /**
     * Emits one item, the video after videoId, or null when none follows, then completes.
     */
    @NonNull
    public abstract Observable<CarouselItem> nextVideo(String videoId);

    public static NextVideoProvider playlistVideoProvider(CollectionCarouselItem playlist) {
        return new PlaylistVideoProvider(playlist);
    }

    public static NextVideoProvider sonicNextVideoProvider(ContentService contentService,
                                                           SonicUserService userService) {
        return new SonicNextVideoProvider(contentService, userService);
    }

    /**
     * Walks the playlist in order. The next video is the first video item after the current one,
     * so games and other items in between are skipped. The last video, or an id that is not in the
     * playlist, has no next video.
     */
    private static class PlaylistVideoProvider extends NextVideoProvider {
        private final CollectionCarouselItem playlist;

        PlaylistVideoProvider(CollectionCarouselItem playlist) {
            this.playlist = playlist;
        }

        @NonNull
        @Override
        public Observable<CarouselItem> nextVideo(String videoId) {
            return Observable.just(findNext(videoId));
        }

        @Nullable
        private CarouselItem findNext(String videoId) {
            List<CarouselItem> items = playlist.getItems();
            boolean currentFound = false;
            for (CarouselItem item : items) {
                if (currentFound && item.getType() == TYPE_VIDEO) {
                    return item;
                }
                if (!currentFound && item.getId() != null && item.getId().equals(videoId)) {
                    currentFound = true;
                }
            }
            return null;
        }
    }

    /**
     * Asks the content service for the next video in publish order. The item is locked or not
     * against the current user's packages, as in the carousels.
     */
    private static class SonicNextVideoProvider extends NextVideoProvider {
        private final ContentService contentService;
        private final SonicUserService userService;

        SonicNextVideoProvider(ContentService contentService, SonicUserService userService) {
            this.contentService = contentService;
            this.userService = userService;
        }

        @NonNull
        @Override
        public Observable<CarouselItem> nextVideo(String videoId) {
            // An empty answer, or a video that can't be shown as an item, means no next video.
            return contentService.nextVideo(videoId)
                    .map(video -> ContentMethods.fromVideo(video, userPackages()))
                    .take(1)
                    .defaultIfEmpty(null);
        }

        @NonNull
        private List<String> userPackages() {
            User user = userService.getCurrentUser();
            return user == null ? Collections.<String>emptyList() : user.getPackages();
        }
    }
}
