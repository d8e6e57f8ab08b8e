package com.obsatro.online.sdk.search.api.batch;

import com.obsatro.online.sdk.common.rx.RxContext;
import com.obsatro.online.sdk.search.data.batch.BatchSearchQuery;
import com.obsatro.online.sdk.search.data.batch.BatchSearchResponse;

import io.reactivex.Single;

/**
 * A specialized API for batch searches.
 */
public interface BatchSearchApi extends RxContext {
    /**
     * Performs a batch search defined by the {@code searchQuery} query object.
     * The result will be delivered to the {@code resultListener} listener.
     *
     * @param searchQuery    batch search query that describes search preferences
     * @param resultListener instance of the result listener class to deliver the result
     */
    void batchSearch(final BatchSearchQuery searchQuery,
                     final BatchSearchResultListener resultListener);

    /**
     * Returns a {@link Single Single&lt;BatchSearchResponse&gt;} instance that represents a computable value that can be observed
     * to get the response of a batch search defined by the {@code searchQuery}.
     *
     * @param searchQuery batch search query that describes search preferences
     */
    Single<BatchSearchResponse> batchSearch(final BatchSearchQuery searchQuery);

    /**
     * Stop search engine if there is running operation.
     */
    void cancelSearchIfRunning();
}
