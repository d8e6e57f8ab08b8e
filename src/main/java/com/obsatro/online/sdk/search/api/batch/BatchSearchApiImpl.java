package com.obsatro.online.sdk.search.api.batch;

import com.obsatro.online.sdk.search.NativeBatchSearch;
import com.obsatro.online.sdk.search.OnlineSearchServiceConfiguration;
import com.obsatro.online.sdk.search.api.SearchError;
import com.obsatro.online.sdk.search.data.batch.BatchSearchQuery;
import com.obsatro.online.sdk.search.data.batch.BatchSearchResponse;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Adapts a NativeBatchSearch to BatchSearchApi. Listener-style calls run on a new thread and report
 * back on the Android main thread.
 */
public class BatchSearchApiImpl implements BatchSearchApi {

    private final NativeBatchSearch nativeSearch;

    public BatchSearchApiImpl(OnlineSearchServiceConfiguration config) {
        this.nativeSearch = createNativeSearch(config);
    }

    /**
     * Called from the constructor, so an override runs before any subclass fields are initialised.
     */
    NativeBatchSearch createNativeSearch(OnlineSearchServiceConfiguration config) {
        Timber.v("createBatchSearch(config = " + config + ")");

        return new NativeBatchSearch(config.endpoint, config.apiVersion, config.apiKey,
                config.sdkVersion, config.applicationClientId, config.applicationClientVer);
    }

    /**
     * Runs a batch search for the given query.
     * In the result function you get response object with all results.
     *
     * @param query                    search query
     * @param searchResultListener     function that runs when results are ready
     */
    @Override
    public void batchSearch(final BatchSearchQuery query,
                            final BatchSearchResultListener searchResultListener) {

        // The subscription is not kept, so cancelSearchIfRunning is the only way to stop this
        // request.
        nativeSearch.query(query)
                    .subscribeOn(getWorkingScheduler())
                    .observeOn(getResultScheduler())
                    .subscribe(
                            (BatchSearchResponse response) -> handleResponse(searchResultListener, response),
                            (Throwable throwable) -> handleError(searchResultListener, throwable)
                    );
    }

    /**
     * Runs on the result scheduler, which is the main thread.
     */
    private static void handleResponse(BatchSearchResultListener searchResultListener,
                                       BatchSearchResponse searchResponse)
        throws Exception {

        Timber.i("Batch Search was successful\n%s", searchResponse);
        searchResultListener.onSearchResult(searchResponse);
    }

    private static void handleError(BatchSearchResultListener searchResultListener,
                                    Throwable throwable) throws Exception {

        Timber.e(throwable, "Batch Search failed");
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
    public Single<BatchSearchResponse> batchSearch(BatchSearchQuery query) {
        Timber.v("batchSearch(query = " + query + ")");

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
