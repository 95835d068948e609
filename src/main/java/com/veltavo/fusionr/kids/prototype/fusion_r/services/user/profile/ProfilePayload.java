/*
 * Immutable wrapper around one ProfilePayloadData; Jackson reads it through its Lombok builder.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.services.user.profile;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import lombok.Builder;
import lombok.Value;

@Value
@Builder
@JsonDeserialize(builder = ProfilePayload.ProfilePayloadBuilder.class)
public class ProfilePayload {

  ProfilePayloadData data;
}
