package com.veltavo.networkmanager.model;

import com.github.jasminb.jsonapi.annotations.Id;
import com.github.jasminb.jsonapi.annotations.Type;

/**
 * Bound to the JSON:API resource type "tag".
 */
@Type("tag")
public class Tag {

    @Id
    private String id;

    public Tag() {

    }

    public String getId() {
        return this.id;
    }
}
