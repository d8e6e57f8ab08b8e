package com.obsatro.online.sdk.search.api.adp;

import com.obsatro.online.sdk.search.api.SearchError;
import com.obsatro.online.sdk.search.data.additionaldata.AdditionalDataSearchResponse;

/**
 * Receives the outcome of an additional data search: either the response or the error.
 */
public interface AdditionalDataSearchResultListener {

    /**
     * Called with the response when the search succeeded.
     *
     * @param response additional data search response
     */
    void onSearchResult(AdditionalDataSearchResponse response);

    /**
     * Called when the search failed.
     *
     * @param error the cause of the failure
     */
    void onSearchError(SearchError error);
}
