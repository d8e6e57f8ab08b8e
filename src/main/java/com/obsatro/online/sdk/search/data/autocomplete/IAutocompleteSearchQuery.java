/*
 * A package-private contract for the chaining setters of an autocomplete query builder. Each
 * setter returns the builder, and AutocompleteSearchQueryBuilder narrows the return type to
 * itself.
 */
package com.obsatro.online.sdk.search.data.autocomplete;

import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.search.data.autocomplete.query.ResultType;

import java.util.List;

interface IAutocompleteSearchQuery {

    IAutocompleteSearchQuery withLimit(int size);

    IAutocompleteSearchQuery withPosition(LatLng position);

    IAutocompleteSearchQuery withRadius(int radius);

    IAutocompleteSearchQuery withCountry(String country);

    IAutocompleteSearchQuery withResultTypes(List<ResultType> resultTypes);
}
