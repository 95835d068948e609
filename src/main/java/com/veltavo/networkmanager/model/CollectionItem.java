/*
 * JSON:API collection entry that links to a video, link, show or nested collection, with publish
 * start and end kept as raw strings. It does not extend BaseItem and overrides neither equals nor
 * hashCode, so two entries are equal only when they are the same object.
 */
package com.veltavo.networkmanager.model;

import com.github.jasminb.jsonapi.annotations.Id;
import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;

/**
 * Bound to the JSON:API resource type "collectionItem". Usually one of its relationships is set.
 */
@Type("collectionItem")
public class CollectionItem {

    @Id
    private String id;

    @Relationship("video")
    private Video video;

    @Relationship("link")
    private Link link;

    @Relationship("show")
    private Show show;

    /**
     * Makes the model recursive: a Collection's items can hold further Collections.
     */
    @Relationship("collection")
    private Collection collection;

    /**
     * Stored as unparsed strings; no date handling happens in this class.
     */
    private String publishStart;
    private String publishEnd;

    public CollectionItem() {

    }

    public String getId() {
        return this.id;
    }

    public Video getVideo() {
        return this.video;
    }

    public Link getLink() {
        return this.link;
    }

    public Show getShow() {
        return this.show;
    }

    public Collection getCollection() {
        return this.collection;
    }

    public String getPublishStart() {
        return this.publishStart;
    }

    public String getPublishEnd() {
        return this.publishEnd;
    }
}
