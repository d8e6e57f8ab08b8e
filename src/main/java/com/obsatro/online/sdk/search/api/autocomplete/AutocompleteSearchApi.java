package com.obsatro.online.sdk.search.api.autocomplete;

import com.obsatro.online.sdk.common.rx.RxContext;
import com.obsatro.online.sdk.search.data.autocomplete.AutocompleteSearchQuery;
import com.obsatro.online.sdk.search.data.autocomplete.AutocompleteSearchResponse;

import io.reactivex.Single;

/**
 * A specialized API for auto-complete searches.
 */
public interface AutocompleteSearchApi extends RxContext {
    /**
     * Performs an auto-complete search defined by the {@code searchQuery} query object.
     * The result will be delivered to the {@code resultListener} listener.
     *
     * @param searchQuery    autocomplete search query that describes search preferences
     * @param resultListener instance of the result listener class to deliver the result
     */
    void autocompleteSearch(final AutocompleteSearchQuery searchQuery,
                            final AutocompleteSearchResultListener resultListener);

    /**
     * Returns a {@link Single Single&lt;AutocompleteSearchResponse&gt;} instance that represents a computable value that can be observed
     * to get the response of an autocomplete search defined by the {@code searchQuery}.
     *
     * @param searchQuery autocomplete search query that describes search preferences
     */
    Single<AutocompleteSearchResponse> autocompleteSearch(final AutocompleteSearchQuery searchQuery);

    /**
     * Stop search engine if there is running operation.
     */
    void cancelSearchIfRunning();
}
