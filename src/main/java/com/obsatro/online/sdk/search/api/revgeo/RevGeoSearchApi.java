package com.obsatro.online.sdk.search.api.revgeo;

import com.obsatro.online.sdk.common.rx.RxContext;
import com.obsatro.online.sdk.search.data.reversegeocoder.ReverseGeocoderSearchQuery;
import com.obsatro.online.sdk.search.data.reversegeocoder.ReverseGeocoderSearchResponse;

import io.reactivex.Single;

/**
 * A specialized API for reverse geocoding.
 */
public interface RevGeoSearchApi extends RxContext {
    /**
     * Performs a reverse geocoding defined by the {@code searchQuery} query object.
     * The result will be delivered to the {@code resultListener} listener.
     *
     * @param searchQuery    reverse geocoding query that describes search preferences
     * @param resultListener instance of the result listener class to deliver the result
     */
    void reverseGeocoding(final ReverseGeocoderSearchQuery searchQuery,
                          final RevGeoSearchResultListener resultListener);

    /**
     * Returns a {@link Single Single&lt;ReverseGeocoderSearchResponse&gt;} instance that represents a computable value that can be observed
     * to get the response of a reverse geocoding defined by the {@code searchQuery}.
     *
     * @param searchQuery reverse geocoding query that describes search preferences
     */
    Single<ReverseGeocoderSearchResponse> reverseGeocoding(final ReverseGeocoderSearchQuery searchQuery);

    /**
     * Stop search engine if there is running operation.
     */
    void cancelSearchIfRunning();
}
