/*
 * Read-only model of a JSON:API "video" resource: name, type, publish date, packages, a new flag
 * and an images relationship. Its getters handle absent data, so missing packages become an empty
 * list and a missing image URL becomes null, with a warning.
 */
package com.veltavo.networkmanager.model;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

/**
 * Bound to the JSON:API resource type "video".
 */
@Type("video")
public class Video extends BaseItem {

    private String name;
    private String videoType;
    private Date publishStart;
    private List<String> packages;

    /**
     * Named explicitly because Jackson would otherwise bind the isNew() getter to a property
     * called "new".
     */
    @JsonProperty("isNew")
    private boolean isNew;

    @Relationship("images")
    private List<Image> images;

    public Video() {

    }

    public String getName() {
        return this.name;
    }

    public String getVideoType() {
        return this.videoType;
    }

    public Date getPublishStart() {
        return this.publishStart;
    }

    /**
     * Never returns null: a video without packages gives an empty list.
     */
    @NonNull
    public List<String> getPackages() {
        return this.packages != null ? this.packages : Collections.<String>emptyList();
    }

    public boolean isNew() {
        return this.isNew;
    }

    /**
     * The first image's source, or null (with a warning) when the video has no images.
     */
    public String getImageUrlFromVideo() {
        if (images == null || images.isEmpty()) {
            Timber.w("No image provided for video: %s", id);
            return null;
        }
        // Only the first image is used, whatever its kind or size.
        return images.get(0).getSrc();
    }

    @Override
    public boolean canEqual(Object other) {
        return other instanceof Video;
    }

    @Override
    public String toString() {
        // Leaves packages, dates and images out of log lines.
        return "Video(id=" + this.getId() + ", name=" + this.getName() + ", videoType=" + this.getVideoType() + ")";
    }
}
