package com.veltavo.fusionr.kids.prototype.views.content_adapter;

import java.io.Serializable;
import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * One tile of a carousel, built from a content model by ContentMethods. It travels in intents
 * (login result, playlist), so it is Serializable.
 */
@Getter
@Setter
public class CarouselItem implements Serializable {

    /**
     * Item types: 1 = video, 10 = game, 11 = featured game, 20 = show, 31 = surprise me.
     */
    private int type;

    private String id;

    private String name;

    private String imageUrl;

    private Date published;

    private boolean locked;

    /**
     * Games only: the page the game is played from.
     */
    private String href;

    private boolean favorite;

    /**
     * Games only: the archive downloaded for offline play, null when the game can't be downloaded.
     */
    private String downloadUrl;

    private int downloadValidDays;

    private boolean fullEpisode;

    /**
     * Lombok names the accessors isNew() and setNew().
     */
    private boolean isNew;
}
