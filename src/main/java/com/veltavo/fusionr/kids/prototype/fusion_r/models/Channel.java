/*
 * Immutable JSON:API channel resource with a name and a nested Identifiers value, both
 * deserialized by Jackson through Lombok builders. Equality combines these fields with the
 * inherited id.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.github.jasminb.jsonapi.annotations.Links;
import com.github.jasminb.jsonapi.annotations.Type;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Value;

/**
 * The Lombok builder covers only the fields declared in this class, so the inherited id is not set
 * through ChannelBuilder.
 */
@Type("channel")
@Value
@Builder
@EqualsAndHashCode(callSuper = true)
@JsonDeserialize(builder = Channel.ChannelBuilder.class)
public class Channel extends BaseItem {

    @Links
    private com.github.jasminb.jsonapi.Links links;

    private String name;

    private Identifiers identifiers;

    @Value
    @Builder
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonDeserialize(builder = Channel.Identifiers.IdentifiersBuilder.class)
    public static class Identifiers {

        private String analyticsId;

        @JsonIgnoreProperties(ignoreUnknown = true)
        @JsonPOJOBuilder(withPrefix = "")
        public static final class IdentifiersBuilder {
            private String analyticsId;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonPOJOBuilder(withPrefix = "")
    public static final class ChannelBuilder {
        private com.github.jasminb.jsonapi.Links links;
        private String name;
        private Identifiers identifiers;
    }

}
