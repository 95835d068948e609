package com.veltavo.networkmanager.model;

import com.github.jasminb.jsonapi.annotations.Id;
import com.github.jasminb.jsonapi.annotations.Type;

/**
 * Bound to the JSON:API resource type "image". Reached through the "images" relationship of
 * links, shows and videos.
 */
@Type("image")
public class Image {

    @Id
    private String id;

    private String kind;
    private String src;

    public Image() {

    }

    public String getId() {
        return this.id;
    }

    public String getKind() {
        return this.kind;
    }

    public String getSrc() {
        return this.src;
    }

    @Override
    public String toString() {
        return "Image(id=" + this.getId() + ", kind=" + this.getKind() + ", src=" + this.getSrc() + ")";
    }
}
