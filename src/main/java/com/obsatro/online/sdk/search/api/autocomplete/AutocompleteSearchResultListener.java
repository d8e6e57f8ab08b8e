package com.obsatro.online.sdk.search.api.autocomplete;

import com.obsatro.online.sdk.search.api.SearchError;
import com.obsatro.online.sdk.search.data.autocomplete.AutocompleteSearchResponse;

/**
 * Receives the outcome of an autocomplete search: either the response or the error.
 */
public interface AutocompleteSearchResultListener {

    /**
     * Called with the response when the search succeeded.
     *
     * @param response autocomplete search response
     */
    void onSearchResult(AutocompleteSearchResponse response);

    /**
     * Called when the search failed.
     *
     * @param error the cause of the failure
     */
    void onSearchError(SearchError error);
}
