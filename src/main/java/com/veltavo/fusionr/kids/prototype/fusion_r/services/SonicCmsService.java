/*
 * Implements CmsService by delegating to FusionRService, so the token gate, error mapping,
 * threading and retry of those calls apply unchanged. The two collection lookups trim the id and
 * reduce the returned Collection to its item list. Link lookup and link search pass through
 * unchanged.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.services;

import com.veltavo.fusionr.kids.prototype.fusion_r.models.Collection;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.CollectionItem;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Link;
import com.veltavo.fusionr.kids.prototype.services.CmsService;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class SonicCmsService implements CmsService {

    private final FusionRService fusionR;

    @Inject
    public SonicCmsService(FusionRService fusionR) {
        this.fusionR = fusionR;
    }

    @Override
    public Observable<List<CollectionItem>> getContentCollection(String collectionId) {
        // trim() runs when this method is called, before subscription: " home " is sent as "home",
        // and a null id throws NullPointerException here rather than through onError.
        return fusionR.getCmsCollectionsCollectionId(collectionId.trim())
                .map(Collection::getItems);
    }

    @Override
    public Observable<List<CollectionItem>> getNotificationCollection(String collectionId) {
        return fusionR.getCmsNotificationCollectionsCollectionId(collectionId.trim())
                .map(Collection::getItems);
    }

    @Override
    public Observable<Link> getLinkById(String linkId) {
        return fusionR.getLinkById(linkId);
    }

    @Override
    public Observable<List<Link>> searchLink(String query) {
        return fusionR.searchLinks(query);
    }
}
