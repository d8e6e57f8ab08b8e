/*
 * Declares the chainable optional settings of a geometry search, each returning the query for
 * further calls. The term, geometries, geopolitical view and build step are offered only by
 * GeometrySearchQueryBuilder.
 */
package com.obsatro.online.sdk.search.data.geometry;

import com.obsatro.online.sdk.search.data.common.MapCodeType;
import com.obsatro.online.sdk.search.data.common.OpeningHoursMode;
import com.obsatro.online.sdk.search.data.common.TimeZoneType;

import java.util.Set;

public interface IGeometrySearchQuery {

    IGeometrySearchQuery withLanguage(String language);

    IGeometrySearchQuery withLimit(Integer limit);

    IGeometrySearchQuery withTypeAhead(Boolean typeAhead);

    IGeometrySearchQuery withExtendedPostalCodesFor(String extendedPostalCodesFor);

    IGeometrySearchQuery withIdxSet(String idxSet);

    IGeometrySearchQuery withMapCodes(Set<MapCodeType> mapCodes);

    IGeometrySearchQuery withOpeningHours(OpeningHoursMode openingHours);

    IGeometrySearchQuery withTimeZone(TimeZoneType timeZone);
}
