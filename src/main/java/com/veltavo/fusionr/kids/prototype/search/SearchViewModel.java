/*
 * Drives the search screen. Each query update cancels any pending search, then either searches
 * through SearchService or, when the text is short or null, reloads recent searches. Results are
 * stored, narrowed by the chosen Filter and passed to SearchView. If nothing is left after
 * filtering, default items are shown instead; they are fetched once and kept until the next start.
 * Call start after construction and destroy at the end: destroy drops the view, and the lambdas
 * check it for null.
 */
package com.veltavo.fusionr.kids.prototype.search;

import com.veltavo.fusionr.kids.prototype.services.SearchService;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;
import com.veltavo.fusionr.kids.prototype.utils.NetworkInfoService;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.CarouselItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class SearchViewModel {
    /**
     * A query must be longer than this to search, so "a" shows recent searches while "ab"
     * searches; setFilter uses the same threshold.
     */
    private static final int SEARCH_AFTER_CHARACTERS = 1;
    /**
     * Only delivery is postponed: delay subscribes to the search at once and emits its list 500 ms
     * later on the main thread. A newer keystroke unsubscribes searchSub, so a result still
     * waiting out the pause for an older query is discarded.
     */
    private static final long SEARCH_PAUSE_MS = 500;

    public enum Filter {
        ALL,
        CHARACTERS,
        VIDEOS,
        GAMES,
    }

    /**
     * Holds only recent-search work, either loading the list or saving a clicked item; unSubRecent
     * clears it so a new request replaces the previous one.
     */
    private final CompositeSubscription recentSub = new CompositeSubscription();
    private final CompositeSubscription subs = new CompositeSubscription();
    private final SearchService searchService;
    private final TrackingService trackingService;
    private final NetworkInfoService networkInfoService;
    private Filter filter = Filter.ALL;
    private List<CarouselItem> results = new ArrayList<>();
    /**
     * Cache of default items shown when filtered results are empty; filled by the first fetch in
     * filterAndShowResults and emptied by start.
     */
    private List<CarouselItem> popularSearchItems = new ArrayList<>();
    private String query;
    private SearchView view;
    /**
     * Shared by the search request and the default-items request, so unSubSearch cancels whichever
     * of the two is running.
     */
    private Subscription searchSub;

    private boolean searchDelayEnabled = true;

    @Inject
    public SearchViewModel(SearchView view,
                           SearchService searchService,
                           TrackingService trackingService,
                           NetworkInfoService networkInfoService) {
        this.view = view;
        this.searchService = searchService;
        this.trackingService = trackingService;
        this.networkInfoService = networkInfoService;
    }

    /**
     * Clearing both lists makes a restart refetch default items; distinctUntilChanged forwards
     * connectivity to the view only when the value changes.
     */
    public void start() {
        trackingService.showSearchScreen();
        this.requestRecentSearches();
        this.results.clear();
        this.popularSearchItems.clear();
        subs.add(networkInfoService.connected()
                .distinctUntilChanged()
                .subscribe(connected -> {
                    if (view != null) {
                        view.connectivityChanged(connected);
                    }
                }));
    }

    /**
     * The filter is stored even when the query is too short, so it applies to the next search;
     * otherwise the stored results are re-filtered without a new request.
     */
    public void setFilter(Filter filter) {
        this.filter = filter;
        if (this.query == null || this.query.length() <= SEARCH_AFTER_CHARACTERS) {
            return;
        }
        filterAndShowResults();
    }

    public void closeButtonPressed() {
        if (view != null) {
            view.close();
        }
    }

    public void searchStringUpdated(String query) {
        this.query = query;
        // Cancelling before the length check means shortening the query also drops a search still
        // in flight.
        this.unSubSearch();
        if (this.query != null && this.query.length() > SEARCH_AFTER_CHARACTERS) {
            if (this.view != null) {
                this.view.showSearchingIcon();
            }
            Observable<List<CarouselItem>> searchResults = searchService.search(query);

            if (this.searchDelayEnabled) {
                searchResults = searchResults.delay(SEARCH_PAUSE_MS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());
            }
            searchSub = searchResults
                    .subscribe(results -> {
                        SearchViewModel.this.results = results;
                        SearchViewModel.this.filterAndShowResults();
                    }, view::notifyInternalError);
        } else {
            this.requestRecentSearches();
        }
    }

    /**
     * An unlocked item is saved as a recent search and opens whether saving completes or fails; a
     * locked one prompts login and is not saved.
     */
    public void itemClicked(CarouselItem carouselItem) {
        this.unSubSearch();
        this.unSubRecent();
        if (!carouselItem.isLocked()) {
            recentSub.add(searchService.addRecentSearch(carouselItem)
                    .subscribe(aVoid -> {
                    }, throwable -> {
                        if (SearchViewModel.this.view != null) {
                            SearchViewModel.this.view.openItem(carouselItem);
                        }
                    }, () -> {
                        if (SearchViewModel.this.view != null) {
                            SearchViewModel.this.view.openItem(carouselItem);
                        }
                    }));
        } else {
            if (this.view != null) {
                this.view.promptLogin(carouselItem);
            }
        }
    }

    public void recentSearchItemSelected(String query) {
        view.setSearchText(query);
    }

    /**
     * Unsubscribes everything before dropping the view, so no pending callback reaches a screen
     * that is going away.
     */
    public void destroy() {
        this.unSubRecent();
        this.unSubSearch();
        this.subs.clear();
        this.view = null;
    }

    public void disableSearchDelay() {
        this.searchDelayEnabled = false;
    }

    /**
     * Errors are ignored, so the view keeps what it showed before.
     */
    private void requestRecentSearches() {
        this.unSubRecent();
        recentSub.add(searchService.retrieveRecentSearches()
                .subscribe(view::showRecentSearches, throwable -> {
                }));
    }

    /**
     * Example: with filter GAMES and results holding only type 1 items, the list comes out empty.
     * If popularSearchItems is filled, noResultsFound gets its game items. Otherwise default items
     * are fetched on searchSub, cached, filtered and shown, so a new keystroke cancels that fetch
     * too.
     */
    private void filterAndShowResults() {
        List<CarouselItem> filteredResults;
        if (this.filter == Filter.ALL) {
            filteredResults = this.results;
        } else {
            filteredResults = this.filterItems(this.results);
        }
        if (!filteredResults.isEmpty()) {
            if (this.view != null) {
                this.view.updateResults(filteredResults, query);
            }
        } else if (!this.popularSearchItems.isEmpty()) {
            if (this.view != null) {
                this.view.noResultsFound(this.filter, this.filterItems(this.popularSearchItems));
            }
        } else {
            this.unSubSearch();
            searchSub = searchService.retrieveDefaultEmptyItems()
                    .subscribe(carouselItems -> {
                        SearchViewModel.this.popularSearchItems = carouselItems;
                        if (SearchViewModel.this.view != null) {
                            SearchViewModel.this.view.noResultsFound(SearchViewModel.this.filter, SearchViewModel.this.filterItems(SearchViewModel.this.popularSearchItems));
                        }
                    }, view::notifyInternalError);
        }
    }

    /**
     * The input list is left untouched: ALL returns the same list, any other filter a new list of
     * matches in their original order.
     */
    private List<CarouselItem> filterItems(List<CarouselItem> filteredResults) {
        if (!this.filter.equals(Filter.ALL)) {
            List<CarouselItem> resultsFiltered = new ArrayList<>();
            for (CarouselItem item : filteredResults) {
                if (this.itemMatchesFilter(item)) {
                    resultsFiltered.add(item);
                }
            }
            filteredResults = resultsFiltered;
        }
        return filteredResults;
    }

    // Item types: 1 = video, 10 = game, 11 = featured game, 20 = character
    private boolean itemMatchesFilter(CarouselItem item) {
        // Any other type value matches only under ALL.
        return filter.equals(Filter.ALL) ||
                (item.getType() == 1 && filter.equals(Filter.VIDEOS)) ||
                ((item.getType() == 10 || item.getType() == 11) && filter.equals(Filter.GAMES)) ||
                (item.getType() == 20 && filter.equals(Filter.CHARACTERS));
    }

    private void unSubSearch() {
        if (this.searchSub != null && !this.searchSub.isUnsubscribed()) {
            this.searchSub.unsubscribe();
        }
    }

    private void unSubRecent() {
        // clear unsubscribes the members but leaves the composite usable; unsubscribe would make
        // later additions unsubscribe at once.
        this.recentSub.clear();
    }
}
