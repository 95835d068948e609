/*
 * Read-only JSON:API channel model holding a name and nested identifiers with an analytics id; it
 * exposes getters only.
 */
package com.veltavo.networkmanager.model;

import com.github.jasminb.jsonapi.annotations.Type;

/**
 * Bound to the JSON:API resource type "channel".
 */
@Type("channel")
public class Channel extends BaseItem {

    private String name;
    private Identifiers identifiers;

    public Channel() {

    }

    public String getName() {
        return this.name;
    }

    public Identifiers getIdentifiers() {
        return this.identifiers;
    }

    @Override
    public boolean canEqual(Object other) {
        // Two Channels with the same id are equal, but a Collection with that id is not, because
        // BaseItem.equals asks the argument's canEqual.
        return other instanceof Channel;
    }

    public static class Identifiers {
        private String analyticsId;

        public Identifiers() {

        }

        public String getAnalyticsId() {
            return this.analyticsId;
        }
    }
}
