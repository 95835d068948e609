/*
 * Package-private immutable holder for a mode string and an array of country strings, which
 * Jackson fills through its builder while ignoring unknown keys; unlike the sibling models it has
 * no JSON API type or id annotation.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import lombok.Builder;
import lombok.Value;

@Value @Builder @JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(builder = GeoRestrictions.GeoRestrictionsBuilder.class)
class GeoRestrictions {

    private final String mode;

    private final String[] countries;

    // Lombok fills in the builder; the annotations let Jackson deserialize through it
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonPOJOBuilder(withPrefix = "")
    public static final class GeoRestrictionsBuilder {
    }
}
