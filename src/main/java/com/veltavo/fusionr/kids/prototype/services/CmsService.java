/*
 * Declares reactive content lookups: two collection fetches by id yielding CollectionItem lists,
 * one Link fetch by id and a Link search yielding a list.
 */
package com.veltavo.fusionr.kids.prototype.services;

import com.veltavo.fusionr.kids.prototype.fusion_r.models.CollectionItem;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Link;

import java.util.List;

import rx.Observable;

public interface CmsService {

    Observable<List<CollectionItem>> getContentCollection(String id);

    Observable<List<CollectionItem>> getNotificationCollection(String id);

    Observable<Link> getLinkById(String id);

    Observable<List<Link>> searchLink(String id);
}
