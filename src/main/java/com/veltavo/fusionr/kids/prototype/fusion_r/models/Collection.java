/*
 * Immutable JSON:API collection resource whose items relationship holds CollectionItem entries.
 * Jackson deserializes it through the builder, and toBuilder lets code copy a collection while
 * changing some fields.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.github.jasminb.jsonapi.annotations.Links;
import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;

import java.util.List;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.Value;

@Type("collection")
@Value
@Builder(toBuilder = true)
@ToString
@EqualsAndHashCode(callSuper = true)
@JsonDeserialize(builder = Collection.CollectionBuilder.class)
public class Collection extends BaseItem {

    @Links
    private com.github.jasminb.jsonapi.Links links;

    private String name;

    private String state;

    private String description;

    private String alias;

    private List<String> hints;
    /**
     * Filled from the JSON:API items relationship rather than from plain attributes.
     */
    @Relationship("items")
    private List<CollectionItem> items;

    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonPOJOBuilder(withPrefix = "")
    public static final class CollectionBuilder {
        private com.github.jasminb.jsonapi.Links links;
        private String name;
        private String state;
        private String description;
        private String alias;
        private List<String> hints;
        private List<CollectionItem> items;
    }
}
