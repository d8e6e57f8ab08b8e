package com.obsatro.online.sdk.search.api.alongroute;

import com.obsatro.online.sdk.search.NativeAlongRouteSearch;
import com.obsatro.online.sdk.search.OnlineSearchServiceConfiguration;
import com.obsatro.online.sdk.search.api.SearchError;
import com.obsatro.online.sdk.search.data.alongroute.AlongRouteSearchQuery;
import com.obsatro.online.sdk.search.data.alongroute.AlongRouteSearchResponse;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Adapts a NativeAlongRouteSearch to AlongRouteSearchApi. Listener-style calls run on a new thread and report
 * back on the Android main thread.
 */
public class AlongRouteSearchApiImpl implements AlongRouteSearchApi {

    private final NativeAlongRouteSearch nativeSearch;

    public AlongRouteSearchApiImpl(OnlineSearchServiceConfiguration config) {
        this.nativeSearch = createNativeSearch(config);
    }

    /**
     * Called from the constructor, so an override runs before any subclass fields are initialised.
     */
    NativeAlongRouteSearch createNativeSearch(OnlineSearchServiceConfiguration config) {
        Timber.v("createAlongRouteSearch(config = " + config + ")");

        return new NativeAlongRouteSearch(config.endpoint, config.apiVersion, config.apiKey,
                config.sdkVersion, config.applicationClientId, config.applicationClientVer);
    }

    /**
     * Runs an along route search for the given query.
     * In the result function you get response object with all results.
     *
     * @param query                    search query
     * @param searchResultListener     function that runs when results are ready
     */
    @Override
    public void alongRouteSearch(final AlongRouteSearchQuery query,
                                 final AlongRouteSearchResultListener searchResultListener) {

        // The subscription is not kept, so cancelSearchIfRunning is the only way to stop this
        // request.
        nativeSearch.query(query)
                    .subscribeOn(getWorkingScheduler())
                    .observeOn(getResultScheduler())
                    .subscribe(
                            (AlongRouteSearchResponse response) -> handleResponse(searchResultListener, response),
                            (Throwable throwable) -> handleError(searchResultListener, throwable)
                    );
    }

    /**
     * Runs on the result scheduler, which is the main thread.
     */
    private static void handleResponse(AlongRouteSearchResultListener searchResultListener,
                                       AlongRouteSearchResponse searchResponse)
        throws Exception {

        Timber.i("Along Route Search was successful\n%s", searchResponse);
        searchResultListener.onSearchResult(searchResponse);
    }

    private static void handleError(AlongRouteSearchResultListener searchResultListener,
                                    Throwable throwable) throws Exception {

        Timber.e(throwable, "Along Route Search failed");
        // Every failure reaches the listener wrapped in SearchError, whatever Throwable caused it.
        searchResultListener.onSearchError(new SearchError(throwable));
    }

    /**
     * Cancel search if running.
     */
    @Override
    public void cancelSearchIfRunning() {
        Timber.v("cancelSearchIfRunning()");
        nativeSearch.cancel();
    }

    /**
     * Returns the native Single with no schedulers applied, so the caller chooses the threads.
     */
    @Override
    public Single<AlongRouteSearchResponse> alongRouteSearch(AlongRouteSearchQuery query) {
        Timber.v("alongRouteSearch(query = " + query + ")");

        return nativeSearch.query(query);
    }

    @Override
    public Scheduler getWorkingScheduler() {
        // A new thread per subscription, so concurrent searches do not queue behind each other.
        return Schedulers.newThread();
    }

    @Override
    public Scheduler getResultScheduler() {
        return AndroidSchedulers.mainThread();
    }

}
