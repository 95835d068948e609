/*
 * The write-side counterpart of Profile: the same id, age, gender, avatar and name fields, without
 * the default flag.
 */
package com.veltavo.networkmanager.model;

import com.github.jasminb.jsonapi.annotations.Id;
import com.github.jasminb.jsonapi.annotations.Type;

/**
 * The "profile" resource as sent when creating or updating a profile.
 */
@Type("profile")
public class ProfileRequest {

    @Id
    private String id;

    /**
     * Starts at 0, so a request whose age was never set sends 0, not null.
     */
    private Integer age = 0;
    private String gender;
    private String avatarName;
    private String profileName;

    public ProfileRequest() {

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
}
