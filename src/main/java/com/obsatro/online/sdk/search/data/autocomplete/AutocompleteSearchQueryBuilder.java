/*
 * A fluent builder that collects the settings of an autocomplete query and hands them to
 * AutocompleteSearchQuery. Term and language are fixed at creation. Each with… method stores one
 * optional value and returns the same instance so calls chain. build() passes the current values
 * to a new query, so later setter calls do not change queries already built.
 */
package com.obsatro.online.sdk.search.data.autocomplete;

import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.search.data.autocomplete.query.ResultType;

import java.util.List;

public class AutocompleteSearchQueryBuilder implements IAutocompleteSearchQuery {

    private String term;
    private String language;
    private Integer limit;
    private LatLng position;
    private Integer radius;
    private String country;
    private List<ResultType> resultTypes;

    public AutocompleteSearchQueryBuilder(String term, String language) {
        this.term = term;
        this.language = language;
    }

    @Override
    public AutocompleteSearchQueryBuilder withLimit(int size) {
        this.limit = size;
        return this;
    }

    @Override
    public AutocompleteSearchQueryBuilder withPosition(LatLng position) {
        this.position = position;
        return this;
    }

    @Override
    public AutocompleteSearchQueryBuilder withRadius(int radius) {
        this.radius = radius;
        return this;
    }

    @Override
    public AutocompleteSearchQueryBuilder withCountry(String country) {
        this.country = country;
        return this;
    }

    @Override
    public AutocompleteSearchQueryBuilder withResultTypes(List<ResultType> resultTypes) {
        this.resultTypes = resultTypes;
        return this;
    }

    /**
     * Same as the constructor, offered as a static entry point for chaining.
     */
    public static AutocompleteSearchQueryBuilder create(String term, String language) {
        return new AutocompleteSearchQueryBuilder(term, language);
    }

    public AutocompleteSearchQuery build() {
        return new AutocompleteSearchQuery(term, language, limit, position, radius, country, resultTypes);
    }
}
