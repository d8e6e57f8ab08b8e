/*
 * Collects geometry search parameters step by step and hands them to a GeometrySearchQuery. The
 * constructor or create() takes the search term and geometries. Each with method stores one
 * optional value and returns this builder for chaining, and build() passes the current values to a
 * new query.
 */
package com.obsatro.online.sdk.search.data.geometry;

import com.obsatro.online.sdk.search.data.common.MapCodeType;
import com.obsatro.online.sdk.search.data.common.OpeningHoursMode;
import com.obsatro.online.sdk.search.data.common.TimeZoneType;

import java.util.List;
import java.util.Set;

@SuppressWarnings("PMD.TooManyMethods")
public class GeometrySearchQueryBuilder implements IGeometrySearchQuery {

    /**
     * term and geometries are set at construction. The rest stay null unless set, and a null value
     * means the built query will not send that setting.
     */
    private String term;

    private List<Geometry> geometries;

    private String language;

    private Integer limit;

    private Boolean typeAhead;

    private String extendedPostalCodesFor;

    private String idxSet;

    private String geopoliticalView;

    private Set<MapCodeType> mapCodes;

    private OpeningHoursMode openingHours;

    private TimeZoneType timeZone;


    /**
     * The list is stored by reference, not copied, so changes made to it before the query's
     * prepare() runs are seen by that query.
     */
    public GeometrySearchQueryBuilder(String term, List<Geometry> geometries) {
        this.term = term;
        this.geometries = geometries;
    }

    @Override
    public GeometrySearchQueryBuilder withLanguage(String language) {
        this.language = language;
        return this;
    }

    @Override
    public GeometrySearchQueryBuilder withLimit(Integer limit) {
        this.limit = limit;
        return this;
    }

    @Override
    public GeometrySearchQueryBuilder withTypeAhead(Boolean typeAhead) {
        this.typeAhead = typeAhead;
        return this;
    }

    @Override
    public GeometrySearchQueryBuilder withExtendedPostalCodesFor(String extendedPostalCodesFor) {
        this.extendedPostalCodesFor = extendedPostalCodesFor;
        return this;
    }

    @Override
    public GeometrySearchQueryBuilder withIdxSet(String idxSet) {
        this.idxSet = idxSet;
        return this;
    }

    /**
     * IGeometrySearchQuery does not declare this method, so it is reachable only through this
     * concrete type.
     */
    public GeometrySearchQueryBuilder withGeopoliticalView(String geopoliticalView) {
        this.geopoliticalView = geopoliticalView;
        return this;
    }

    @Override
    public GeometrySearchQueryBuilder withMapCodes(Set<MapCodeType> mapCodes) {
        this.mapCodes = mapCodes;
        return this;
    }

    @Override
    public GeometrySearchQueryBuilder withOpeningHours(OpeningHoursMode openingHours) {
        this.openingHours = openingHours;
        return this;
    }

    @Override
    public GeometrySearchQueryBuilder withTimeZone(TimeZoneType timeZone) {
        this.timeZone = timeZone;
        return this;
    }

    /**
     * Static shortcut for the constructor, handy for starting a chain such as create(term,
     * geometries).withLimit(10).build().
     */
    public static GeometrySearchQueryBuilder create(String term, List<Geometry> geometries) {
        return new GeometrySearchQueryBuilder(term, geometries);
    }

    /**
     * Can be called repeatedly. Each call makes a new query from the values set so far, and later
     * with calls reassign only this builder's fields.
     */
    public GeometrySearchQuery build() {

        return new GeometrySearchQuery(
            term,
            geometries,
            language,
            limit,
            typeAhead,
            extendedPostalCodesFor,
            idxSet,
            geopoliticalView,
            mapCodes,
            openingHours,
            timeZone
        );
    }
}
