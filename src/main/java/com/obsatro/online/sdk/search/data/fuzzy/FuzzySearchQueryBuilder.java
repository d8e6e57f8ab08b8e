package com.obsatro.online.sdk.search.data.fuzzy;

import com.obsatro.online.sdk.common.location.BoundingBox;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.common.location.LatLngAcc;
import com.obsatro.online.sdk.search.data.common.MapCodeType;
import com.obsatro.online.sdk.search.data.common.OpeningHoursMode;
import com.obsatro.online.sdk.search.data.common.TimeZoneType;

import java.util.List;
import java.util.Set;

/**
 * Fluent builder for creating {@link FuzzySearchQuery} objects.
 */
public class FuzzySearchQueryBuilder implements IFuzzySearchQuery {

    /**
     * Every option stays null until its with-method sets it. Null options are skipped by
     * FuzzySearchQuery.prepare().
     */
    private String term;
    private Integer limit;
    private Integer offset;
    private LatLng position;
    private LatLngAcc preciseness;
    private String country;
    private String extendedPostalCodes;
    private String idx;
    private BoundingBox boundingBox;
    private Boolean typeAhead;
    private Boolean category;
    private String brandSet;
    private String language;
    private String EVConnectorSetFilter;
    private Integer minFuzzyLevel;
    private Integer maxFuzzyLevel;
    private String geopoliticalView;
    private List<Long> categorySet;
    private Set<MapCodeType> mapCodes;
    private OpeningHoursMode openingHours;
    private TimeZoneType timeZone;

    /**
     * The term is not checked here. Any rejection happens later, in nativeConstruct, when
     * prepare() runs.
     */
    public FuzzySearchQueryBuilder(String term) {
        this.term = term;
    }

    /**
     * Max amount of results to fetch.
     *
     * @param limit max amount of results
     */
    @Override
    public FuzzySearchQueryBuilder withLimit(Integer limit) {
        // Each with-method overwrites the earlier value, and passing null clears the option again.
        // Returning this allows chained calls.
        this.limit = limit;
        return this;
    }

    /**
     * Fetched result offset.
     *
     * @param offset how much items should be skipped in results
     */
    @Override
    public FuzzySearchQueryBuilder withOffset(Integer offset) {
        this.offset = offset;
        return this;
    }

    /**
     * Position around which search should be executed.
     *
     * @param position LatLng point around which search should look for stuff
     */
    @Override
    public FuzzySearchQueryBuilder withPosition(LatLng position) {
        this.position = position;
        return this;
    }

    /**
     * Position around which search should be executed.
     *
     * @param preciseness LatLng point around which search should look for stuff, including radius and accuracy determinations
     */
    @Override
    public FuzzySearchQueryBuilder withPreciseness(LatLngAcc preciseness) {
        this.preciseness = preciseness;
        return this;
    }

    /**
     * Country ISO3166-1 alpha-2 code.
     *
     * @param country 2 letter country code to which search should be limited.
     */
    @Override
    public FuzzySearchQueryBuilder withCountry(String country) {
        this.country = country;
        return this;
    }

    /**
     * Extended postal code.
     * @param extendedPostalCodes extended postal code.
     */
    @Override
    public FuzzySearchQueryBuilder withExtendedPostalCodes(String extendedPostalCodes) {
        this.extendedPostalCodes = extendedPostalCodes;
        return this;
    }

    @Override
    public FuzzySearchQueryBuilder withIdx(String idx) {
        this.idx = idx;
        return this;
    }

    /**
     * Bounding box for search.
     */
    @Override
    public FuzzySearchQueryBuilder withBoundingBox(BoundingBox boundingBox) {
        this.boundingBox = boundingBox;
        return this;
    }

    /**
     * Enables or disables TypeAhead functionality.
     * @param typeAhead typeAhead value
     */
    @Override
    public FuzzySearchQueryBuilder withTypeAhead(Boolean typeAhead) {
        this.typeAhead = typeAhead;
        return this;
    }

    @Override
    public FuzzySearchQueryBuilder withCategory(Boolean category) {
        this.category = category;
        return this;
    }

    @Override
    public FuzzySearchQueryBuilder withBrandSet(String brandSet) {
        this.brandSet = brandSet;
        return this;
    }

    @Override
    public FuzzySearchQueryBuilder withLanguage(String language) {
        this.language = language;
        return this;
    }

    @Override
    public FuzzySearchQueryBuilder withEVConnectorSetFilter(String EVConnectorSetFilter) {
        this.EVConnectorSetFilter = EVConnectorSetFilter;
        return this;
    }

    @Override
    public FuzzySearchQueryBuilder withMinFuzzyLevel(Integer minFuzzyLevel) {
        this.minFuzzyLevel = minFuzzyLevel;
        return this;
    }

    @Override
    public FuzzySearchQueryBuilder withMaxFuzzyLevel(Integer maxFuzzyLevel) {
        this.maxFuzzyLevel = maxFuzzyLevel;
        return this;
    }

    /**
     * This method and withCategorySet are not declared on IFuzzySearchQuery, so they can only be
     * reached through the builder type.
     */
    public FuzzySearchQueryBuilder withGeopoliticalView(String geopoliticalView) {
        this.geopoliticalView = geopoliticalView;
        return this;
    }

    public FuzzySearchQueryBuilder withCategorySet(List<Long> categorySet) {
        // The list is stored by reference and passed on unchanged by build(), so later edits show
        // up in every built query.
        this.categorySet = categorySet;
        return this;
    }

    @Override
    public FuzzySearchQueryBuilder withMapCodes(Set<MapCodeType> mapCodes) {
        this.mapCodes = mapCodes;
        return this;
    }

    @Override
    public FuzzySearchQueryBuilder withOpeningHours(OpeningHoursMode openingHours) {
        this.openingHours = openingHours;
        return this;
    }

    @Override
    public FuzzySearchQueryBuilder withTimeZone(TimeZoneType timeZone) {
        this.timeZone = timeZone;
        return this;
    }

    /**
     * This does the same as the constructor and exists for fluent use.
     */
    public static FuzzySearchQueryBuilder create(String term) {
        return new FuzzySearchQueryBuilder(term);
    }

    /**
     * Creates finalized {@link FuzzySearchQuery} object.
     *
     * @return FuzzySearchQuery object
     */
    public FuzzySearchQuery build() {
        // The builder stays usable after build(). Repeated builds share the same list and set
        // instances.
        return new FuzzySearchQuery(term,
                limit,
                offset,
                position,
                preciseness,
                country,
                extendedPostalCodes,
                idx,
                boundingBox,
                typeAhead,
                category,
                brandSet,
                language,
                EVConnectorSetFilter,
                minFuzzyLevel,
                maxFuzzyLevel,
                geopoliticalView,
                categorySet,
                mapCodes,
                openingHours,
                timeZone);
    }
}
