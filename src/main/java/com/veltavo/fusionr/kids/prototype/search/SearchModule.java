/*
 * Builds the search view model for one activity. The module keeps the activity as its SearchView
 * and passes it, with the injected search, tracking and network services, to each new
 * SearchViewModel.
 */
package com.veltavo.fusionr.kids.prototype.search;

import com.veltavo.fusionr.kids.prototype.dagger.ActivityModule;
import com.veltavo.fusionr.kids.prototype.services.SearchService;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;
import com.veltavo.fusionr.kids.prototype.utils.NetworkInfoService;

import dagger.Provides;

@dagger.Module
public class SearchModule extends ActivityModule {

    private final SearchView view;

    public SearchModule(SearchActivity activity) {
        super(activity);
        this.view = activity;
    }

    @Provides
    public SearchViewModel providesSearchViewModel(SearchService searchService, TrackingService trackingService, NetworkInfoService networkInfoService) {
        // Each call creates a new model, because this method carries no scope annotation.
        return new SearchViewModel(view, searchService, trackingService, networkInfoService);
    }
}
