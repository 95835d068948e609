package com.veltavo.networkmanager.model;

import com.github.jasminb.jsonapi.annotations.Id;
import com.github.jasminb.jsonapi.annotations.Type;

/**
 * Common base of the JSON:API resources that share one id field. Registered through the
 * relationships that point at it (for example Favourites), so it carries its own type name.
 */
@Type("base")
public class BaseItem implements EqualityInstanceComparison {

    @Id
    protected String id;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Equal when the other item accepts this one through canEqual and the ids match; a null id
     * matches only null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof BaseItem)) {
            return false;
        }

        final BaseItem other = (BaseItem) o;

        if (!other.canEqual(this)) {
            return false;
        }

        return (getId() == null) ? (other.getId() == null) : getId().equals(other.getId());
    }

    @Override
    public boolean canEqual(Object other) {
        return other instanceof BaseItem;
    }

    @Override
    public int hashCode() {
        return 59 + (getId() == null ? 43 : getId().hashCode());
    }
}
