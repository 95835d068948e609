/*
 * JSON:API resource of type geoRestrictions pairing a mode string with a list of country strings.
 * PERMIT and DENY name two mode values, but setMode stores whatever string it is given. equals and
 * hashCode read countries through its getter, which turns null into an empty list, so null and
 * empty country lists match and hash alike.
 */
package com.veltavo.networkmanager.model;

import com.github.jasminb.jsonapi.annotations.Type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

@Type("geoRestrictions")
public class GeoRestrictions extends BaseItem {
    /**
     * Mode values are plain strings; compare them with equals, because a deserialized mode may be
     * a different String object.
     */
    public static final String PERMIT = "permit";
    public static final String DENY = "deny";

    private String mode;
    private List<String> countries;

    public GeoRestrictions() {

    }

    public GeoRestrictions(String id, String mode, List<String> countries) {
        this.id = id;
        this.mode = mode;
        this.countries = countries;
    }

    public String getMode() {
        return this.mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * Returns the stored list itself when set, so callers changing it change this object; when the
     * field is null, the fresh empty list returned is not kept.
     */
    public List<String> getCountries() {
        return this.countries != null ? this.countries : new ArrayList<>();
    }

    public void setCountries(List<String> countries) {
        this.countries = countries;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof GeoRestrictions)) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }

        final GeoRestrictions other = (GeoRestrictions) o;

        if (!((this.getMode() == null) ? (other.getMode() == null) : this.getMode().equals(other.getMode()))) {
            return false;
        }

        return !((this.getCountries() == null) ? (other.getCountries() != null) : !this.getCountries().equals(other.getCountries()));

    }

    /**
     * Example: with super.hashCode() 0, mode null and countries null: 59, then 59*59+43 = 3524,
     * then 3524*59+1 = 207917, since an empty list hashes to 1.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = super.hashCode() + PRIME;
        result = result * PRIME + (this.getMode() == null ? 43 : this.getMode().hashCode());
        result = result * PRIME + (this.getCountries() == null ? 43 : this.getCountries().hashCode());
        return result;
    }

    @Override
    public boolean canEqual(Object other) {
        return other instanceof GeoRestrictions;
    }

    @Override
    public String toString() {
        // Prints only mode and countries; the inherited id is not included.
        return "GeoRestrictions(mode=" + this.getMode() + ", countries=" + this.getCountries() + ")";
    }

    // Marks a geo-restriction mode value (PERMIT or DENY).
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
    }
}
