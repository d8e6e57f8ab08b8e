package com.obsatro.online.sdk.search.api.batch;

import com.obsatro.online.sdk.search.api.SearchError;
import com.obsatro.online.sdk.search.data.batch.BatchSearchResponse;

/**
 * Receives the outcome of a batch search: either the response or the error.
 */
public interface BatchSearchResultListener {

    /**
     * Called with the response when the search succeeded.
     *
     * @param response batch search response
     */
    void onSearchResult(BatchSearchResponse response);

    /**
     * Called when the search failed.
     *
     * @param error the cause of the failure
     */
    void onSearchError(SearchError error);
}
