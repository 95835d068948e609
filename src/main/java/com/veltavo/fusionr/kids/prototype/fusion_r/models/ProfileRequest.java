/*
 * Holds a JSON:API "profile" resource that Jackson reads through its Lombok builder, so every
 * decoded or copied instance goes through the package-private constructor, which turns a null age
 * into 0. create copies a Profile through the same builder, and equals, hashCode and toString
 * compare, hash and print all five fields.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.github.jasminb.jsonapi.annotations.Id;
import com.github.jasminb.jsonapi.annotations.Type;

import java.util.Objects;

import lombok.Builder;
import lombok.Getter;

@Getter
@Type("profile")
@JsonDeserialize(builder = ProfileRequest.ProfileRequestBuilder.class)
public class ProfileRequest {

  /**
   * The JSON:API id of the resource, taken from the document's id member rather than from its
   * attributes.
   */
  @Id
  private String id;

  /**
   * The initializer runs before the constructor body, so skipping the assignment for a null age
   * leaves this 0 in place.
   */
  private Integer age = 0;
  private String gender;
  private String avatarName;
  private String profileName;

  @Builder
  ProfileRequest(String id, Integer age, String gender, String avatarName, String profileName) {
    this.id = id;
    // A missing age keeps the default of 0
    if (age != null) {
      this.age = age;
    }
    this.gender = gender;
    this.avatarName = avatarName;
    this.profileName = profileName;
  }

  /**
   * An empty prefix lets Jackson call builder methods named exactly like the JSON properties, such
   * as age or gender, and unknown properties are skipped instead of failing the read.
   */
  @SuppressWarnings("unused")
  @JsonIgnoreProperties(ignoreUnknown = true)
  @JsonPOJOBuilder(withPrefix = "")
  public static final class ProfileRequestBuilder {
    // lombok

    @Override
    public String toString() {
      return "com.veltavo.fusionr.kids.prototype.fusion_r.models.ProfileRequest.ProfileRequestBuilder(id=" + id
          + ", age=" + age + ", gender=" + gender + ", avatarName=" + avatarName + ", profileName="
          + profileName + ")";
    }
  }

  /**
   * The source must not be null; its age goes through the constructor, so a null age in the
   * Profile becomes 0 here.
   */
  public static ProfileRequest create(Profile source) {
    return ProfileRequest.builder()
        .gender(source.getGender())
        .age(source.getAge())
        .avatarName(source.getAvatarName())
        .id(source.getId())
        .profileName(source.getProfileName())
        .build();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ProfileRequest)) {
      return false;
    }
    ProfileRequest other = (ProfileRequest) o;
    return Objects.equals(getId(), other.getId())
        && Objects.equals(getAge(), other.getAge())
        && Objects.equals(getGender(), other.getGender())
        && Objects.equals(getAvatarName(), other.getAvatarName())
        && Objects.equals(getProfileName(), other.getProfileName());
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Each field multiplies the running value by 59 and adds its hash, or 43 for null; with a null
    // id the result becomes 1*59+43 = 102 before age is mixed in.
    result = result * 59 + (getId() == null ? 43 : getId().hashCode());
    result = result * 59 + (getAge() == null ? 43 : getAge().hashCode());
    result = result * 59 + (getGender() == null ? 43 : getGender().hashCode());
    result = result * 59 + (getAvatarName() == null ? 43 : getAvatarName().hashCode());
    result = result * 59 + (getProfileName() == null ? 43 : getProfileName().hashCode());
    return result;
  }

  @Override
  public String toString() {
    return "com.veltavo.fusionr.kids.prototype.fusion_r.models.ProfileRequest(id=" + getId() + ", age=" + getAge()
        + ", gender=" + getGender() + ", avatarName=" + getAvatarName() + ", profileName=" + getProfileName()
        + ")";
  }
}
