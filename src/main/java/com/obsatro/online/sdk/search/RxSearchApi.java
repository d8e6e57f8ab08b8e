package com.obsatro.online.sdk.search;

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

import javax.annotation.Nonnull;

import io.reactivex.Single;

/**
 * Single-based search entry points, one per search type. Each takes one query and returns a Single
 * that delivers either one response or one error. Return values are marked non-null. In
 * OnlineSearchApi, a missing connection is reported as Single.error with a SearchError, not as a
 * null return or an exception thrown from the call. That check happens when the method is called,
 * so it does not repeat on each subscription. Method names match the callback methods in
 * SearchApi, which extends this interface, and the fuzzy search is named simply search.
 */
public interface RxSearchApi {

    /**
     * Method for setting a callback that will be executed after
     * successful or failed execution of Fuzzy search request.
     *
     * @param searchQuery the model for passing params.
     * @return the observable will be called after response from the fuzzy search is received.
     */
    @Nonnull
    Single<FuzzySearchResponse> search(@Nonnull FuzzySearchQuery searchQuery);

    /**
     * Method for setting a callback that will be executed after
     * successful or failed execution of Revgeo search request.
     *
     * @param searchQuery the model for passing params.
     * @return the observable will be called after response from the revgeo search is received.
     */
    @Nonnull
    Single<ReverseGeocoderSearchResponse> reverseGeocoding(@Nonnull ReverseGeocoderSearchQuery searchQuery);

    /**
     * Method for setting a callback that will be executed after
     * successful or failed execution of Geometry search request.
     *
     * @param geometrySearchQuery the model for passing params.
     * @return the observable will be called after response from the geometry search is received.
     */
    @Nonnull
    Single<GeometrySearchResponse> geometrySearch(@Nonnull GeometrySearchQuery geometrySearchQuery);

    /**
     * Method for setting a callback that will be executed after
     * successful or failed execution of AlongRoute search request.
     *
     * @param alongRouteSearchQuery the model for passing params.
     * @return the observable called after successful or failed execution of request.
     */
    @Nonnull
    Single<AlongRouteSearchResponse> alongRouteSearch(@Nonnull AlongRouteSearchQuery alongRouteSearchQuery);

    /**
     * Method for setting a callback that will be executed after
     * successful or failed execution of AdditionalDataSearch search request.
     *
     * @param additionalDataSearchQuery the model for passing params.
     * @return the observable called after successful or failed execution of request.
     */
    @Nonnull
    Single<AdditionalDataSearchResponse> additionalDataSearch(@Nonnull AdditionalDataSearchQuery additionalDataSearchQuery);

    /**
     * Method for setting a callback that will be executed after
     * successful or failed execution of batch search request.
     *
     * @param batchSearchQuery the model for passing params.
     * @return the observable called after successful or failed execution of request.
     */
    @Nonnull
    Single<BatchSearchResponse> batchSearch(@Nonnull BatchSearchQuery batchSearchQuery);

    /**
     * Method for setting a callback that will be executed after successful or failed execution of
     * poiCategories search request.
     *
     * @param poiCategoriesQuery        the model with request parameters.
     * @return  the observable will be called after response from the poi categories search is received.
     */
    @Nonnull
    Single<PoiCategoriesResponse> poiCategoriesSearch(@Nonnull PoiCategoriesQuery poiCategoriesQuery);

    /**
     * Method for setting a callback that will be executed after
     * successful or failed execution of autocomplete search request.
     *
     * @param autocompleteSearchQuery the model for passing params.
     * @return the observable will be called after response from the autocomplete search is received.
     */
    @Nonnull
    Single<AutocompleteSearchResponse> autocompleteSearch(@Nonnull AutocompleteSearchQuery autocompleteSearchQuery);

}
