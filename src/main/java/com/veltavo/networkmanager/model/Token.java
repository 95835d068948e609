package com.veltavo.networkmanager.model;

import com.github.jasminb.jsonapi.annotations.Id;
import com.github.jasminb.jsonapi.annotations.Type;

/**
 * Bound to the JSON:API resource type "token"; the "token" attribute is the bearer value.
 */
@Type("token")
public class Token {

    @Id
    private String id;

    private String token;

    public Token() {

    }

    public String getId() {
        return this.id;
    }

    public String getToken() {
        return this.token;
    }
}
