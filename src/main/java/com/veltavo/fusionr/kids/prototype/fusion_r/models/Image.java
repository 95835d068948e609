/*
 * Immutable JSON API resource of type "image" holding naming, state, size and source attributes,
 * which Jackson builds through the Lombok builder. toBuilder lets callers copy an instance with
 * some fields changed, and the all-arguments constructor offers direct construction as well.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.github.jasminb.jsonapi.annotations.Id;
import com.github.jasminb.jsonapi.annotations.Links;
import com.github.jasminb.jsonapi.annotations.Type;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Value;

@Value @Builder(toBuilder = true) @AllArgsConstructor @Type("image")
@JsonDeserialize(builder = Image.ImageBuilder.class)
public class Image {

    @Id
    private final String id;

    @Links
    private final com.github.jasminb.jsonapi.Links links;

    private final String name;

    private final String alias;

    private final String state;

    private final String title;

    /**
     * Boxed, so width and height stay null when the payload leaves them out rather than defaulting
     * to zero.
     */
    private final Integer width;

    private final Integer height;

    private final String kind;

    private final String src;

    // Lombok fills in the builder; the annotations let Jackson deserialize through it
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonPOJOBuilder(withPrefix = "")
    public static final class ImageBuilder {
    }
}
