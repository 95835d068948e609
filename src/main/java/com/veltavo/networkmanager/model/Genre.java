/*
 * JSON:API resource of type genre with only a name beyond the base item. Equality needs BaseItem's
 * equals and an equal name, with two nulls counting as equal.
 */
package com.veltavo.networkmanager.model;

import com.github.jasminb.jsonapi.annotations.Type;

@Type("genre")
public class Genre extends BaseItem {

    private String name;

    public Genre() {

    }

    /**
     * Sets the inherited id field directly.
     */
    public Genre(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof Genre)) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }

        final Genre other = (Genre) o;
        return !((this.getName() == null) ? (other.getName() != null) : !this.getName().equals(other.getName()));

    }

    @Override
    public boolean canEqual(Object other) {
        return other instanceof Genre;
    }

    /**
     * Adds 59 to the base hash, then folds in the name, using 43 when it is null: with
     * super.hashCode() 0 and a null name, 59*59+43 = 3524.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        result = result * 59 + (this.getName() == null ? 43 : this.getName().hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "Genre(id=" + this.getId() + ", name=" + this.getName() + ")";
    }
}
