// Part of the stand-in for the native search library and the online search service, written for this project.
package com.obsatro.online.sdk.stub;

import com.obsatro.online.sdk.search.data.geometry.Geometry;
import com.obsatro.online.sdk.search.data.geometry.GeometrySearchQuery;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Native side of {@link GeometrySearchQuery}: keeps the query's values by its handle. */
@Implements(GeometrySearchQuery.class)
public class ShadowGeometrySearchQuery {

    @Implementation
    protected static long nativeConstruct(String term, Geometry[] geometries) {
        return Handles.create(SearchEngine.Kind.GEOMETRY, "term", term, "geometries", geometries.clone());
    }

    @Implementation
    protected static void nativeDestruct(long ptr) {
        Handles.remove(ptr);
    }

    @Implementation
    protected static void nativeWithLanguage(long ptr, String language) {
        Handles.set(ptr, "language", language);
    }

    @Implementation
    protected static void nativeWithLimit(long ptr, int limit) {
        Handles.set(ptr, "limit", limit);
    }

    @Implementation
    protected static void nativeWithTypeahead(long ptr, boolean typeahead) {
        Handles.set(ptr, "typeAhead", typeahead);
    }

    @Implementation
    protected static void nativeWithExtendedPostalCodesFor(long ptr, String extendedPostalCodesFor) {
        Handles.set(ptr, "extendedPostalCodesFor", extendedPostalCodesFor);
    }

    @Implementation
    protected static void nativeWithIdxSet(long ptr, String idxSet) {
        Handles.set(ptr, "idxSet", idxSet);
    }

    @Implementation
    protected static void nativeWithGeopoliticalView(long ptr, String geopoliticalView) {
        Handles.set(ptr, "geopoliticalView", geopoliticalView);
    }

    @Implementation
    protected static void nativeWithOpeningHours(long ptr, int openingHours) {
        Handles.set(ptr, "openingHours", openingHours);
    }

    @Implementation
    protected static void nativeWithTimeZone(long ptr, int timeZone) {
        Handles.set(ptr, "timeZone", timeZone);
    }

    @Implementation
    protected static void nativeWithMapCodes(long ptr, String[] mapCodes) {
        Handles.set(ptr, "mapCodes", mapCodes.clone());
    }
}
