package com.veltavo.fusionr.kids.prototype.fusion_r.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.github.jasminb.jsonapi.annotations.Id;
import com.github.jasminb.jsonapi.annotations.Type;

import lombok.Builder;
import lombok.Value;

/**
 * This is a DTO representing tags in REST API responses.
 * Use {@link Tag#builder()} to create instances of this class.
 */
@Value
@Builder(toBuilder = true)
@JsonDeserialize(builder = Tag.TagBuilder.class)
@Type(value = "tag")
public class Tag {
	@Id
	private String id;

	/**
	 * The empty prefix lets Jackson call Lombok's unprefixed builder methods. Unknown fields are
	 * ignored.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	@JsonPOJOBuilder(withPrefix = "")
	public static final class TagBuilder {
	}
}
