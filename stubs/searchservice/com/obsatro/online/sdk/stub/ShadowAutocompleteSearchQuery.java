// Part of the stand-in for the native search library and the online search service, written for this project.
package com.obsatro.online.sdk.stub;

import com.obsatro.online.sdk.search.data.autocomplete.AutocompleteSearchQuery;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Native side of {@link AutocompleteSearchQuery}: keeps the query's values by its handle. */
@Implements(AutocompleteSearchQuery.class)
public class ShadowAutocompleteSearchQuery {

    @Implementation
    protected static long nativeConstruct(String term, String language) {
        return Handles.create(SearchEngine.Kind.AUTOCOMPLETE, "term", term, "language", language);
    }

    @Implementation
    protected static void nativeDestruct(long handle) {
        Handles.remove(handle);
    }

    @Implementation
    protected static void nativeWithLimit(long handle, int limit) {
        Handles.set(handle, "limit", limit);
    }

    @Implementation
    protected static void nativeWithPosition(long handle, double latitude, double longitude) {
        Handles.set(handle, "position", new double[]{latitude, longitude});
    }

    @Implementation
    protected static void nativeWithPositionAndRadius(long handle, double latitude, double longitude, int radius) {
        Handles.set(handle, "positionAndRadius", new double[]{latitude, longitude, radius});
    }

    @Implementation
    protected static void nativeWithCountry(long handle, String country) {
        Handles.set(handle, "country", country);
    }

    @Implementation
    protected static void nativeWithResultTypes(long handle, int[] resultTypes) {
        Handles.set(handle, "resultTypes", resultTypes.clone());
    }
}
