/*
 * Models a JSON:API "link" resource that Jackson builds through the Lombok-generated LinkBuilder,
 * giving an immutable value with the link's text, URLs, download settings, package and hint lists,
 * publish date and favorite flag. Its related items arrive as the referrers and images
 * relationships. The helper methods read those lists and cope with their being absent by returning
 * null or false instead of failing.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.models;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.github.jasminb.jsonapi.annotations.Links;
import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Value;
import timber.log.Timber;

@Builder(toBuilder = true)
@JsonDeserialize(builder = Link.LinkBuilder.class)
@Type("link")
@Value
@EqualsAndHashCode(callSuper = true)
public class Link extends BaseItem {

    public static final String LINK_KIND_GAME = "Game";

    @Links
    private com.github.jasminb.jsonapi.Links links;

    private String name;

    private String description;

    private String state;

    private String href;

    private String title;

    private String kind;

    private String downloadHref;

    private int downloadExpiryDays;

    private List<String> packages;

    private List<String> hints;

    /**
     * Expects exactly three millisecond digits, and the quoted Z is matched as literal text rather
     * than parsed as a zone offset.
     */
    @JsonFormat(pattern="yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", shape=JsonFormat.Shape.STRING)
    private Date published;

    private boolean isFavorite;

    @Relationship("referrers")
    private List<BaseItem> referrers;

    @Relationship("images")
    private List<Image> images;

    @NonNull
    private List<Image> getImages() {
        return (images != null ? images : Collections.emptyList());
    }

    /**
     * Returns the first referrer that is a Show, or null when referrers is null or holds no Show.
     */
    public Show getRelatedShow() {
        Show relatedShow = null;
        for (BaseItem relationship : referrers != null ? referrers : Collections.<BaseItem>emptyList()) {
            if (relationship instanceof Show) {
                relatedShow = (Show) relationship;
                break;
            }
        }

        return relatedShow;
    }

    /**
     * Reads the images field directly, so a null list (NullPointerException) and an empty one
     * (IndexOutOfBoundsException) both land in the catch, which logs a warning with the item's id
     * and leaves the result null.
     */
    public String getImageUrlFromLink() {
        String imgSrc = null;
        try {
            imgSrc = images.get(0).getSrc();
        } catch (RuntimeException ex) {
            Timber.w("No image provided for link: %s", id);
        }
        return imgSrc;
    }

    /**
     * Returns false when hints is null rather than throwing.
     */
    public boolean isFeaturedGame() {
        return (hints != null && hints.contains("featured-game"));
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonPOJOBuilder(withPrefix = "")
    public static final class LinkBuilder {
    }
}
