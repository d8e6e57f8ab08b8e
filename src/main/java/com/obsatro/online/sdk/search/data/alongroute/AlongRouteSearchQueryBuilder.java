package com.obsatro.online.sdk.search.data.alongroute;

import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.search.data.common.MapCodeType;
import com.obsatro.online.sdk.search.data.common.OpeningHoursMode;
import com.obsatro.online.sdk.search.data.common.TimeZoneType;

import java.util.List;
import java.util.Set;

/**
 * Along Route Search Query Builder.
 */
public class AlongRouteSearchQueryBuilder implements IAlongRouteSearchQuery {

    /**
     * These fields mirror AlongRouteSearchQuery and go unchanged to its constructor in build().
     * Nothing is validated before then.
     */
    private String term;
    private List<LatLng> route;
    private Integer maxDetourTime;
    private Integer limit;
    private String geopoliticalView;
    private String EVConnectorSetFilter;
    private String brandSet;
    /**
     * Only ever set to true. A builder cannot switch the offset back off.
     */
    private boolean detourOffset;
    private SortBy sortBy;
    private SpreadingMode spreadingMode;
    private List<Long> categorySet;
    private OpeningHoursMode openingHours;
    private Set<MapCodeType> mapCodes;
    private TimeZoneType timeZone;

    /**
     * Constructor.
     *
     * @param term string to be searched for
     * @param route route which will be searched within
     * @param maxDetourTime the maximum allowed detour time
     */
    public AlongRouteSearchQueryBuilder(String term, List<LatLng> route, Integer maxDetourTime) {
        // No validation happens here. A route with fewer than 2 points is rejected only when
        // build() constructs the query.
        this.term = term;
        this.route = route;
        this.maxDetourTime = maxDetourTime;
    }

    /**
     * Setting a maximum number of responses that will be returned.
     *
     * @param limit maximum number of responses that will be returned
     * @return Query builder
     */
    @Override
    public AlongRouteSearchQueryBuilder withLimit(Integer limit) {
        // Passing null clears an earlier limit, because the query skips null settings when it is
        // prepared.
        this.limit = limit;
        return this;
    }

    /**
     * TomTom Geopolitical View parameter.
     *
     * @param geopoliticalView TomTom Geopolitical View parameter
     * @return Query builder
     */
    public AlongRouteSearchQueryBuilder withGeopoliticalView(String geopoliticalView) {
        // This method is not declared in IAlongRouteSearchQuery, so it can be reached only through
        // the concrete builder type.
        this.geopoliticalView = geopoliticalView;
        return this;
    }

    /**
     * Set of EV connector types.
     *
     * @param EVConnectorSetFilter set of EV connector types
     * @return Query builder
     */
    @Override
    public AlongRouteSearchQueryBuilder withEVConnectorSetFilter(String EVConnectorSetFilter) {
        this.EVConnectorSetFilter = EVConnectorSetFilter;
        return this;
    }

    /**
     * Brand names, separated by ",".
     *
     * @param brandSet brand names, separated by ","
     * @return Query builder
     */
    @Override
    public AlongRouteSearchQueryBuilder withBrandSet(String brandSet) {
        this.brandSet = brandSet;
        return this;
    }

    /**
     * Enables the detour offset.
     *
     * @return Query builder
     */
    @Override
    public AlongRouteSearchQueryBuilder withDetourOffset() {
        this.detourOffset = true;
        return this;
    }

    /**
     * Sorts the POI search response by specific attribute.
     *
     * @param sortBy sort results by criteria
     * @return Query builder
     */
    @Override
    public AlongRouteSearchQueryBuilder withSortBy(SortBy sortBy) {
        this.sortBy = sortBy;
        return this;
    }

    /**
     * Spreading mechanism is used for diversifying search results.
     *
     * @param spreadingMode Spreading mode
     * @return Query builder
     */
    @Override
    public AlongRouteSearchQueryBuilder withSpreadingMode(SpreadingMode spreadingMode) {
        this.spreadingMode = spreadingMode;
        return this;
    }


    /**
     * List of category IDs that are required to be in search results.
     *
     * @param categorySet List of category ids
     * @return Query builder
     */
    @Override
    public AlongRouteSearchQueryBuilder withCategorySet(List<Long> categorySet) {
        // Stored by reference, not copied. Later changes to the list are seen by build() and by
        // any query already built.
        this.categorySet = categorySet;
        return this;
    }

    /**
     * Opening hours option.
     *
     * @param openingHours hours
     * @return Query builder
     */
    @Override
    public AlongRouteSearchQueryBuilder withOpeningHours(OpeningHoursMode openingHours) {
        this.openingHours = openingHours;
        return this;
    }

    /**
     * Fields which are required to be added to the response.
     * See MapCodeType enum values.
     *
     * @param mapCodes fields which are required to be added to the response
     * @return Query builder
     */
    @Override
    public AlongRouteSearchQueryBuilder withMapCodes(Set<MapCodeType> mapCodes) {
        // The set is stored by reference, so later changes to it reach the built query.
        this.mapCodes = mapCodes;
        return this;
    }

    /**
     * defines how the opening time are shown.
     * @param timeZoneType {@link TimeZoneType}
     * @return Query builder
     */
    @Override
    public AlongRouteSearchQueryBuilder withTimeZone(TimeZoneType timeZoneType) {
        this.timeZone = timeZoneType;
        return this;
    }

    /**
     * Create Along Route Search Query Builder.
     *
     * @param term string to be searched for
     * @param route route which will be searched within
     * @param maxDetourTime the maximum allowed detour time
     * @return Query builder
     */
    public static AlongRouteSearchQueryBuilder create(String term, List<LatLng> route, Integer maxDetourTime) {
        // Same as the constructor, offered for fluent call chains.
        return new AlongRouteSearchQueryBuilder(term, route, maxDetourTime);
    }

    /**
     * Constructs {@link AlongRouteSearchQuery}.
     *
     * @return Along Route Search Query with calling additional method
     */
    public AlongRouteSearchQuery build() {
        // Each call builds a new query from the current state, so one builder can produce several
        // queries. The argument order must match the constructor exactly: geopoliticalView,
        // EVConnectorSetFilter and brandSet are all Strings and would still compile if swapped.
        return new AlongRouteSearchQuery(term, route, maxDetourTime,
                limit, geopoliticalView,
                EVConnectorSetFilter, brandSet,
                detourOffset, sortBy,
                spreadingMode, categorySet, mapCodes,
                openingHours, timeZone
        );
    }
}
