package com.obsatro.online.sdk.search.api.geometry;

import com.obsatro.online.sdk.search.api.SearchError;
import com.obsatro.online.sdk.search.data.geometry.GeometrySearchResponse;

/**
 * Receives the outcome of a geometry search: either the response or the error.
 */
public interface GeometrySearchResultListener {

    /**
     * Called with the response when the search succeeded.
     *
     * @param response geometry search response
     */
    void onSearchResult(GeometrySearchResponse response);

    /**
     * Called when the search failed.
     *
     * @param error the cause of the failure
     */
    void onSearchError(SearchError error);
}
