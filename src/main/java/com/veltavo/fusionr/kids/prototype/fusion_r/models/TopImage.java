package com.veltavo.fusionr.kids.prototype.fusion_r.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.github.jasminb.jsonapi.annotations.Id;
import com.github.jasminb.jsonapi.annotations.Links;
import com.github.jasminb.jsonapi.annotations.Type;

import lombok.Builder;
import lombok.Value;

/**
 * Registered so that documents including top images parse; the app reads none of its attributes.
 */
@Value @Builder @Type("topImage")
@JsonDeserialize(builder = TopImage.TopImageBuilder.class)
public class TopImage {

    @Id
    private final String id;

    @Links
    private final com.github.jasminb.jsonapi.Links links;

    private final String src;

    // Lombok fills in the builder; the annotations let Jackson deserialize through it
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonPOJOBuilder(withPrefix = "")
    public static final class TopImageBuilder {
    }
}
