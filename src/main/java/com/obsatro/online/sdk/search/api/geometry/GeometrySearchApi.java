package com.obsatro.online.sdk.search.api.geometry;

import com.obsatro.online.sdk.common.rx.RxContext;
import com.obsatro.online.sdk.search.data.geometry.GeometrySearchQuery;
import com.obsatro.online.sdk.search.data.geometry.GeometrySearchResponse;

import io.reactivex.Single;

/**
 * A specialized API for geometry searches.
 */
public interface GeometrySearchApi extends RxContext {
    /**
     * Performs a geometry search defined by the {@code searchQuery} query object.
     * The result will be delivered to the {@code resultListener} listener.
     *
     * @param searchQuery    geometry search query that describes search preferences
     * @param resultListener instance of the result listener class to deliver the result
     */
    void geometrySearch(final GeometrySearchQuery searchQuery,
                        final GeometrySearchResultListener resultListener);

    /**
     * Returns a {@link Single Single&lt;GeometrySearchResponse&gt;} instance that represents a computable value that can be observed
     * to get the response of a geometry search defined by the {@code searchQuery}.
     *
     * @param searchQuery geometry search query that describes search preferences
     */
    Single<GeometrySearchResponse> geometrySearch(final GeometrySearchQuery searchQuery);

    /**
     * Stop search engine if there is running operation.
     */
    void cancelSearchIfRunning();
}
