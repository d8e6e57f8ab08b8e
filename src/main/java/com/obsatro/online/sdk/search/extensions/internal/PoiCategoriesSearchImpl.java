/*
 * Wraps one native POI-categories client, built from the service configuration in the constructor,
 * and exposes it in two forms. The listener-based method runs the query on a new thread and calls
 * the listener on the Android main thread, with either the response or the failure wrapped as a
 * SearchError. The Single-returning method hands back the native query with no scheduling applied.
 * Both methods and cancelSearchIfRunning work through the one client field.
 */
package com.obsatro.online.sdk.search.extensions.internal;

import com.obsatro.online.sdk.search.NativePoiCategories;
import com.obsatro.online.sdk.search.OnlineSearchServiceConfiguration;
import com.obsatro.online.sdk.search.api.SearchError;
import com.obsatro.online.sdk.search.api.poicategories.PoiCategoriesSearchApi;
import com.obsatro.online.sdk.search.api.poicategories.PoiCategoriesSearchResultListener;
import com.obsatro.online.sdk.search.data.poicategories.PoiCategoriesQuery;
import com.obsatro.online.sdk.search.data.poicategories.PoiCategoriesResponse;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class PoiCategoriesSearchImpl implements PoiCategoriesSearchApi {

    /**
     * Built once per instance; every query and cancel goes through this client.
     */
    private final NativePoiCategories nativeSearch;

    public PoiCategoriesSearchImpl(OnlineSearchServiceConfiguration config) {
        // createNativeSearch is package-private and called during construction, so an override
        // there runs before subclass fields are set.
        this.nativeSearch = createNativeSearch(config);
    }

    NativePoiCategories createNativeSearch(OnlineSearchServiceConfiguration config) {
        Timber.v("createPoiCategoriesSearch(config = " + config + ")");

        // Each connection setting is copied from config; a null config fails here with
        // NullPointerException.
        return NativePoiCategories.builder()
                .apiKey(config.apiKey)
                .apiVersion(config.apiVersion)
                .applicationClientId(config.applicationClientId)
                .applicationClientVer(config.applicationClientVer)
                .sdkVersion(config.sdkVersion)
                .server(config.endpoint)
                .build();
    }


    /**
     * Runs a POI category search for the given query.
     * In the result function you get response object with all results.
     *
     * @param query                    search query
     * @param searchResultListener     function that runs when results are ready
     */
    @Override
    public void poiCategoriesSearch(final PoiCategoriesQuery query,
                           final PoiCategoriesSearchResultListener searchResultListener) {

        // The query runs on getWorkingScheduler and the outcome is observed on getResultScheduler.
        // Exactly one of the two lambdas is called, because a Single either succeeds or errors.
        nativeSearch.query(query)
                .subscribeOn(getWorkingScheduler())
                .observeOn(getResultScheduler())
                .subscribe(
                        (PoiCategoriesResponse response) -> handleResponse(searchResultListener, response),
                        (Throwable throwable) -> handleError(searchResultListener, throwable)
                );
    }

    private static void handleResponse(PoiCategoriesSearchResultListener searchResultListener,
                                       PoiCategoriesResponse searchResponse)
            throws Exception {

        Timber.i("POI category search was successful\n%s", searchResponse);
        searchResultListener.onSearchResult(searchResponse);
    }

    private static void handleError(PoiCategoriesSearchResultListener searchResultListener,
                                    Throwable throwable) throws Exception {

        Timber.e(throwable, "POI category search failed");
        // Failures reach the listener only as a SearchError that wraps the Throwable.
        searchResultListener.onSearchError(new SearchError(throwable));
    }

    /**
     * Cancel search if running.
     */
    @Override
    public void cancelSearchIfRunning() {
        Timber.v("cancelSearchIfRunning()");
        // Cancels through the native client that both query methods share.
        nativeSearch.cancel();
    }

    @Override
    public Single<PoiCategoriesResponse> poiCategoriesSearch(PoiCategoriesQuery query) {
        Timber.v("poiCategoriesSearch(query = " + query + ")");

        // Returned without subscribeOn or observeOn, so the subscriber decides which threads are
        // used.
        return nativeSearch.query(query);
    }

    @Override
    public Scheduler getWorkingScheduler() {
        // Each worker gets a new thread, so concurrent searches do not share a thread.
        return Schedulers.newThread();
    }

    @Override
    public Scheduler getResultScheduler() {
        // Results are delivered on the main thread; listener code there must stay short.
        return AndroidSchedulers.mainThread();
    }

}
