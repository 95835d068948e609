/*
 * Root type for resources identified by id, with a chainable id setter and equality based only on
 * id.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.github.jasminb.jsonapi.annotations.Id;
import com.github.jasminb.jsonapi.annotations.Type;

@Type("base")
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseItem {

    @Id
    protected String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseItem> T id(final String id) {
        setId(id);
        return (T) this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass keeps objects of different subclasses unequal even when their ids
        // match.
        if (o == null || getClass() != o.getClass()) return false;

        BaseItem baseItem = (BaseItem) o;

        return id != null ? id.equals(baseItem.id) : baseItem.id == null;

    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}
