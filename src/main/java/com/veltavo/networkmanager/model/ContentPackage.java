/*
 * JSON:API resource of type package carrying a label-visibility flag and a name on top of the base
 * item. Equality first requires BaseItem's equals to hold, then compares the flag, then the name,
 * with two null names counting as equal.
 */
package com.veltavo.networkmanager.model;

import com.github.jasminb.jsonapi.annotations.Type;

@Type("package")
public class ContentPackage extends BaseItem {

    private boolean labelVisible;
    private String name;

    public ContentPackage() {
    }

    public ContentPackage(boolean labelVisible, String name) {
        this.labelVisible = labelVisible;
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o instanceof ContentPackage && super.equals(o)) {
            ContentPackage cp = (ContentPackage) o;
            if (this.labelVisible == cp.labelVisible) {
                return name != null ? name.equals(cp.name) : cp.name == null;
            }
        }
        return false;
    }

    @Override
    public boolean canEqual(Object other) {
        return other instanceof ContentPackage;
    }

    /**
     * Multiplies by 31 at each step: with super.hashCode() 0, labelVisible true and a null name,
     * 31*0+1 = 1, then 31*1+0 = 31.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (labelVisible ? 1 : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ContentPackage{" +
                "labelVisible=" + labelVisible +
                ", name='" + name + "'" +
                '}';
    }
}
