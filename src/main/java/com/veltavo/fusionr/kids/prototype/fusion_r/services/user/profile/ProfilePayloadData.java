/*
 * Immutable data node with a type, an id and the ProfilePayloadAttributes. Jackson builds it
 * through its Lombok builder, and null fields are left out when written.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.services.user.profile;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import lombok.Builder;
import lombok.Value;

@Value
@Builder
@JsonDeserialize(builder = ProfilePayloadData.ProfilePayloadDataBuilder.class)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ProfilePayloadData {

  String type;
  ProfilePayloadAttributes attributes;
  String id;
}
