/*
 * Declares the search data source: text search, recent searches, default items for empty results,
 * and recording a clicked item.
 */
package com.veltavo.fusionr.kids.prototype.services;

import com.veltavo.fusionr.kids.prototype.views.content_adapter.CarouselItem;

import java.util.List;

import rx.Observable;

public interface SearchService {
    Observable<List<CarouselItem>> search(String searchText);
    Observable<List<String>> retrieveRecentSearches();
    Observable<List<CarouselItem>> retrieveDefaultEmptyItems();
    Observable<Void> addRecentSearch(CarouselItem carouselItem);
}
