/*
 * Read-only model of a JSON:API "user" resource: account name, anonymous flag, realm, packages and
 * the selected profile. Its values come only from deserialization.
 */
package com.veltavo.networkmanager.model;

import com.github.jasminb.jsonapi.annotations.Id;
import com.github.jasminb.jsonapi.annotations.Type;

import java.util.List;

/**
 * Bound to the JSON:API resource type "user".
 */
@Type("user")
public class User {

    @Id
    private String id;

    private String fullName;
    /**
     * A primitive, so a missing attribute reads as false.
     */
    private boolean anonymous;
    private String realm;
    private List<String> packages;
    private String selectedProfileId;
    /**
     * Kept as the server's text; nothing here parses it into a date.
     */
    private String lastLoginTime;
    private String toolboxIDP;

    public User() {

    }

    public String getId() {
        return this.id;
    }

    public String getFullName() {
        return this.fullName;
    }

    public boolean isAnonymous() {
        return this.anonymous;
    }

    public String getRealm() {
        return this.realm;
    }

    public List<String> getPackages() {
        return this.packages;
    }

    public String getSelectedProfileId() {
        return this.selectedProfileId;
    }

    public String getLastLoginTime() {
        return this.lastLoginTime;
    }

    public String getToolboxIDP() {
        return this.toolboxIDP;
    }
}
