package com.obsatro.online.sdk.search.api.fuzzy;

import com.obsatro.online.sdk.search.api.SearchError;
import com.obsatro.online.sdk.search.data.fuzzy.FuzzySearchResponse;

/**
 * Receives the outcome of a fuzzy search: either the response or the error.
 */
public interface FuzzySearchResultListener {

    /**
     * Called with the response when the search succeeded.
     *
     * @param response fuzzy search response
     */
    void onSearchResult(FuzzySearchResponse response);

    /**
     * Called when the search failed.
     *
     * @param error the cause of the failure
     */
    void onSearchError(SearchError error);
}
