/*
 * Read-only model of a JSON:API "profile" resource, whose values arrive only through
 * deserialization.
 */
package com.veltavo.networkmanager.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Id;
import com.github.jasminb.jsonapi.annotations.Type;

/**
 * Bound to the JSON:API resource type "profile".
 */
@Type("profile")
public class Profile {

    @Id
    private String id;

    /**
     * A wrapper type, so an absent age stays null rather than becoming 0.
     */
    private Integer age;
    private String gender;
    private String avatarName;
    private String profileName;

    /**
     * Kept as "isDefault" because Jackson would otherwise map the isDefault() getter to "default".
     */
    @JsonProperty("isDefault")
    private boolean isDefault;

    public Profile() {

    }

    public String getId() {
        return this.id;
    }

    public Integer getAge() {
        return this.age;
    }

    public String getGender() {
        return this.gender;
    }

    public String getAvatarName() {
        return this.avatarName;
    }

    public String getProfileName() {
        return this.profileName;
    }

    public boolean isDefault() {
        return this.isDefault;
    }
}
