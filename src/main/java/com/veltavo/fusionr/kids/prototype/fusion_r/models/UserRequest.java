/*
 * UserRequest is a slimmed JSON:API "user" resource with only the id and selected profile id,
 * built from a full User.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.github.jasminb.jsonapi.annotations.Id;
import com.github.jasminb.jsonapi.annotations.Type;

import lombok.Builder;
import lombok.Value;

@Value
@Type("user")
@Builder(toBuilder = true)
@JsonDeserialize(builder = UserRequest.UserRequestBuilder.class)
public class UserRequest {

    @Id
    String id;
    String selectedProfileId;

    /**
     * Only the id and selected profile id are copied, so every other User field is left out of the
     * request; a null source throws a NullPointerException.
     */
    public static UserRequest create(User source) {
        return UserRequest.builder()
                .selectedProfileId(source.getSelectedProfileId())
                .id(source.getId())
                .build();
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonPOJOBuilder(withPrefix = "")
    public static final class UserRequestBuilder { }

}
