/*
 * Callbacks the search view model uses to drive its screen: recents or results, loading icon,
 * search text, item opening, login prompts, connectivity, errors and closing. SearchActivity
 * implements it.
 */
package com.veltavo.fusionr.kids.prototype.search;

import com.veltavo.fusionr.kids.prototype.views.content_adapter.CarouselItem;

import java.util.List;

public interface SearchView {

    void connectivityChanged(boolean networkAvailable);
    void showRecentSearches(List<String> recentSearches);
    void showSearchingIcon();
    void updateResults(List<CarouselItem> results, String query);
    void noResultsFound(SearchViewModel.Filter filterType, List<CarouselItem> games);
    void openItem(CarouselItem item);
    void setSearchText(String newText);
    void promptLogin(CarouselItem item);
    void notifyInternalError(Throwable throwable);
    void close();
}
