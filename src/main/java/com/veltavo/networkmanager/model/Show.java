/*
 * Read-only model of a JSON:API "show" resource: a name, a publish start date and an images
 * relationship filled from the included image resources.
 */
package com.veltavo.networkmanager.model;

import android.support.annotation.NonNull;

import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Bound to the JSON:API resource type "show".
 */
@Type("show")
public class Show extends BaseItem {

    private String name;
    private Date publishStart;

    @Relationship("images")
    private List<Image> images;

    public Show() {

    }

    public String getName() {
        return this.name;
    }

    public Date getPublishStart() {
        return this.publishStart;
    }

    /**
     * Never returns null: a show without an images relationship gives an empty list.
     */
    @NonNull
    public List<Image> getImages() {
        // The stored list itself is returned, so callers who change it change the show; the
        // fallback is the shared immutable empty list.
        return this.images != null ? this.images : Collections.<Image>emptyList();
    }

    @Override
    public boolean canEqual(Object other) {
        return other instanceof Show;
    }

    @Override
    public String toString() {
        // Prints only id and name, which keeps images and dates out of log lines.
        return "Show(id=" + this.getId() + ", name=" + this.getName() + ")";
    }
}
