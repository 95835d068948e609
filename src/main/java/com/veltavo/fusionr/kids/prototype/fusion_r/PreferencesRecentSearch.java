/*
 * Keeps a most-recent-first list of up to six distinct search terms, cached in memory and
 * persisted as a JSON string array in SharedPreferences. retrieveSearches loads the list once and
 * then serves the cache. saveSearch calls it first, so it always edits the loaded list before
 * writing the whole list back.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r;

import android.content.SharedPreferences;

import com.veltavo.fusionr.kids.prototype.services.RecentSearch;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Simply persists the last [MAX_SEARCHES] unique searches made via the in app search.
 */
@Singleton
public class PreferencesRecentSearch implements RecentSearch {

    private static final String SEARCH_KEY = "SEARCH_KEY";
    private static final int MAX_SEARCHES = 6;

    private final SharedPreferences prefs;
    private final ObjectMapper mapper;

    /**
     * In-memory copy, null until the first retrieveSearches call. After that the same list object
     * is returned until saveSearch swaps in a new one, so a list returned earlier does not see
     * later saves.
     */
    private List<String> recentSearches;
    private TypeReference typeReference = new TypeReference<List<String>>() {
    };

    @Inject
    public PreferencesRecentSearch(SharedPreferences prefs, ObjectMapper mapper) {
        this.prefs = prefs;
        this.mapper = mapper;
    }

    @Override
    public List<String> retrieveSearches() {
        if (recentSearches != null) {
            return recentSearches;
        }

        String json = prefs.getString(SEARCH_KEY, null);
        // A missing key means nothing has been saved yet; it yields an empty list without touching
        // prefs.
        if (json == null) {
            recentSearches = new ArrayList<>();
            return recentSearches;
        }
        try {
            recentSearches = mapper.readValue(json, typeReference);
        } catch (IOException e) {
            clearSearches();
            recentSearches = new ArrayList<>();
        }

        return recentSearches;
    }

    @Override
    public Void saveSearch(String searchTerm) {
        retrieveSearches();

        // Drops any earlier entry that matches ignoring case, so searching again moves a term to
        // the front; for example, [a, b, c] plus "B" gives [B, a, c]. searchTerm must be non-null
        // whenever a stored search exists.
        List<String> searchesWithoutNewTerm = new ArrayList<>();
        for (String search : recentSearches) {
            if (!searchTerm.equalsIgnoreCase(search)) {
                searchesWithoutNewTerm.add(search);
            }
        }
        recentSearches = searchesWithoutNewTerm;
        // When six entries remain after de-duplication, the oldest is dropped before inserting:
        // [a, b, c, d, e, f] plus g gives [g, a, b, c, d, e]. If the term was already present,
        // only five remain and nothing is dropped.
        if (recentSearches.size() == MAX_SEARCHES) {
            recentSearches.remove(MAX_SEARCHES - 1);
        }
        recentSearches.add(0, searchTerm);


        SharedPreferences.Editor editor = prefs.edit();
        try {
            // The whole list is rewritten on every save, and apply writes it to disk
            // asynchronously.
            editor.putString(SEARCH_KEY, mapper.writeValueAsString(recentSearches));
            editor.apply();
        } catch (JsonProcessingException e) {
            // If serialisation fails, the stored key is removed, but the in-memory list keeps the
            // new order for this instance.
            clearSearches();
        }
        // The Void return type only satisfies the RecentSearch signature; the value is always
        // null.
        return null;
    }

    private void clearSearches() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(SEARCH_KEY);
        editor.apply();
    }
}
