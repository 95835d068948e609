/*
 * Token is an immutable JSON:API resource of type "token" holding the id, links, realm, token
 * string and last login time. Jackson builds it through the Lombok builder, not a constructor.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.github.jasminb.jsonapi.annotations.Id;
import com.github.jasminb.jsonapi.annotations.Links;
import com.github.jasminb.jsonapi.annotations.Type;

import lombok.Builder;
import lombok.Value;

@Value
@Type("token")
@Builder(builderClassName = "TokenBuilder")
@JsonDeserialize(builder = Token.TokenBuilder.class)
public class Token {

    @Id
    String id;

    @Links
    com.github.jasminb.jsonapi.Links links;

    String realm;
    String token;
    String lastLoginTime;


    /**
     * Lombok fills in this empty builder class. The empty prefix lets Jackson match JSON keys to
     * builder methods named after the fields, and unknown keys are skipped rather than failing
     * deserialization.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonPOJOBuilder(withPrefix = "")
    public static final class TokenBuilder { }

}
