package com.veltavo.fusionr.kids.prototype.fusion_r.models;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.github.jasminb.jsonapi.annotations.Id;
import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;

import java.util.Collections;
import java.util.List;

import lombok.Builder;
import lombok.Value;

import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.collections4.ListUtils;

@Value @Builder @Type("favorites-list") @JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(builder = Favourites.FavouritesBuilder.class)
public class Favourites {

    @Id
    private final String id;

    @Relationship("favorites")
    @Deprecated
    private final List<Video> badlyTypedFavorites;

    @NonNull
    private List<Video> getBadlyTypedFavorites() {
        // A missing "favorites" relationship leaves the field null, so falling back to an empty
        // list keeps getFavorites non-null.
        return ListUtils.defaultIfNull(badlyTypedFavorites, Collections.emptyList());
    }

    @NonNull
    public List<Object> getFavorites() {
        // The identity transform only widens the element type to Object; it takes an Object, as the
        // list also holds shows and links. toList copies into a new list, so changing the result
        // leaves the field untouched.
        return IterableUtils.toList(IterableUtils.transformedIterable(getBadlyTypedFavorites(), (Object favorite) -> favorite ));
    }

    // Lombok fills in the builder; the annotations let Jackson deserialize through it
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonPOJOBuilder(withPrefix = "")
    public static final class FavouritesBuilder {
    }
}
