/*
 * Search features for the app. search queries links, shows and videos together and interleaves the
 * results as CarouselItems. Recent searches come from RecentSearch, or from a CMS collection when
 * none are stored. retrieveDefaultEmptyItems serves a CMS "no results" collection. The current
 * user's packages are stored in allowedPackages while a search runs and are read when converting
 * videos, links and empty-state items, so those conversions use the packages from the latest
 * search.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.services;

import com.veltavo.fusionr.kids.prototype.fusion_r.models.CollectionItem;
import com.veltavo.fusionr.kids.prototype.services.CmsService;
import com.veltavo.fusionr.kids.prototype.services.RecentSearch;
import com.veltavo.fusionr.kids.prototype.services.SearchService;
import com.veltavo.fusionr.kids.prototype.services.UserService;
import com.veltavo.fusionr.kids.prototype.utils.ContentMethods;
import com.veltavo.fusionr.kids.prototype.utils.ContentMethodsV2;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.CarouselItem;
import com.veltavo.networkmanager.SonicNetworkManager;
import com.veltavo.networkmanager.model.Link;
import com.veltavo.networkmanager.model.Show;
import com.veltavo.networkmanager.model.Video;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.BackpressureStrategy;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import rx.Observable;

public class SonicSearchService implements SearchService {
    /**
     * Caps each show and video query; the links query has no limit passed.
     */
    private static final int MAX_RESULTS = 20;
    /**
     * Most titles taken from the fallback collection when no recent searches exist.
     */
    private static final int MAX_POPULAR_SEARCH_ITEMS = 6;
    private static final String DEFAULT_RECENTS_COLLECTION_ID = "search-no-recent";
    private static final String EMPTY_SEARCH_COLLECTION_ID = "search-no-results";
    private final com.veltavo.networkmanager.service.SearchService searchService;
    private final CmsService cmsService;
    private final RecentSearch recentSearch;
    private final UserService userService;
    /**
     * Mutable state shared between search and retrieveDefaultEmptyItems; it stays empty until a
     * search has emitted a user.
     */
    private List<String> allowedPackages = new ArrayList<>();

    public SonicSearchService(SonicNetworkManager sonicNetworkManager, CmsService cmsService,
                              UserService userService, RecentSearch recentSearch) {
        // The network search service is fetched once and reused for every query.
        this.searchService = sonicNetworkManager.getSearchService();
        this.cmsService = cmsService;
        this.userService = userService;
        this.recentSearch = recentSearch;
    }

    @Override
    public Observable<List<CarouselItem>> search(String searchText) {
        // The RxJava 2 zip emits only after all three queries emit and fails if any one fails; it
        // is converted to RxJava 1 with a buffering backpressure strategy.
        Observable<List<CarouselItem>> searchResult = RxJavaInterop.toV1Observable(io.reactivex.Observable.zip(searchService.searchLinks(searchText),
                searchService.searchShows(searchText, MAX_RESULTS),
                searchService.searchVideos(searchText, MAX_RESULTS),
                (links, shows, videos) -> {
                    List<CarouselItem> items = new ArrayList<>();
                    // The lists are copied into deques so populateList can consume each from the
                    // front.
                    Deque<Show> showsList = new ArrayDeque<>(shows);
                    Deque<Video> videosList = new ArrayDeque<>(videos);
                    Deque<Link> linksList = new ArrayDeque<>(links);
                    populateList(showsList, videosList, linksList, items);
                    return items;
                }), BackpressureStrategy.BUFFER);
        // Only the first user is used. doOnNext stores its packages before flatMap subscribes to
        // the search, so conversions see that user's packages.
        return userService.currentUser().take(1).doOnNext(user -> allowedPackages = user.getPackages()).flatMap(user -> searchResult);
    }

    @Override
    public Observable<List<String>> retrieveRecentSearches() {
        // retrieveSearches runs when this method is called, not on subscribe.
        return Observable.just(recentSearch.retrieveSearches())
                .flatMap(recentSearches ->
                        recentSearches.isEmpty() ? cmsService.getContentCollection(DEFAULT_RECENTS_COLLECTION_ID)
                                .map(defaultRecentSearches -> {
                                    List<String> recentTitles = new ArrayList<>();
                                    for (CollectionItem item : defaultRecentSearches) {
                                        // Stops once six titles are collected; for example, ten
                                        // eligible items give six titles.
                                        if (recentTitles.size() >= MAX_POPULAR_SEARCH_ITEMS) {
                                            break;
                                        }
                                        // A link counts only if its kind is "Game" in any case;
                                        // otherwise the show, then the video name is used, and an
                                        // item with none adds nothing.
                                        if (item.getLink() != null && item.getLink().getKind().equalsIgnoreCase("Game")) {
                                            recentTitles.add(item.getLink().getTitle());
                                        } else if (item.getShow() != null) {
                                            recentTitles.add(item.getShow().getName());
                                        } else if (item.getVideo() != null) {
                                            recentTitles.add(item.getVideo().getName());
                                        }
                                    }
                                    return recentTitles;
                                }) : Observable.just(recentSearches));
    }

    @Override
    public Observable<Void> addRecentSearch(CarouselItem item) {
        // saveSearch runs immediately when this method is called, before any subscription.
        return Observable.just(recentSearch.saveSearch(item.getName()));
    }

    @Override
    public Observable<List<CarouselItem>> retrieveDefaultEmptyItems() {
        return cmsService.getContentCollection(EMPTY_SEARCH_COLLECTION_ID)
                .map(items -> {
                    List<CarouselItem> carouselItems = new ArrayList<>();
                    // A null collection gives an empty list, and items that fromItem cannot
                    // convert are dropped.
                    if (items != null) {
                        for (CollectionItem collectionItem : items) {
                            CarouselItem carouselItem = ContentMethods.fromItem(collectionItem.getItem(), allowedPackages);
                            if (carouselItem != null) {
                                carouselItems.add(carouselItem);
                            }
                        }
                    }
                    return carouselItems;
                });
    }

    // Interleaves the results: one show, one video and one link per round
    private void populateList(Deque<Show> showsList, Deque<Video> videosList, Deque<Link> linksList,
                              List<CarouselItem> items) {
        // Each round removes at least one element while any deque is non-empty, so the loop ends
        // once all three are drained.
        while (!showsList.isEmpty() || !videosList.isEmpty() || !linksList.isEmpty()) {
            // Shows that convert to null are discarded until one succeeds, so a round adds at most
            // one show; for shows [S1, S2], videos [V1] and no links, the result is S1, V1, S2.
            while (!showsList.isEmpty()) {
                CarouselItem carouselItem = ContentMethodsV2.fromShow(showsList.removeFirst());
                if (carouselItem != null) {
                    items.add(carouselItem);
                    break;
                }
            }

            if (!videosList.isEmpty()) {
                // Each round adds the converted video without a null check, unlike the show and
                // link loops.
                items.add(ContentMethodsV2.fromVideo(videosList.removeFirst(), allowedPackages));
            }

            while (!linksList.isEmpty()) {
                CarouselItem carouselItem = ContentMethodsV2.fromLink(linksList.removeFirst(), allowedPackages);
                if (carouselItem != null) {
                    items.add(carouselItem);
                    break;
                }
            }
        }
    }
}
