/*
 * Minimal outgoing "user" resource that carries only the id and the profile to select.
 */
package com.veltavo.networkmanager.model;

import com.github.jasminb.jsonapi.annotations.Id;
import com.github.jasminb.jsonapi.annotations.Type;

/**
 * The "user" resource as sent when changing the selected profile.
 */
@Type("user")
public class UserRequest {

    @Id
    private String id;

    private String selectedProfileId;

    public UserRequest() {

    }

    /**
     * Both values are sent as given; a null selectedProfileId is not rejected here.
     */
    public UserRequest(String id, String selectedProfileId) {
        this.id = id;
        this.selectedProfileId = selectedProfileId;
    }

    public String getId() {
        return this.id;
    }

    public String getSelectedProfileId() {
        return this.selectedProfileId;
    }
}
