package com.obsatro.online.sdk.search.api.revgeo;

import com.obsatro.online.sdk.search.api.SearchError;
import com.obsatro.online.sdk.search.data.reversegeocoder.ReverseGeocoderSearchResponse;

/**
 * Receives the outcome of a reverse geocoding: either the response or the error.
 */
public interface RevGeoSearchResultListener {

    /**
     * Called with the response when the search succeeded.
     *
     * @param response reverse geocoding response
     */
    void onSearchResult(ReverseGeocoderSearchResponse response);

    /**
     * Called when the search failed.
     *
     * @param error the cause of the failure
     */
    void onSearchError(SearchError error);
}
