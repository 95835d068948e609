/*
 * Read-only JSON:API collection model holding display text, a state, an alias, hints and its child
 * entries. Equality with other objects comes from the id through BaseItem.
 */
package com.veltavo.networkmanager.model;

import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;

import java.util.List;

/**
 * Bound to the JSON:API resource type "collection"; its entries come from the "items"
 * relationship.
 */
@Type("collection")
public class Collection extends BaseItem {

    private String name;
    private String state;
    private String description;
    private String alias;
    private List<String> hints;

    /**
     * Has no initializer, so it stays null until something sets it; callers iterating it need a
     * null check.
     */
    @Relationship("items")
    private List<CollectionItem> items;

    public Collection() {

    }

    public String getName() {
        return this.name;
    }

    public String getState() {
        return this.state;
    }

    public String getDescription() {
        return this.description;
    }

    public String getAlias() {
        return this.alias;
    }

    public List<String> getHints() {
        return this.hints;
    }

    public List<CollectionItem> getItems() {
        return this.items;
    }

    @Override
    public boolean canEqual(Object other) {
        // Keeps a Collection unequal to a Channel or another subtype that has the same id.
        return other instanceof Collection;
    }
}
