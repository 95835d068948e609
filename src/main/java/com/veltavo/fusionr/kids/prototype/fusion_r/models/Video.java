/*
 * Immutable model of a JSON:API "video" resource that Jackson builds through the Lombok-generated
 * VideoBuilder. The JSON:API converter fills the show, channel, genres and images fields from
 * related resources, and Lombok generates the getters, equality and toBuilder copies. The
 * hand-written getters replace null lists with empty ones and pick the first image's source as the
 * video's image URL.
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

import org.apache.commons.lang3.ObjectUtils;

import timber.log.Timber;

@Type("video")
@Value
@EqualsAndHashCode(callSuper = true)
@Builder(toBuilder = true)
@JsonDeserialize(builder = Video.VideoBuilder.class)
public class Video extends BaseItem {

    public static final String TYPE_CLIP = "CLIP";
    public static final String TYPE_EPISODE = "EPISODE";

    @Links
    private com.github.jasminb.jsonapi.Links links;

    @Relationship("show")
    private Show show;

    @Relationship("primaryChannel")
    private Channel channel;

    @Relationship("genres")
    private List<Genre> genres;

    @Relationship("images")
    private List<Image> images;

    /**
     * The trailing 'Z' is matched as literal text rather than parsed as a zone, so the time zone
     * comes from the mapper's settings.
     */
    @JsonFormat(
            pattern="yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            shape=JsonFormat.Shape.STRING)
    private Date publishStart;

    @JsonFormat(
            pattern="yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            shape=JsonFormat.Shape.STRING)
    private Date publishEnd;

    private Identifiers identifiers;

    private String alternateId;

    private String videoType;

    private String name;

    /**
     * Unlike the publish dates, airDate has no pattern, so the mapper's default date handling
     * applies.
     */
    private Date airDate;

    private String description;

    private GeoRestrictions geoRestrictions;

    private List<AvailabilityWindow> availabilityWindows;

    private List<String> packages;

    private Integer seasonNumber;

    private Integer episodeNumber;

    private Integer videoDuration;

    private boolean isFavorite;

    private boolean isNew;

    /**
     * Replaces the Lombok getter so that a missing list becomes an immutable empty list; callers
     * can loop without a null check but cannot add to it.
     */
    @NonNull
    public List<AvailabilityWindow> getAvailabilityWindows() {
        return ObjectUtils.defaultIfNull(availabilityWindows, Collections.emptyList());
    }

    public String getImageUrlFromVideo() {
        String imageUrl;
        try {
            // A null images list and an empty one both throw a RuntimeException here, so each case
            // is logged and yields null.
            imageUrl = this.images.get(0).getSrc();
        } catch(RuntimeException ex) {
            Timber.w("No image provided for video: %s", this.id);
            imageUrl = null;
        }
        return imageUrl;
    }

    @NonNull
    public List<String> getPackages() {
        return ObjectUtils.defaultIfNull(packages, Collections.emptyList());
    }

    /**
     * An empty prefix matches Lombok's builder method names, and unknown JSON attributes are
     * skipped instead of failing.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonPOJOBuilder(withPrefix = "")
    public static final class VideoBuilder {
    }

    /**
     * A nested attribute object that is deserialized through its own builder in the same way.
     */
    @Value
    @Builder
    @JsonDeserialize(builder = Identifiers.IdentifiersBuilder.class)
    public static class Identifiers {

        String originalMediaId;
        String epgId;
        String freewheel;

        @JsonIgnoreProperties(ignoreUnknown = true)
        @JsonPOJOBuilder(withPrefix = "")
        public static final class IdentifiersBuilder {
        }

    }

}
