/*
 * Builds a search facade: it gathers an API key, endpoint, service version and app identity into
 * one OnlineSearchServiceConfiguration, then passes that same configuration to eight per-kind
 * search clients created in the constructor. Each search method comes in a callback form and an
 * RxJava Single form, and both first ask the Android ConnectivityManager whether a connected
 * network exists. When offline, the method reports a SearchError without contacting any client;
 * otherwise it forwards the query unchanged. Search and cancel methods reach the clients only
 * through protected getters, and cancelSearchIfRunning fans out to all eight.
 */
package com.obsatro.online.sdk.search;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.VisibleForTesting;

import com.obsatro.online.sdk.common.config.loader.SingleManifestValueLoader;
import com.obsatro.online.sdk.common.util.ResourceUtils;
import com.obsatro.online.sdk.search.api.SearchError;
import com.obsatro.online.sdk.search.api.adp.AdditionalDataSearchApi;
import com.obsatro.online.sdk.search.api.adp.AdditionalDataSearchApiImpl;
import com.obsatro.online.sdk.search.api.adp.AdditionalDataSearchResultListener;
import com.obsatro.online.sdk.search.api.alongroute.AlongRouteSearchApi;
import com.obsatro.online.sdk.search.api.alongroute.AlongRouteSearchApiImpl;
import com.obsatro.online.sdk.search.api.alongroute.AlongRouteSearchResultListener;
import com.obsatro.online.sdk.search.api.autocomplete.AutocompleteSearchApi;
import com.obsatro.online.sdk.search.api.autocomplete.AutocompleteSearchApiBuilder;
import com.obsatro.online.sdk.search.api.autocomplete.AutocompleteSearchResultListener;
import com.obsatro.online.sdk.search.api.batch.BatchSearchApi;
import com.obsatro.online.sdk.search.api.batch.BatchSearchApiImpl;
import com.obsatro.online.sdk.search.api.batch.BatchSearchResultListener;
import com.obsatro.online.sdk.search.api.fuzzy.FuzzySearchApi;
import com.obsatro.online.sdk.search.api.fuzzy.FuzzySearchApiImpl;
import com.obsatro.online.sdk.search.api.fuzzy.FuzzySearchResultListener;
import com.obsatro.online.sdk.search.api.geometry.GeometrySearchApi;
import com.obsatro.online.sdk.search.api.geometry.GeometrySearchApiImpl;
import com.obsatro.online.sdk.search.api.geometry.GeometrySearchResultListener;
import com.obsatro.online.sdk.search.api.poicategories.PoiCategoriesSearchApi;
import com.obsatro.online.sdk.search.api.poicategories.PoiCategoriesSearchApiBuilder;
import com.obsatro.online.sdk.search.api.poicategories.PoiCategoriesSearchResultListener;
import com.obsatro.online.sdk.search.api.revgeo.RevGeoSearchApi;
import com.obsatro.online.sdk.search.api.revgeo.RevGeoSearchApiImpl;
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
import com.obsatro.online.sdk.utils.config.loader.ConfigFileLoader;

import javax.annotation.Nonnull;

import io.reactivex.Single;

import timber.log.Timber;

/**
 * Class for searching online using TomTom API through HTTP requests.
 * This class can be used to get result from TomTom search api
 * for fuzzy search, revgeo search, geometry search, along route search and for additional data search .
 */
public class OnlineSearchApi implements SearchApi {

    /**
     * The client fields are final and assigned once in the constructor, all from the same
     * configuration object; nothing in this class replaces them afterwards.
     */
    private final FuzzySearchApi fuzzySearchApi;
    private final RevGeoSearchApi revGeoSearchApi;
    private final GeometrySearchApi geometrySearchApi;
    private final AlongRouteSearchApi alongRouteSearchApi;
    private final AdditionalDataSearchApi additionalDataSearchApi;
    private final BatchSearchApi batchSearchApi;
    private final AutocompleteSearchApi autocompleteSearchApi;
    private final PoiCategoriesSearchApi poiCategoriesSearchApi;
    
    /**
     * Obtained once from the context's system services and queried again on every search call, so
     * connectivity reflects the moment each call is made rather than construction time.
     */
    private ConnectivityManager connectivityManager;

    /**
     * Factory method for online search api.
     *
     * @param context context should be not null
     *
     * @return an implementation of {@link SearchApi} with default key, endpoint and api version
     */
    @Nonnull
    public static SearchApi create(@Nonnull Context context) {
        // The key comes from the application manifest through getApiKey; everything else is
        // resolved by the two-argument overload, so both factories produce identically configured
        // instances apart from key source.
        return create(context, getApiKey(context));
    }

    /**
     * Factory method for online search api.
     * Method uses a passed API key to communicate with TomTom server.
     *
     * @param context context should be not null
     * @param searchApiKey key should be not null
     *
     * @return SearchApi an implementation of {@link SearchApi} with default endpoint and api version
     */
    @Nonnull
    public static SearchApi create(@Nonnull Context context, @Nonnull String searchApiKey) {
        // The endpoint is read through ConfigFileLoader rather than taken from
        // DEFAULT_ONLINE_SEARCH_ENDPOINT, while the service version is the interface constant "2";
        // the user agent and application version are read from the app's own resources via
        // ResourceUtils.
        return createSearchApi(
                context,
                searchApiKey,
                ConfigFileLoader.INSTANCE.getSearchEndpoint(context),
                DEFAULT_ONLINE_SEARCH_SERVICE_API_VERSION,
                ResourceUtils.getApplicationUserAgent(context),
                ResourceUtils.getApplicationVersion(context)
        );
    }

    /**
     * Kept private so callers can only choose the API key; endpoint, version and client identity
     * always come from the loaders used in create.
     */
    private static SearchApi createSearchApi(@Nonnull Context context,
                                             @Nonnull final String searchApiKey,
                                             @Nonnull final String searchServiceEndpoint,
                                             @Nonnull final String searchServiceVersion,
                                             @Nonnull final String applicationClientId,
                                             @Nonnull final String applicationClientVer) {

        // The verbose log lists every configuration input except searchApiKey, which is passed to
        // the builder but never concatenated into this message.
        Timber.v("create(context = " + context + ", searchServiceEndpoint = "
                + searchServiceEndpoint + ", searchServiceVersion = " + searchServiceVersion
                + ", applicationClientId = " + applicationClientId
                + ", applicationClientVer = " + applicationClientVer + ")");

        // The SDK version is a fixed literal rather than a parameter; the remaining five builder
        // values come straight from the arguments, and the resulting single configuration is
        // shared by every client.
        OnlineSearchServiceConfiguration configuration =
                OnlineSearchServiceConfiguration.builder()
                        .apiVersion(searchServiceVersion)
                        .endpoint(searchServiceEndpoint)
                        .apiKey(searchApiKey)
                        .sdkVersion("2.4.490")
                        .applicationClientId(applicationClientId)
                        .applicationClientVer(applicationClientVer)
                        .build();

        return new OnlineSearchApi(context, configuration);
    }

    private static String getApiKey(@Nonnull Context context) {
        // Looks up the manifest entry named "OnlineSearch.Key"; whatever getValue yields is passed
        // on as the key without further checks here.
        return new SingleManifestValueLoader(context, "OnlineSearch.Key").getValue();
    }

    /**
     * Package-private so tests can supply a prepared configuration directly, bypassing manifest,
     * config-file and resource lookups done by the factories.
     */
    @VisibleForTesting
    OnlineSearchApi(Context context, OnlineSearchServiceConfiguration config) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Six clients are constructed directly and the last two through their builders, but all
        // receive the same config instance, so they target the same endpoint with the same key and
        // version.
        fuzzySearchApi = new FuzzySearchApiImpl(config);
        revGeoSearchApi = new RevGeoSearchApiImpl(config);
        geometrySearchApi = new GeometrySearchApiImpl(config);
        alongRouteSearchApi = new AlongRouteSearchApiImpl(config);
        additionalDataSearchApi = new AdditionalDataSearchApiImpl(config);
        batchSearchApi = new BatchSearchApiImpl(config);
        poiCategoriesSearchApi = new PoiCategoriesSearchApiBuilder(config).build();
        autocompleteSearchApi = new AutocompleteSearchApiBuilder(config).build();
    }

    @Override
    public void search(@Nonnull FuzzySearchQuery searchQuery,
                       @Nonnull FuzzySearchResultListener resultListener) {
        // The offline path calls onSearchError synchronously on the caller's thread and returns
        // before the fuzzy client is touched, so no request starts and there is nothing for
        // cancelSearchIfRunning to stop.
        if (!isInternetAvailable()) {
            resultListener.onSearchError(new SearchError("No internet connectivity."));
            return;
        }
        // Query and listener are handed over untouched; success, failure and threading of the
        // callback are decided by the fuzzy client.
        getFuzzySearchApi().fuzzySearch(searchQuery, resultListener);
    }

    @Override
    public void reverseGeocoding(@Nonnull ReverseGeocoderSearchQuery searchQuery,
                       @Nonnull RevGeoSearchResultListener resultListener) {
        if (!isInternetAvailable()) {
            resultListener.onSearchError(new SearchError("No internet connectivity."));
            return;
        }
        // Same guard-then-delegate shape as the fuzzy search; the listener sees either the
        // connectivity error or the client's own outcome, never both.
        getRevgeoSearchApi().reverseGeocoding(searchQuery, resultListener);

    }

    @Override
    public void geometrySearch(@Nonnull GeometrySearchQuery geometrySearchQuery,
                               @Nonnull GeometrySearchResultListener resultListener) {
        if (!isInternetAvailable()) {
            resultListener.onSearchError(new SearchError("No internet connectivity."));
            return;
        }
        getGeometrySearchApi().geometrySearch(geometrySearchQuery, resultListener);

    }

    @Override
    public void alongRouteSearch(@Nonnull AlongRouteSearchQuery alongRouteSearchQuery,
                                 @Nonnull AlongRouteSearchResultListener resultListener){
        if (!isInternetAvailable()) {
            resultListener.onSearchError(new SearchError("No internet connectivity."));
            return;
        }
        // Only the along-route client receives this query; the connectivity check is the sole work
        // done here before delegating.
        getAlongRouteSearchApi().alongRouteSearch(alongRouteSearchQuery,resultListener);
    }

    @Override
    public void additionalDataSearch(@Nonnull AdditionalDataSearchQuery additionalDataSearchQuery,
                                 @Nonnull AdditionalDataSearchResultListener resultListener){
        if (!isInternetAvailable()) {
            resultListener.onSearchError(new SearchError("No internet connectivity."));
            return;
        }
        getAdditionalDataSearchApi().additionalDataSearch(additionalDataSearchQuery, resultListener);
    }

    @Override
    public void batchSearch(@Nonnull BatchSearchQuery batchSearchQuery,
                                 @Nonnull BatchSearchResultListener resultListener){
        if (!isInternetAvailable()) {
            resultListener.onSearchError(new SearchError("No internet connectivity."));
            return;
        }
        // A batch query is forwarded as one call; splitting or ordering of its items, if any,
        // happens inside the batch client.
        getBatchSearchApi().batchSearch(batchSearchQuery, resultListener);
    }

    @Override
    public void poiCategoriesSearch(@Nonnull PoiCategoriesQuery poiCategoriesQuery,
                            @Nonnull PoiCategoriesSearchResultListener resultListener) {

        if (!isInternetAvailable()) {
            resultListener.onSearchError(new SearchError("No internet connectivity."));
            return;
        }
        // The listener parameter is named resultListener here although the interface declares a
        // differently named parameter; Java matches overrides by type, so this still implements
        // the interface method.
        getPoiCategoriesSearchApi().poiCategoriesSearch(poiCategoriesQuery, resultListener);

    }

    @Override
    public void autocompleteSearch(@Nonnull AutocompleteSearchQuery autocompleteSearchQuery, @Nonnull AutocompleteSearchResultListener resultListener) {
        if (!isInternetAvailable()) {
            resultListener.onSearchError(new SearchError("No internet connectivity."));
            return;
        }
        getAutocompleteSearchApi().autocompleteSearch(autocompleteSearchQuery, resultListener);

    }

    @Nonnull
    @Override
    public Single<FuzzySearchResponse> search(@Nonnull FuzzySearchQuery searchQuery) {
        // Connectivity is checked when this method is called, not when the returned Single is
        // subscribed: Single.error is built immediately, so a Single obtained while online and
        // subscribed after the network drops is not rechecked here.
        if (!isInternetAvailable()) {
            return Single.error(new SearchError("No internet connectivity."));
        }
        // The client's Single is returned as-is, so subscribing to it is what drives the request;
        // no scheduler or retry is added at this level.
        return getFuzzySearchApi().fuzzySearch(searchQuery);
    }

    @Nonnull
    @Override
    public Single<ReverseGeocoderSearchResponse> reverseGeocoding(@Nonnull ReverseGeocoderSearchQuery searchQuery) {
        if (!isInternetAvailable()) {
            return Single.error(new SearchError("No internet connectivity."));
        }
        return getRevgeoSearchApi().reverseGeocoding(searchQuery);
    }

    @Nonnull
    @Override
    public Single<GeometrySearchResponse> geometrySearch(@Nonnull GeometrySearchQuery geometrySearchQuery) {
        if (!isInternetAvailable()) {
            return Single.error(new SearchError("No internet connectivity."));
        }
        // Offline callers receive an already-failed Single carrying the same SearchError message
        // as the callback form, so both styles report connectivity loss identically.
        return getGeometrySearchApi().geometrySearch(geometrySearchQuery);
    }

    @Nonnull
    @Override
    public Single<AlongRouteSearchResponse> alongRouteSearch(@Nonnull AlongRouteSearchQuery alongRouteSearchQuery) {
        if (!isInternetAvailable()) {
            return Single.error(new SearchError("No internet connectivity."));
        }
        return getAlongRouteSearchApi().alongRouteSearch(alongRouteSearchQuery);
    }

    @Nonnull
    @Override
    public Single<AdditionalDataSearchResponse> additionalDataSearch(@Nonnull AdditionalDataSearchQuery additionalDataSearchQuery) {
        if (!isInternetAvailable()) {
            return Single.error(new SearchError("No internet connectivity."));
        }
        return getAdditionalDataSearchApi().additionalDataSearch(additionalDataSearchQuery);
    }

    @Nonnull
    @Override
    public Single<BatchSearchResponse> batchSearch(@Nonnull BatchSearchQuery batchSearchQuery) {
        if (!isInternetAvailable()) {
            return Single.error(new SearchError("No internet connectivity."));
        }
        // As with the other Rx methods, the returned Single comes directly from the batch client,
        // so its error and cancellation behaviour are the client's.
        return getBatchSearchApi().batchSearch(batchSearchQuery);
    }

    @Nonnull
    @Override
    public Single<PoiCategoriesResponse> poiCategoriesSearch(@Nonnull PoiCategoriesQuery poiCategoriesQuery) {
        if (!isInternetAvailable()) {
            return Single.error(new SearchError("No internet connectivity."));
        }
        return getPoiCategoriesSearchApi().poiCategoriesSearch(poiCategoriesQuery);
    }

    @Nonnull
    @Override
    public Single<AutocompleteSearchResponse> autocompleteSearch(@Nonnull AutocompleteSearchQuery autocompleteSearchQuery) {
        if (!isInternetAvailable()) {
            return Single.error(new SearchError("No internet connectivity."));
        }
        // Autocomplete is the last of the eight Rx delegations; each one pairs exactly with a
        // callback method above and uses the same getter.
        return getAutocompleteSearchApi().autocompleteSearch(autocompleteSearchQuery);
    }

    @Override
    public boolean isInternetAvailable() {
        // getActiveNetworkInfo returns null when there is no default network, for example in
        // airplane mode, which makes this method return false; a network that exists but is still
        // connecting also yields false through isConnected.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    @Override
    public void cancelSearchIfRunning() {
        // Calls cancel on all eight clients in turn, whichever of them are actually busy, with no
        // connectivity check; the cancel order is just the listing order below.
        getFuzzySearchApi().cancelSearchIfRunning();
        getGeometrySearchApi().cancelSearchIfRunning();
        getAlongRouteSearchApi().cancelSearchIfRunning();
        getRevgeoSearchApi().cancelSearchIfRunning();
        getAdditionalDataSearchApi().cancelSearchIfRunning();
        getBatchSearchApi().cancelSearchIfRunning();
        getPoiCategoriesSearchApi().cancelSearchIfRunning();
        getAutocompleteSearchApi().cancelSearchIfRunning();
    }

    /**
     * The protected getters are the single access path used by the search and cancel methods, so a
     * subclass that overrides one swaps the client for the matching callback search, Rx search and
     * cancellation together.
     */
    protected FuzzySearchApi getFuzzySearchApi() {
        return fuzzySearchApi;
    }

    protected RevGeoSearchApi getRevgeoSearchApi() {
        return revGeoSearchApi;
    }

    protected GeometrySearchApi getGeometrySearchApi() {
        return geometrySearchApi;
    }

    protected AlongRouteSearchApi getAlongRouteSearchApi(){
        return alongRouteSearchApi;
    }

    protected AdditionalDataSearchApi getAdditionalDataSearchApi(){
        return additionalDataSearchApi;
    }

    protected BatchSearchApi getBatchSearchApi(){
        return batchSearchApi;
    }

    protected PoiCategoriesSearchApi getPoiCategoriesSearchApi(){
        return poiCategoriesSearchApi;
    }

    protected AutocompleteSearchApi getAutocompleteSearchApi(){
        return autocompleteSearchApi;
    }

}
