/*
 * Loads the characters-wheel carousel collection from CmsService and turns it into a list of
 * Character values. characters() fetches the collection by a fixed id, then parseItems maps each
 * item's Show through Character.fromShow and drops entries that come back null. A null item list
 * becomes an empty list instead of an error. fromShow catches its own runtime failures, so one bad
 * show removes only that entry rather than failing the stream.
 */
package com.veltavo.fusionr.kids.prototype.ui.home_page.characters_wheel;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.veltavo.fusionr.kids.prototype.dagger.ActivityScope;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.CollectionItem;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Image;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Show;
import com.veltavo.fusionr.kids.prototype.services.CmsService;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import lombok.Value;

import rx.Observable;

import timber.log.Timber;

/**
 * ViewModel for the home page characters wheel
 * Extracts the character list from the carousel collection
 */
@ActivityScope
public class ViewModel {

    private static final String collectionId = "characters-navigation-carousel";
    private CmsService cmsService;

    @Inject
    ViewModel(final CmsService cmsService) {
        this.cmsService = cmsService;
    }

    /**
     * Each list the service emits is flattened into one Character list; errors from the service
     * pass through unchanged.
     */
    public Observable<List<Character>> characters() {
        return cmsService.getContentCollection(collectionId)
                .flatMap(this::parseItems);
    }

    @NonNull
    private Observable<List<Character>> parseItems(@Nullable final List<CollectionItem> items) {
        if (items == null) {
            return Observable.just(Collections.emptyList());
        } else {
            // toList emits once, after Observable.from completes on the last item, so subscribers
            // get the whole filtered list in a single emission.
            return Observable.from(items)
                    .map(CollectionItem::getShow)
                    .map(Character::fromShow)
                    .filter(item -> item != null) // Remove shows that failed to parse from list
                    .toList();
        }
    }

    @Value
    public static class Character implements Serializable {
        String id;
        String url;
        String title;
        String collectionAlias;
        @Nullable String colour;
        String imgPortrait;
        String imgIcon;
        boolean isFavorite;

        public static Character fromShow(final Show show) {

            Character character = null;

            try {

                final String id = show.getId();
                String imgPortrait = null;
                String imgIcon =  null;
                String backgroundImg =  null;
                // When several images share a kind the last one wins; a null kind makes the String
                // switch throw NullPointerException, which drops the whole show.
                for (final Image image : show.getImages()) {

                    switch (image.getKind()) {
                        case "portrait":
                            imgPortrait = image.getSrc();
                            break;
                        case "iconNormal":
                            imgIcon = image.getSrc();
                            break;
                        case "flatSquare":
                            backgroundImg = image.getSrc();
                            break;
                    }
                }
                final String title = show.getName();
                final String collectionAlias = show.getCollections().getCarousel();

                // Icon, title and carousel alias are required; throwing here reuses the catch
                // below, so the show is logged and skipped like any other parse failure.
                if (imgIcon == null || title == null || collectionAlias == null)
                    throw new NullPointerException("Malformed Show data for show ID: " + show.getId());

                // Shows without custom attributes get an empty colour instead of null.
                String colour = show.getCustomAttributes() != null ? show.getCustomAttributes().getColor() : "";

                // The flatSquare image lands in the url field by constructor position.
                character =
                        new Character(
                                id,
                                backgroundImg,
                                title,
                                collectionAlias,
                                colour,
                                imgPortrait,
                                imgIcon,
                                show.isFavorite());

            } catch (RuntimeException e) {
                Timber.e(e, "Failed to parse show for characters wheel");
            }

            return character;
        }
    }
}
