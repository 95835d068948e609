/*
 * User is an immutable JSON:API "user" resource that Jackson builds through its Lombok builder,
 * ignoring unknown JSON keys. toBuilder lets callers copy a user and change single fields. The
 * packages getter is written by hand, so Lombok generates no getter of its own for that field.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.models;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.github.jasminb.jsonapi.annotations.Id;
import com.github.jasminb.jsonapi.annotations.Links;
import com.github.jasminb.jsonapi.annotations.Type;

import java.util.Collections;
import java.util.List;

import lombok.Builder;
import lombok.Value;

import org.apache.commons.lang3.ObjectUtils;

@Value
@Type("user")
@Builder(builderClassName = "UserBuilder", toBuilder = true)
@JsonDeserialize(builder = User.UserBuilder.class)
public class User {

    @Id
    String id;

    @Links
    com.github.jasminb.jsonapi.Links links;

    String fullName;

    boolean anonymous;

    String realm;
    List<String> packages;

    String selectedProfileId;

    String lastLoginTime;

    String toolboxIDP;

    @NonNull
    public List<String> getPackages() {
        // When the payload has no packages, the field is null and this returns an empty list,
        // which cannot be modified, so callers can iterate it without a null check.
        return ObjectUtils.defaultIfNull(packages, Collections.emptyList());
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonPOJOBuilder(withPrefix = "")
    public static final class UserBuilder { }

}
