/*
 * Wraps one native autocomplete client, built from the service configuration when the object is
 * constructed, and offers two ways to query it. The callback method runs the query on a new thread
 * and delivers either the response or a wrapped error to a listener on the Android main thread.
 * The Single method returns the native query unchanged, so the caller chooses the threads. Both
 * methods and cancelSearchIfRunning use the same client field.
 */
package com.obsatro.online.sdk.search.extensions.internal;

import com.obsatro.online.sdk.search.NativeAutocompleteSearch;
import com.obsatro.online.sdk.search.OnlineSearchServiceConfiguration;
import com.obsatro.online.sdk.search.api.SearchError;
import com.obsatro.online.sdk.search.api.autocomplete.AutocompleteSearchApi;
import com.obsatro.online.sdk.search.api.autocomplete.AutocompleteSearchResultListener;
import com.obsatro.online.sdk.search.data.autocomplete.AutocompleteSearchQuery;
import com.obsatro.online.sdk.search.data.autocomplete.AutocompleteSearchResponse;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class AutocompleteSearchImpl implements AutocompleteSearchApi {

    /**
     * Created once per instance and shared by both query methods and by cancel.
     */
    private final NativeAutocompleteSearch nativeSearch;

    public AutocompleteSearchImpl(OnlineSearchServiceConfiguration config) {
        // The constructor calls an overridable package-private method, so an override runs before
        // any subclass fields are initialised.
        this.nativeSearch = createNativeSearch(config);
    }

    NativeAutocompleteSearch createNativeSearch(OnlineSearchServiceConfiguration config) {
        Timber.v("createAutocompleteSearch(config = " + config + ")");

        // Config fields are read directly, so a null config throws NullPointerException here
        // rather than later during a query.
        return NativeAutocompleteSearch.builder()
                .apiKey(config.apiKey)
                .apiVersion(config.apiVersion)
                .applicationClientId(config.applicationClientId)
                .applicationClientVer(config.applicationClientVer)
                .sdkVersion(config.sdkVersion)
                .server(config.endpoint)
                .build();
    }

    /**
     * Runs an autocomplete search for the given query.
     * In the result function you get response object with all results.
     *
     * @param query                    search query
     * @param searchResultListener     function that runs when results are ready
     */
    @Override
    public void autocompleteSearch(final AutocompleteSearchQuery query,
                                   final AutocompleteSearchResultListener searchResultListener) {

        // subscribeOn runs the query on a new thread, and observeOn hands the outcome to the main
        // thread. A Single ends in either success or error, so the listener gets one of
        // onSearchResult or onSearchError.
        nativeSearch.query(query)
                    .subscribeOn(getWorkingScheduler())
                    .observeOn(getResultScheduler())
                    .subscribe(
                            (AutocompleteSearchResponse response) -> handleResponse(searchResultListener, response),
                            (Throwable throwable) -> handleError(searchResultListener, throwable)
                    );
    }

    private static void handleResponse(AutocompleteSearchResultListener searchResultListener,
                                       AutocompleteSearchResponse searchResponse)
        throws Exception {

        Timber.i("Autocomplete Search was successful\n%s", searchResponse);
        searchResultListener.onSearchResult(searchResponse);
    }

    private static void handleError(AutocompleteSearchResultListener searchResultListener,
                                    Throwable throwable) throws Exception {

        Timber.e(throwable, "Autocomplete Search failed");
        // The listener never sees the raw Throwable; it is always wrapped in a SearchError first.
        searchResultListener.onSearchError(new SearchError(throwable));
    }

    /**
     * Cancel search if running.
     */
    @Override
    public void cancelSearchIfRunning() {
        Timber.v("cancelSearchIfRunning()");
        // Goes to the shared native client, whichever of the two query methods started the search.
        nativeSearch.cancel();
    }

    @Override
    public Single<AutocompleteSearchResponse> autocompleteSearch(AutocompleteSearchQuery query) {
        Timber.v("autocompleteSearch(query = " + query + ")");

        // No schedulers are applied here, unlike the callback variant; threading is left to the
        // subscriber.
        return nativeSearch.query(query);
    }

    @Override
    public Scheduler getWorkingScheduler() {
        // newThread starts a fresh thread for each worker, so every callback search runs on its
        // own thread.
        return Schedulers.newThread();
    }

    @Override
    public Scheduler getResultScheduler() {
        // Listener callbacks run here, so they may update the UI but should not block.
        return AndroidSchedulers.mainThread();
    }

}
