package com.obsatro.online.sdk.search.api.poicategories;

import com.obsatro.online.sdk.common.rx.RxContext;
import com.obsatro.online.sdk.search.data.poicategories.PoiCategoriesQuery;
import com.obsatro.online.sdk.search.data.poicategories.PoiCategoriesResponse;

import io.reactivex.Single;

/**
 * A specialized API for POI categories searches.
 */
public interface PoiCategoriesSearchApi extends RxContext {
    /**
     * Performs a POI categories search defined by the {@code searchQuery} query object.
     * The result will be delivered to the {@code resultListener} listener.
     *
     * @param searchQuery    POI categories search query that describes search preferences
     * @param resultListener instance of the result listener class to deliver the result
     */
    void poiCategoriesSearch(final PoiCategoriesQuery searchQuery,
                             final PoiCategoriesSearchResultListener resultListener);

    /**
     * Returns a {@link Single Single&lt;PoiCategoriesResponse&gt;} instance that represents a computable value that can be observed
     * to get the response of a POI categories search defined by the {@code searchQuery}.
     *
     * @param searchQuery POI categories search query that describes search preferences
     */
    Single<PoiCategoriesResponse> poiCategoriesSearch(final PoiCategoriesQuery searchQuery);

    /**
     * Stop search engine if there is running operation.
     */
    void cancelSearchIfRunning();
}
