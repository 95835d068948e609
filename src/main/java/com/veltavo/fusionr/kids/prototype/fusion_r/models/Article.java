/*
 * Immutable JSON:API resource of type article, built through a Lombok builder that Jackson drives
 * during deserialization. toBuilder lets callers copy it with changes. Equality includes the
 * BaseItem fields as well as the ones declared here.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.models;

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

/**
 * A text item of the notifications feed. Its body comes as rich-text blocks, requested with the
 * articleBodyRichText.richTextHtml decorator.
 */
@Builder(toBuilder = true)
@JsonDeserialize(builder = Article.ArticleBuilder.class)
@Type("article")
@Value
@EqualsAndHashCode(callSuper = true)
public class Article extends BaseItem {

    @Links
    private com.github.jasminb.jsonapi.Links links;

    private String title;

    private String description;

    /**
     * The pattern needs milliseconds and a literal Z, so a timestamp without them fails to parse;
     * the Z is matched as text, not read as a zone.
     */
    @JsonFormat(pattern="yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", shape=JsonFormat.Shape.STRING)
    private Date published;

    /**
     * Null when the relationship is absent.
     */
    @Relationship("richText")
    private List<ArticleBodyRichText> richText;

    /**
     * Lombok fills in this builder; unknown attributes are skipped instead of failing the parse.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonPOJOBuilder(withPrefix = "")
    public static final class ArticleBuilder {
    }
}
