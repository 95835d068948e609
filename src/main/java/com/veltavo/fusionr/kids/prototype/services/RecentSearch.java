/*
 * Declares synchronous saving of one search string and reading back the list.
 */
package com.veltavo.fusionr.kids.prototype.services;

import java.util.List;

public interface RecentSearch {
    Void saveSearch(String searchText);

    List<String> retrieveSearches();
}
