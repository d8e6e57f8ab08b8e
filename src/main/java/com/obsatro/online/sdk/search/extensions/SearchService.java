/*
 * Runs the search API as an Android Service and passes each request straight through to a
 * SearchApi it holds. The delegate comes from OnlineSearchApi.create() when the service is started
 * or bound, or from the package-private constructor. Every SearchApi method, callback and Single
 * alike, forwards its arguments and returns the delegate's result unchanged. Clients in the same
 * process bind, receive the LocalBinder and call getService() to reach this instance. Any call
 * made while the delegate is still null fails with NullPointerException.
 */
package com.obsatro.online.sdk.search.extensions;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.obsatro.online.sdk.search.OnlineSearchApi;
import com.obsatro.online.sdk.search.SearchApi;
import com.obsatro.online.sdk.search.api.adp.AdditionalDataSearchResultListener;
import com.obsatro.online.sdk.search.api.alongroute.AlongRouteSearchResultListener;
import com.obsatro.online.sdk.search.api.autocomplete.AutocompleteSearchResultListener;
import com.obsatro.online.sdk.search.api.batch.BatchSearchResultListener;
import com.obsatro.online.sdk.search.api.fuzzy.FuzzySearchResultListener;
import com.obsatro.online.sdk.search.api.geometry.GeometrySearchResultListener;
import com.obsatro.online.sdk.search.api.poicategories.PoiCategoriesSearchResultListener;
import com.obsatro.online.sdk.search.api.revgeo.RevGeoSearchResultListener;
import com.obsatro.online.sdk.search.data.additionaldata.AdditionalDataSearchQuery;
import com.obsatro.online.sdk.search.data.additionaldata.AdditionalDataSearchResponse;
import com.obsatro.online.sdk.search.data.alongroute.AlongRouteSearchQuery;
import com.obsatro.online.sdk.search.data.alongroute.AlongRouteSearchResponse;
import com.obsatro.online.sdk.search.data.autocomplete.AutocompleteSearchQuery;
import com.obsatro.online.sdk.search.data.autocomplete.AutocompleteSearchResponse;
import com.obsatro.online.sdk.search.data.batch.BatchSearchQuery;
import com.obsatro.online.sdk.search.data.batch.BatchSearchResponse;
import com.obsatro.online.sdk.search.data.fuzzy.FuzzySearchQuery;
import com.obsatro.online.sdk.search.data.fuzzy.FuzzySearchResponse;
import com.obsatro.online.sdk.search.data.geometry.GeometrySearchQuery;
import com.obsatro.online.sdk.search.data.geometry.GeometrySearchResponse;
import com.obsatro.online.sdk.search.data.poicategories.PoiCategoriesQuery;
import com.obsatro.online.sdk.search.data.poicategories.PoiCategoriesResponse;
import com.obsatro.online.sdk.search.data.reversegeocoder.ReverseGeocoderSearchQuery;
import com.obsatro.online.sdk.search.data.reversegeocoder.ReverseGeocoderSearchResponse;

import io.reactivex.Single;

import timber.log.Timber;

public class SearchService extends Service implements SearchApi {

    /**
     * One binder per service instance; its only role is to hand out this service object.
     */
    private final LocalBinder binder = new LocalBinder();

    /**
     * Null until onStartCommand() or onBind() runs, unless the package-private constructor
     * supplied it.
     */
    private SearchApi searchApi;

    /**
     * Public no-argument constructor, which Android uses when it creates the service from an
     * Intent.
     */
    public SearchService() {
    }

    /**
     * Creates the service with a given SearchApi to delegate to.
     *
     * @param searchAPI the SearchApi that handles the requests.
     */
    SearchService(final SearchApi searchAPI) {
        this.searchApi = searchAPI;
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        Timber.v("onStartCommand(intent = " + intent +
            ", flags = " + flags +
            ", startId = " + startId + ")");

        // Replaces the delegate on every start, including one given to the package-private
        // constructor, and builds it from the base context.
        searchApi = OnlineSearchApi.create(getBaseContext());
        // The two restart constants are combined with bitwise OR, and the result tells Android how
        // to handle the service if its process is killed.
        return START_REDELIVER_INTENT | START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every client gets this same binder. Binding alone does not call onStartCommand(), so
        // the SearchApi is created here when the service was not started.
        if (searchApi == null) searchApi = OnlineSearchApi.create(getBaseContext());
        return binder;
    }

    @Override
    public void search(FuzzySearchQuery searchQuery, FuzzySearchResultListener listener) {
        // Callback-style calls return nothing here; the listener is passed unchanged to the
        // delegate.
        searchApi.search(searchQuery, listener);
    }

    @Override
    public void reverseGeocoding(
        ReverseGeocoderSearchQuery query, RevGeoSearchResultListener listener) {

        searchApi.reverseGeocoding(query, listener);
    }

    @Override
    public void geometrySearch(
        GeometrySearchQuery query, GeometrySearchResultListener listener) {

        searchApi.geometrySearch(query, listener);
    }

    @Override
    public void alongRouteSearch(
        AlongRouteSearchQuery query, AlongRouteSearchResultListener listener) {

        searchApi.alongRouteSearch(query, listener);
    }

    @Override
    public void additionalDataSearch(
        AdditionalDataSearchQuery query, AdditionalDataSearchResultListener listener) {

        searchApi.additionalDataSearch(query, listener);
    }

    @Override
    public void batchSearch(BatchSearchQuery query, BatchSearchResultListener listener) {

        searchApi.batchSearch(query, listener);
    }

    @Override
    public void poiCategoriesSearch(
        PoiCategoriesQuery query, PoiCategoriesSearchResultListener listener) {

        searchApi.poiCategoriesSearch(query, listener);
    }

    @Override
    public void autocompleteSearch(
        AutocompleteSearchQuery query, AutocompleteSearchResultListener listener) {

        searchApi.autocompleteSearch(query, listener);
    }

    @Override
    public boolean isInternetAvailable() {
        // Answered entirely by the delegate; the service consults no state of its own.
        return searchApi.isInternetAvailable();
    }

    @Override
    public void cancelSearchIfRunning() {
        // Forwarded unchanged; the service keeps no record of running searches itself.
        searchApi.cancelSearchIfRunning();
    }

    @Override
    public Single<FuzzySearchResponse> search(FuzzySearchQuery searchQuery) {
        // The delegate's Single is returned with no added operators, so subscription, scheduling
        // and errors are whatever the delegate defines.
        return searchApi.search(searchQuery);
    }

    @Override
    public Single<ReverseGeocoderSearchResponse>
    reverseGeocoding(ReverseGeocoderSearchQuery query) {

        return searchApi.reverseGeocoding(query);
    }

    @Override
    public Single<GeometrySearchResponse> geometrySearch(GeometrySearchQuery query) {
        return searchApi.geometrySearch(query);
    }

    @Override
    public Single<AlongRouteSearchResponse> alongRouteSearch(AlongRouteSearchQuery query) {
        return searchApi.alongRouteSearch(query);
    }

    @Override
    public Single<AdditionalDataSearchResponse> additionalDataSearch(
        AdditionalDataSearchQuery query) {

        return searchApi.additionalDataSearch(query);
    }

    @Override
    public Single<BatchSearchResponse> batchSearch(BatchSearchQuery query) {
        return searchApi.batchSearch(query);
    }

    @Override
    public Single<PoiCategoriesResponse> poiCategoriesSearch(PoiCategoriesQuery query) {
        return searchApi.poiCategoriesSearch(query);
    }

    @Override
    public Single<AutocompleteSearchResponse> autocompleteSearch(AutocompleteSearchQuery query) {
        return searchApi.autocompleteSearch(query);
    }

    /**
     * Being an inner class, each binder keeps a reference to its outer service. getService()
     * returns that instance directly, which only a client in the same process can use.
     */
    public class LocalBinder extends Binder {

        /**
         * Package-private constructor, so only code in this package creates binders.
         */
        LocalBinder() {
        }

        public SearchService getService() {
            return SearchService.this;
        }
    }
}
