/*
 * JSON:API resource of type contentitem with no own fields; only canEqual is overridden, and
 * equals and hashCode are inherited.
 */
package com.veltavo.networkmanager.model;

import com.github.jasminb.jsonapi.annotations.Type;

@Type("contentitem")
public class ContentItem extends BaseItem {



    public ContentItem() {
    }


    @Override
    public boolean canEqual(Object other) {
        return other instanceof ContentItem;
    }
}
