package com.obsatro.online.sdk.search.api.adp;

import com.obsatro.online.sdk.search.NativeAdditionalDataSearch;
import com.obsatro.online.sdk.search.OnlineSearchServiceConfiguration;
import com.obsatro.online.sdk.search.api.SearchError;
import com.obsatro.online.sdk.search.data.additionaldata.AdditionalDataSearchQuery;
import com.obsatro.online.sdk.search.data.additionaldata.AdditionalDataSearchResponse;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Adapts a NativeAdditionalDataSearch to AdditionalDataSearchApi. Listener-style calls run on a new thread and report
 * back on the Android main thread.
 */
public class AdditionalDataSearchApiImpl implements AdditionalDataSearchApi {

    private final NativeAdditionalDataSearch nativeSearch;

    public AdditionalDataSearchApiImpl(OnlineSearchServiceConfiguration config) {
        this.nativeSearch = createNativeSearch(config);
    }

    /**
     * Called from the constructor, so an override runs before any subclass fields are initialised.
     */
    NativeAdditionalDataSearch createNativeSearch(OnlineSearchServiceConfiguration config) {
        Timber.v("createAdditionalDataSearch(config = " + config + ")");

        return new NativeAdditionalDataSearch(config.endpoint, config.apiVersion, config.apiKey,
                config.sdkVersion, config.applicationClientId, config.applicationClientVer);
    }

    /**
     * Runs an additional data search for the given query.
     * In the result function you get response object with all results.
     *
     * @param query                    search query
     * @param searchResultListener     function that runs when results are ready
     */
    @Override
    public void additionalDataSearch(final AdditionalDataSearchQuery query,
                                     final AdditionalDataSearchResultListener searchResultListener) {

        // The subscription is not kept, so cancelSearchIfRunning is the only way to stop this
        // request.
        nativeSearch.query(query)
                    .subscribeOn(getWorkingScheduler())
                    .observeOn(getResultScheduler())
                    .subscribe(
                            (AdditionalDataSearchResponse response) -> handleResponse(searchResultListener, response),
                            (Throwable throwable) -> handleError(searchResultListener, throwable)
                    );
    }

    /**
     * Runs on the result scheduler, which is the main thread.
     */
    private static void handleResponse(AdditionalDataSearchResultListener searchResultListener,
                                       AdditionalDataSearchResponse searchResponse)
        throws Exception {

        Timber.i("Additional Data Search was successful\n%s", searchResponse);
        searchResultListener.onSearchResult(searchResponse);
    }

    private static void handleError(AdditionalDataSearchResultListener searchResultListener,
                                    Throwable throwable) throws Exception {

        Timber.e(throwable, "Additional Data Search failed");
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
    public Single<AdditionalDataSearchResponse> additionalDataSearch(AdditionalDataSearchQuery query) {
        Timber.v("additionalDataSearch(query = " + query + ")");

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
