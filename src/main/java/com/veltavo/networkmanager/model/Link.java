/*
 * Holds one JSON:API "link" resource as the converter reads it: plain attributes, a favourite
 * flag, hint strings that can mark a featured game, and an images relationship whose first entry
 * supplies the picture URL. There are no setters, so every value comes from deserialization and
 * callers only read it.
 */
package com.veltavo.networkmanager.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;

import java.util.Date;
import java.util.List;

import timber.log.Timber;

/**
 * Bound to the JSON:API resource type "link"; games are links of kind "Game".
 */
@Type("link")
public class Link extends BaseItem {

    private String href;
    private String title;
    private String kind;
    private String downloadHref;
    /**
     * A primitive, so a missing attribute reads as 0.
     */
    private int downloadExpiryDays;
    /**
     * Returned as is by getPackages, so it is null when the resource carries no packages.
     */
    private List<String> packages;
    @JsonProperty("hints")
    private List<String> hints;
    private Date published;

    /**
     * Named explicitly because Jackson would otherwise bind the isFavorite() getter to a property
     * called "favorite".
     */
    @JsonProperty("isFavorite")
    private boolean isFavorite;

    @Relationship("images")
    private List<Image> images;

    public Link() {

    }

    public String getHref() {
        return this.href;
    }

    public String getTitle() {
        return this.title;
    }

    public String getKind() {
        return this.kind;
    }

    public String getDownloadHref() {
        return this.downloadHref;
    }

    public int getDownloadExpiryDays() {
        return this.downloadExpiryDays;
    }

    public List<String> getPackages() {
        return this.packages;
    }

    public Date getPublished() {
        return this.published;
    }

    public boolean isFavorite() {
        return this.isFavorite;
    }

    /**
     * The first image's source, or null (with a warning) when the link has no images.
     */
    public String getImageUrlFromLink() {
        if (images == null || images.isEmpty()) {
            Timber.w("No image provided for link: %s", id);
            return null;
        }
        return images.get(0).getSrc();
    }

    public boolean isFeaturedGame() {
        // Null hints count as not featured, and the match is an exact, case-sensitive string
        // comparison.
        return (hints != null && hints.contains("featured-game"));
    }

    @Override
    public boolean canEqual(Object other) {
        return other instanceof Link;
    }

    @Override
    public String toString() {
        // Prints only the identifying fields; packages, hints and images stay out of log lines.
        return "Link(id=" + this.getId() + ", title=" + this.getTitle() + ", kind=" + this.getKind() + ", href=" + this.getHref() + ")";
    }
}
