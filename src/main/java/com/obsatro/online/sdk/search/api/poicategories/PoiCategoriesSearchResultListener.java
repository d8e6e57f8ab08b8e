package com.obsatro.online.sdk.search.api.poicategories;

import com.obsatro.online.sdk.search.api.SearchError;
import com.obsatro.online.sdk.search.data.poicategories.PoiCategoriesResponse;

/**
 * Receives the outcome of a POI categories search: either the response or the error.
 */
public interface PoiCategoriesSearchResultListener {

    /**
     * Called with the response when the search succeeded.
     *
     * @param response POI categories search response
     */
    void onSearchResult(PoiCategoriesResponse response);

    /**
     * Called when the search failed.
     *
     * @param error the cause of the failure
     */
    void onSearchError(SearchError error);
}
