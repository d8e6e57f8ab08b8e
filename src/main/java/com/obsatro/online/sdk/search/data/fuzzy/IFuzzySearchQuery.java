/*
 * Defines the chainable setters for building a fuzzy search query; each one returns a query
 * builder so that calls can be chained. FuzzySearchQueryBuilder implements this interface, returns
 * itself from each method and narrows the return type. withGeopoliticalView and withCategorySet
 * exist on that builder but not here.
 */
package com.obsatro.online.sdk.search.data.fuzzy;

import com.obsatro.online.sdk.common.location.BoundingBox;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.common.location.LatLngAcc;
import com.obsatro.online.sdk.search.data.common.MapCodeType;
import com.obsatro.online.sdk.search.data.common.OpeningHoursMode;
import com.obsatro.online.sdk.search.data.common.TimeZoneType;

import java.util.Set;

/**
 * Interface for fluent query builder for Search API data.
 */
public interface IFuzzySearchQuery {
    /**
     * Parameters are boxed types or references, so passing null clears a value that was set
     * earlier.
     */
    IFuzzySearchQuery withLimit(Integer limit);
    IFuzzySearchQuery withOffset(Integer offset);
    IFuzzySearchQuery withPosition(LatLng position);
    IFuzzySearchQuery withPreciseness(LatLngAcc preciseness);
    IFuzzySearchQuery withCountry(String country);
    IFuzzySearchQuery withExtendedPostalCodes(String extendedPostalCodes);
    IFuzzySearchQuery withIdx(String idx);
    IFuzzySearchQuery withBoundingBox(BoundingBox boundingBox);
    IFuzzySearchQuery withTypeAhead(Boolean typeAhead);
    IFuzzySearchQuery withCategory(Boolean category);
    IFuzzySearchQuery withBrandSet(String brandSet);
    IFuzzySearchQuery withLanguage(String language);
    IFuzzySearchQuery withEVConnectorSetFilter(String EVConnectorSetFilter);
    IFuzzySearchQuery withMinFuzzyLevel(Integer minFuzzyLevel);
    IFuzzySearchQuery withMaxFuzzyLevel(Integer maxFuzzyLevel);
    /**
     * Takes a Set, so each map code type can appear at most once.
     */
    IFuzzySearchQuery withMapCodes(Set<MapCodeType> mapCodes);
    IFuzzySearchQuery withOpeningHours(OpeningHoursMode openingHours);
    IFuzzySearchQuery withTimeZone(TimeZoneType timeZone);
}
