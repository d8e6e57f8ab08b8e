package com.obsatro.online.sdk.search;

import com.obsatro.online.sdk.search.api.adp.AdditionalDataSearchResultListener;
import com.obsatro.online.sdk.search.api.alongroute.AlongRouteSearchResultListener;
import com.obsatro.online.sdk.search.api.autocomplete.AutocompleteSearchResultListener;
import com.obsatro.online.sdk.search.api.batch.BatchSearchResultListener;
import com.obsatro.online.sdk.search.api.fuzzy.FuzzySearchResultListener;
import com.obsatro.online.sdk.search.api.geometry.GeometrySearchResultListener;
import com.obsatro.online.sdk.search.api.poicategories.PoiCategoriesSearchResultListener;
import com.obsatro.online.sdk.search.api.revgeo.RevGeoSearchResultListener;
import com.obsatro.online.sdk.search.data.additionaldata.AdditionalDataSearchQuery;
import com.obsatro.online.sdk.search.data.alongroute.AlongRouteSearchQuery;
import com.obsatro.online.sdk.search.data.autocomplete.AutocompleteSearchQuery;
import com.obsatro.online.sdk.search.data.batch.BatchSearchQuery;
import com.obsatro.online.sdk.search.data.fuzzy.FuzzySearchQuery;
import com.obsatro.online.sdk.search.data.geometry.GeometrySearchQuery;
import com.obsatro.online.sdk.search.data.poicategories.PoiCategoriesQuery;
import com.obsatro.online.sdk.search.data.reversegeocoder.ReverseGeocoderSearchQuery;

import javax.annotation.Nonnull;

/**
 * Callback-based search entry points, added on top of the Single-based ones inherited from
 * RxSearchApi, so every implementation offers both styles for each search type. In
 * OnlineSearchApi, each callback method first checks isInternetAvailable. When that returns false,
 * the listener receives onSearchError with a SearchError and no request is sent. Query and
 * listener are both marked non-null and are handed to the delegate as given.
 * DEFAULT_ONLINE_SEARCH_SERVICE_API_VERSION is the version the OnlineSearchApi factories put into
 * the configuration. Those factories take the endpoint from the configuration file rather than
 * from DEFAULT_ONLINE_SEARCH_ENDPOINT. cancelSearchIfRunning takes no query, so it acts on
 * whatever requests the implementation's delegates have running at that moment.
 */
public interface SearchApi extends RxSearchApi {

    /**
     * Default endpoint set for the online search.
     */
    String DEFAULT_ONLINE_SEARCH_ENDPOINT = "https://api.obsatro.com";

    /**
     * The default version of the online search api.
     */
    String DEFAULT_ONLINE_SEARCH_SERVICE_API_VERSION = "2";

    /**
     * Method for setting a callback that will be executed after
     * successful or failed execution of Fuzzy search request.
     *
     * @param searchQuery the model for passing params.
     * @param resultListener the callback for handling will be called
     * after response from the fuzzy search is received.
     */
    void search(@Nonnull FuzzySearchQuery searchQuery, @Nonnull FuzzySearchResultListener resultListener);

    /**
     * Method for setting a callback that will be executed after
     * successful or failed execution of Revgeo search request.
     *
     * @param searchQuery the model for passing params.
     * @param resultListener the callback for handling will be called
     * after response from the revgeo search is received.
     */
    void reverseGeocoding(@Nonnull ReverseGeocoderSearchQuery searchQuery, @Nonnull RevGeoSearchResultListener resultListener);

    /**
     * Method for setting a callback that will be executed after
     * successful or failed execution of Geometry search request.
     *
     * @param geometrySearchQuery the model for passing params.
     * @param resultListener the callback for handling will be called
     * after response from the geometry search is received.
     */
    void geometrySearch(@Nonnull GeometrySearchQuery geometrySearchQuery, @Nonnull GeometrySearchResultListener resultListener);

    /**
     * Method for setting a callback that will be executed after
     * successful or failed execution of AlongRoute search request.
     *
     * @param alongRouteSearchQuery the model for passing params.
     * @param resultListener the callback called after successful or failed execution of request.
     */
    void alongRouteSearch(@Nonnull AlongRouteSearchQuery alongRouteSearchQuery, @Nonnull AlongRouteSearchResultListener resultListener);

    /**
     * Method for setting a callback that will be executed after
     * successful or failed execution of AdditionalDataSearch search request.
     *
     * @param additionalDataSearchQuery the model for passing params.
     * @param resultListener the callback called after successful or failed execution of request.
     */
    void additionalDataSearch(@Nonnull AdditionalDataSearchQuery additionalDataSearchQuery, @Nonnull AdditionalDataSearchResultListener resultListener);

    /**
     * Method for setting a callback that will be executed after
     * successful or failed execution of batch search request.
     *
     * @param batchSearchQuery the model for passing params.
     * @param resultListener the callback called after successful or failed execution of request.
     */
    void batchSearch(@Nonnull BatchSearchQuery batchSearchQuery, @Nonnull BatchSearchResultListener resultListener);

    /**
     * Method for setting a callback that will be executed after successful or failed execution of
     * poiCategories search request.
     *
     * @param poiCategoriesQuery        the model with request parameters.
     * @param poiCategoriesSearchResultListener    the callback for handling result
     */
    void poiCategoriesSearch(@Nonnull PoiCategoriesQuery poiCategoriesQuery,
                             @Nonnull PoiCategoriesSearchResultListener poiCategoriesSearchResultListener);



    /**
     * Method for setting a callback that will be executed after
     * successful or failed execution of autocomplete search request.
     *
     * @param autocompleteSearchQuery the model for passing params.
     * @param autocompleteSearchResultListener the callback for handling will be called after response from the autocomplete search is received.
     */
    void autocompleteSearch(@Nonnull AutocompleteSearchQuery autocompleteSearchQuery, @Nonnull AutocompleteSearchResultListener autocompleteSearchResultListener);

    /**
     * Checks if internet is available for any kind of connectivity
     * (for example WiFi, GSM, LTE, 2G / 3G etc.)
     *
     * @return true if internet is available.
     */
    boolean isInternetAvailable();

    /**
     * Method to stop running request.
     */
    void cancelSearchIfRunning();

}
