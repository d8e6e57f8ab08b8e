package com.obsatro.online.sdk.search.api.adp;

import com.obsatro.online.sdk.common.rx.RxContext;
import com.obsatro.online.sdk.search.data.additionaldata.AdditionalDataSearchQuery;
import com.obsatro.online.sdk.search.data.additionaldata.AdditionalDataSearchResponse;

import io.reactivex.Single;

/**
 * A specialized API for additional data searches.
 */
public interface AdditionalDataSearchApi extends RxContext {
    /**
     * Performs an additional data search defined by the {@code searchQuery} query object.
     * The result will be delivered to the {@code resultListener} listener.
     *
     * @param searchQuery    additional data search query that describes search preferences
     * @param resultListener instance of the result listener class to deliver the result
     */
    void additionalDataSearch(final AdditionalDataSearchQuery searchQuery,
                              final AdditionalDataSearchResultListener resultListener);

    /**
     * Returns a {@link Single Single&lt;AdditionalDataSearchResponse&gt;} instance that represents a computable value that can be observed
     * to get the response of an additional data search defined by the {@code searchQuery}.
     *
     * @param searchQuery additional data search query that describes search preferences
     */
    Single<AdditionalDataSearchResponse> additionalDataSearch(final AdditionalDataSearchQuery searchQuery);

    /**
     * Stop search engine if there is running operation.
     */
    void cancelSearchIfRunning();
}
