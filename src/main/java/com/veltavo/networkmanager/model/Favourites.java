/*
 * JSON:API resource of type favorites-list holding an id and a list of related base items filled
 * from the favorites relationship. The getter substitutes an empty list for null, and equals and
 * hashCode both read through that getter, so a null list and an empty list compare and hash alike.
 */
package com.veltavo.networkmanager.model;

import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;

import java.util.ArrayList;
import java.util.List;

@Type("favorites-list")
public class Favourites extends BaseItem {

    /**
     * Filled from the relationship named favorites rather than from attributes; declared as
     * BaseItem so it can hold any subclass.
     */
    @Relationship("favorites")
    private List<BaseItem> favouritesList;

    public Favourites() {

    }

    public Favourites(String id, List<BaseItem> favouritesList) {
        this.id = id;
        this.favouritesList = favouritesList;
    }

    /**
     * Returns the stored list itself when set, so changes through it reach this object; when the
     * field is null, a fresh empty list is returned and changes to it are lost.
     */
    public List<BaseItem> getFavouritesList() {
        return this.favouritesList != null ? this.favouritesList : new ArrayList<>();
    }

    public void setFavouritesList(List<BaseItem> favouritesList) {
        this.favouritesList = favouritesList;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof Favourites)) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }

        final Favourites other = (Favourites) o;
        return (!((this.getFavouritesList() == null) ? (other.getFavouritesList() != null) : !this.getFavouritesList().equals(other.getFavouritesList())));

    }

    @Override
    public boolean canEqual(Object other) {
        return other instanceof Favourites;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        result = result * 59 + (this.getFavouritesList() == null ? 43 : this.getFavouritesList().hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "Favourites(id=" + this.getId() + ", favouritesList=" + this.getFavouritesList() + ")";
    }
}
