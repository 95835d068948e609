/*
 * Immutable JSON:API resource of type "show", which Jackson builds through the Lombok-generated
 * ShowBuilder rather than a constructor, skipping unknown JSON keys. The nested Collections and
 * CustomAttributes objects are built the same way through their own builders. The jsonapi
 * converter fills links and resolves the images relationship. getImages gives callers an empty
 * list when no images were resolved.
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

import java.util.Date;
import java.util.List;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Value;

import org.apache.commons.lang3.ObjectUtils;

/**
 * This is a DTO representing shows in REST API responses.
 * Use {@link Show#builder()} to create instances of this class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(builder = Show.ShowBuilder.class)
@Value
@EqualsAndHashCode(callSuper = true)
@Builder(toBuilder = true)
@Type(value = "show")
public class Show extends BaseItem {
	
	public static final String KIND_ICON_NORMAL = "iconNormal";
	public static final String KIND_PORTRAIT = "portrait";
	public static final String KIND_FLAT_SQUARE = "flatSquare";

	@JsonDeserialize(builder = Collections.CollectionsBuilder.class)
	@Value
	@Builder(toBuilder = true)
	public static class Collections {
		private String promotedCarousel;
		private String recommendedCarousel;
		private String carousel;

		/**
		 * withPrefix "" lets Jackson match JSON keys to Lombok's unprefixed builder methods, so
		 * "carousel" maps to carousel(String).
		 */
		@JsonIgnoreProperties(ignoreUnknown = true)
		@JsonPOJOBuilder(withPrefix = "")
		public static final class CollectionsBuilder {
		}
	}

	@JsonDeserialize(builder = CustomAttributes.CustomAttributesBuilder.class)
	@Value
	@Builder(toBuilder = true)
	public static class CustomAttributes {
		private String color;
		private String cmamId;

		@JsonIgnoreProperties(ignoreUnknown = true)
		@JsonPOJOBuilder(withPrefix = "")
		public static final class CustomAttributesBuilder {
		}
	}

	@Links
	private com.github.jasminb.jsonapi.Links links;

	private String name;
	private String description;
	private boolean webExclusive;
	/**
	 * Fully qualified because the private nested Tag declared below would otherwise shadow the
	 * top-level Tag inside this class.
	 */
	private com.veltavo.fusionr.kids.prototype.fusion_r.models.Tag tags;
	private GeoRestrictions geoRestrictions;
	private Collections collections;
	private CustomAttributes customAttributes;
	/**
	 * Text must carry exactly three fractional-second digits and a literal Z, or parsing fails.
	 */
	@JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", shape = JsonFormat.Shape.STRING)
	private Date publishStart;
	private List<Integer> seasonNumbers;
	private List<String> packages;
	@Relationship("images")
	private List<Image> images;

	private boolean isFavorite;
	private boolean hasNewEpisodes;
	private boolean hasExpiringEpisodes;

	/**
	 * Replaces Lombok's getter so an absent relationship yields an empty list instead of null; the
	 * field itself can still be null.
	 */
	@NonNull
	public List<Image> getImages() {
		return ObjectUtils.defaultIfNull(images, java.util.Collections.emptyList());
	}

	@Value
	private class Tag {
	}

	/**
	 * Lombok fills in this empty body; the annotations let Jackson call it.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	@JsonPOJOBuilder(withPrefix = "")
	public static final class ShowBuilder {
	}
}
