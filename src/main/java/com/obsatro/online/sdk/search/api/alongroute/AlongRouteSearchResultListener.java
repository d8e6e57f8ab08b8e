package com.obsatro.online.sdk.search.api.alongroute;

import com.obsatro.online.sdk.search.api.SearchError;
import com.obsatro.online.sdk.search.data.alongroute.AlongRouteSearchResponse;

/**
 * Receives the outcome of an along route search: either the response or the error.
 */
public interface AlongRouteSearchResultListener {

    /**
     * Called with the response when the search succeeded.
     *
     * @param response along route search response
     */
    void onSearchResult(AlongRouteSearchResponse response);

    /**
     * Called when the search failed.
     *
     * @param error the cause of the failure
     */
    void onSearchError(SearchError error);
}
