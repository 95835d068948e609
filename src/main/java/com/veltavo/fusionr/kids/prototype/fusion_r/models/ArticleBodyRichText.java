package com.veltavo.fusionr.kids.prototype.fusion_r.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.github.jasminb.jsonapi.annotations.Id;
import com.github.jasminb.jsonapi.annotations.Type;

import lombok.Builder;
import lombok.Value;

/**
 * One rich-text block of an article body, as HTML.
 */
@Value @Builder @Type("articleBodyRichText")
@JsonDeserialize(builder = ArticleBodyRichText.ArticleBodyRichTextBuilder.class)
public class ArticleBodyRichText {

    @Id
    private final String id;

    private final String richTextHtml;

    // Lombok fills in the builder; the annotations let Jackson deserialize through it
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonPOJOBuilder(withPrefix = "")
    public static final class ArticleBodyRichTextBuilder {
    }
}
