/*
 * Immutable JSON:API resource of type availabilityWindow that ties a package id and name to a
 * playable start value. Jackson builds it through the Lombok builder by calling each builder
 * method named after a JSON attribute and then build(), so it needs no setters or public
 * constructor.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.github.jasminb.jsonapi.annotations.Id;
import com.github.jasminb.jsonapi.annotations.Links;
import com.github.jasminb.jsonapi.annotations.Type;

import lombok.Builder;
import lombok.Value;

@Type("availabilityWindow")
@Value
@Builder
@JsonDeserialize(builder = AvailabilityWindow.AvailabilityWindowBuilder.class)
public class AvailabilityWindow {

    @Id
    private String id;

    @Links
    private com.github.jasminb.jsonapi.Links links;

    private String packageId;

    private String playableStart;

    private String packageName;

    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonPOJOBuilder(withPrefix = "")
    public static final class AvailabilityWindowBuilder {
        private String id;
        private com.github.jasminb.jsonapi.Links links;
        private String packageId;
        private String playableStart;
        private String packageName;

        // The JSON attribute is named "package", which is a reserved word in Java
        @JsonProperty("package")
        public AvailabilityWindowBuilder packageName(String packageName) {
            this.packageName = packageName;
            return this;
        }
    }
}
