package com.obsatro.online.sdk.search.api.fuzzy;

import com.obsatro.online.sdk.common.rx.RxContext;
import com.obsatro.online.sdk.search.data.fuzzy.FuzzySearchQuery;
import com.obsatro.online.sdk.search.data.fuzzy.FuzzySearchResponse;

import io.reactivex.Single;

/**
 * A specialized API for fuzzy searches.
 */
public interface FuzzySearchApi extends RxContext {
    /**
     * Performs a fuzzy search defined by the {@code searchQuery} query object.
     * The result will be delivered to the {@code resultListener} listener.
     *
     * @param searchQuery    fuzzy search query that describes search preferences
     * @param resultListener instance of the result listener class to deliver the result
     */
    void fuzzySearch(final FuzzySearchQuery searchQuery,
                     final FuzzySearchResultListener resultListener);

    /**
     * Returns a {@link Single Single&lt;FuzzySearchResponse&gt;} instance that represents a computable value that can be observed
     * to get the response of a fuzzy search defined by the {@code searchQuery}.
     *
     * @param searchQuery fuzzy search query that describes search preferences
     */
    Single<FuzzySearchResponse> fuzzySearch(final FuzzySearchQuery searchQuery);

    /**
     * Stop search engine if there is running operation.
     */
    void cancelSearchIfRunning();
}
