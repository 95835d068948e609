/*
 * Mutable JSON:API wrapper that places one piece of content (a video, link, show, collection or
 * article) in a collection, along with publish start and end values. Each content constructor sets
 * one relationship, and getItem returns whichever relationship is set, checking them in a fixed
 * priority order.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.github.jasminb.jsonapi.annotations.Id;
import com.github.jasminb.jsonapi.annotations.Links;
import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("collectionItem")
@JsonDeserialize
public class CollectionItem {


    @Relationship("video")
    private Video video;

    @Relationship("link")
    private Link link;

    @Relationship("show")
    private Show show;

    @Relationship("collection")
    private Collection collection;

    @Relationship("article")
    private Article article;

    /**
     * This class does not extend BaseItem, so it keeps its own id and uses Object identity for
     * equals.
     */
    @Id
    private String id;

    @Links
    private com.github.jasminb.jsonapi.Links links;

    /**
     * Publish values are kept as raw strings; nothing here parses or checks them.
     */
    private String publishStart;

    private String publishEnd;

    /**
     * Each single-argument constructor sets just that relationship; id, links and publish values
     * stay null.
     */
    public CollectionItem(Video video) {
        this.video = video;
    }

    public CollectionItem(Show show) {
        this.show = show;
    }

    public CollectionItem(Link link) {
        this.link = link;
    }

    public CollectionItem(Article article) {
        this.article = article;
    }

    public CollectionItem(Collection collection) { this.collection = collection; }

    /**
     * Leaves every field null, so getItem throws until a relationship is set.
     */
    public CollectionItem() {
    }

    /**
     * Copies field references, so the two items share the same content objects and links.
     */
    public CollectionItem(CollectionItem another) {
        id = another.id;
        links = another.links;
        publishStart = another.publishStart;
        publishEnd = another.publishEnd;
        video = another.video;
        link = another.link;
        show = another.show;
        article = another.article;
        collection = another.collection;
    }


    /**
     * Checks video, link, show, collection, then article, and returns the first that is non-null.
     * For example, an item with both show and collection set returns the show. If none is set, it
     * throws RuntimeException.
     */
    public BaseItem getItem() {
        BaseItem result;
        if (video != null) {
            result = video;
        } else if (link != null) {
            result = link;
        } else if (show != null) {
            result = show;
        } else if (collection != null) {
            result = collection;
        } else if (article != null) {
            result = article;
        } else {
            throw new RuntimeException("Unexpected behavior");
        }

        return result;

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public com.github.jasminb.jsonapi.Links getLinks() {
        return links;
    }

    public void setLinks(com.github.jasminb.jsonapi.Links links) {
        this.links = links;
    }

    public String getPublishStart() {
        return publishStart;
    }

    public void setPublishStart(String publishStart) {
        this.publishStart = publishStart;
    }

    public String getPublishEnd() {
        return publishEnd;
    }

    public void setPublishEnd(String publishEnd) {
        this.publishEnd = publishEnd;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public void setLink(Link link) {
        this.link = link;
    }

    public void setShow(Show show) {
        this.show = show;
    }

    public Video getVideo() {
        return video;
    }

    public Link getLink() {
        return link;
    }

    public Show getShow() {
        return show;
    }

    public Article getArticle() {
        return article;
    }

    public void setArticle(Article article) {
        this.article = article;
    }


}
