package com.obsatro.online.sdk.search.data.alongroute;

import com.obsatro.online.sdk.search.data.common.MapCodeType;
import com.obsatro.online.sdk.search.data.common.OpeningHoursMode;
import com.obsatro.online.sdk.search.data.common.TimeZoneType;

import java.util.List;
import java.util.Set;

/**
 * Along Route Search Query interface.
 */
public interface IAlongRouteSearchQuery {
    /**
     * Setting a maximum number of responses that will be returned.
     *
     * @param limit maximum number of responses that will be returned
     * @return Query builder
     */
    IAlongRouteSearchQuery withLimit(Integer limit);

    /**
     * Set of EV connector types.
     *
     * @param EVConnectorSetFilter set of EV connector types
     * @return Along Route Search Query interface
     */
    IAlongRouteSearchQuery withEVConnectorSetFilter(String EVConnectorSetFilter);

    /**
     * Brand names, separated by ",".
     *
     * @param brandSet brand names, separated by ","
     * @return Along Route Search Query interface
     */
    IAlongRouteSearchQuery withBrandSet(String brandSet);

    /**
     * Enables the detour offset.
     *
     * @return Along Route Search Query interface
     */
    IAlongRouteSearchQuery withDetourOffset();

    /**
     * Sorts the POI search response by specific attribute.
     *
     * @param sortBy sort results by criteria
     * @return Along Route Search Query interface
     */
    IAlongRouteSearchQuery withSortBy(SortBy sortBy);

    /**
     * Spreading mechanism is used for diversifying search results.
     *
     * @param spreadingMode Spreading mode
     * @return Along Route Search Query interface
     */
    IAlongRouteSearchQuery withSpreadingMode(SpreadingMode spreadingMode);

    /**
     * List of category IDs that are required to be in search results.
     *
     * @param categorySet List of category ids
     * @return Along Route Search Query Builder
     */
    AlongRouteSearchQueryBuilder withCategorySet(List<Long> categorySet);

    /**
     * Opening hours option.
     *
     * @param openingHours hours
     * @return Along Route Search Query interface
     */
    IAlongRouteSearchQuery withOpeningHours(OpeningHoursMode openingHours);

    /**
     * Fields which are required to be added to the response.
     * See MapCodeType enum values.
     *
     * @param mapCodes fields which are required to be added to the response
     * @return Along Route Search Query interface
     */
    IAlongRouteSearchQuery withMapCodes(Set<MapCodeType> mapCodes);

    /**
     * defines how the opening time are shown.
     *
     * @param timeZoneType {@link TimeZoneType}
     * @return Along Route Search Query interface
     */
    IAlongRouteSearchQuery withTimeZone(TimeZoneType timeZoneType);
}
