package com.obsatro.online.sdk.search.api.alongroute;

import com.obsatro.online.sdk.common.rx.RxContext;
import com.obsatro.online.sdk.search.data.alongroute.AlongRouteSearchQuery;
import com.obsatro.online.sdk.search.data.alongroute.AlongRouteSearchResponse;

import io.reactivex.Single;

/**
 * A specialized API for along route searches.
 */
public interface AlongRouteSearchApi extends RxContext {
    /**
     * Performs an along route search defined by the {@code searchQuery} query object.
     * The result will be delivered to the {@code resultListener} listener.
     *
     * @param searchQuery    along route search query that describes search preferences
     * @param resultListener instance of the result listener class to deliver the result
     */
    void alongRouteSearch(final AlongRouteSearchQuery searchQuery,
                          final AlongRouteSearchResultListener resultListener);

    /**
     * Returns a {@link Single Single&lt;AlongRouteSearchResponse&gt;} instance that represents a computable value that can be observed
     * to get the response of an along route search defined by the {@code searchQuery}.
     *
     * @param searchQuery along route search query that describes search preferences
     */
    Single<AlongRouteSearchResponse> alongRouteSearch(final AlongRouteSearchQuery searchQuery);

    /**
     * Stop search engine if there is running operation.
     */
    void cancelSearchIfRunning();
}
