/*
 * Immutable profile fields, all strings including the default flag and the age. Jackson builds it
 * through the Lombok builder and leaves null fields out when writing.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.services.user.profile;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import lombok.Builder;
import lombok.Value;

@Value
@Builder
@JsonDeserialize(builder = ProfilePayloadAttributes.ProfilePayloadAttributesBuilder.class)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ProfilePayloadAttributes {

  String profileName;
  String avatarName;
  String isDefault;
  String gender;
  String age;
}
