package com.obsatro.online.sdk.search.api.fuzzy;

import com.obsatro.online.sdk.search.NativeFuzzySearch;
import com.obsatro.online.sdk.search.OnlineSearchServiceConfiguration;
import com.obsatro.online.sdk.search.api.SearchError;
import com.obsatro.online.sdk.search.data.fuzzy.FuzzySearchQuery;
import com.obsatro.online.sdk.search.data.fuzzy.FuzzySearchResponse;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Adapts a NativeFuzzySearch to FuzzySearchApi. Listener-style calls run on a new thread and report
 * back on the Android main thread.
 */
public class FuzzySearchApiImpl implements FuzzySearchApi {

    private final NativeFuzzySearch nativeSearch;

    public FuzzySearchApiImpl(OnlineSearchServiceConfiguration config) {
        this.nativeSearch = createNativeSearch(config);
    }

    /**
     * Called from the constructor, so an override runs before any subclass fields are initialised.
     */
    NativeFuzzySearch createNativeSearch(OnlineSearchServiceConfiguration config) {
        Timber.v("createFuzzySearch(config = " + config + ")");

        return new NativeFuzzySearch(config.endpoint, config.apiVersion, config.apiKey,
                config.sdkVersion, config.applicationClientId, config.applicationClientVer);
    }

    /**
     * Runs a fuzzy search for the given query.
     * In the result function you get response object with all results.
     *
     * @param query                    search query
     * @param searchResultListener     function that runs when results are ready
     */
    @Override
    public void fuzzySearch(final FuzzySearchQuery query,
                            final FuzzySearchResultListener searchResultListener) {

        // The subscription is not kept, so cancelSearchIfRunning is the only way to stop this
        // request.
        nativeSearch.query(query)
                    .subscribeOn(getWorkingScheduler())
                    .observeOn(getResultScheduler())
                    .subscribe(
                            (FuzzySearchResponse response) -> handleResponse(searchResultListener, response),
                            (Throwable throwable) -> handleError(searchResultListener, throwable)
                    );
    }

    /**
     * Runs on the result scheduler, which is the main thread.
     */
    private static void handleResponse(FuzzySearchResultListener searchResultListener,
                                       FuzzySearchResponse searchResponse)
        throws Exception {

        Timber.i("Fuzzy Search was successful\n%s", searchResponse);
        searchResultListener.onSearchResult(searchResponse);
    }

    private static void handleError(FuzzySearchResultListener searchResultListener,
                                    Throwable throwable) throws Exception {

        Timber.e(throwable, "Fuzzy Search failed");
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
    public Single<FuzzySearchResponse> fuzzySearch(FuzzySearchQuery query) {
        Timber.v("fuzzySearch(query = " + query + ")");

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
