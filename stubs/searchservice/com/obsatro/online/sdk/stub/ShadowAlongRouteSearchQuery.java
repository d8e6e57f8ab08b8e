// Part of the stand-in for the native search library and the online search service, written for this project.
package com.obsatro.online.sdk.stub;

import com.obsatro.online.sdk.search.data.alongroute.AlongRouteSearchQuery;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Native side of {@link AlongRouteSearchQuery}: keeps the query's values by its handle. */
@Implements(AlongRouteSearchQuery.class)
public class ShadowAlongRouteSearchQuery {

    @Implementation
    protected static long nativeConstruct(String term, double[] route, int maxDetourTime) {
        return Handles.create(SearchEngine.Kind.ALONG_ROUTE, "term", term, "route", route.clone(),
                "maxDetourTime", maxDetourTime);
    }

    @Implementation
    protected static void nativeDestruct(long nativeHandle) {
        Handles.remove(nativeHandle);
    }

    @Implementation
    protected static void nativeWithLimit(long nativeHandle, int nativeLimit) {
        Handles.set(nativeHandle, "limit", nativeLimit);
    }

    @Implementation
    protected static void nativeWithGeopoliticalView(long nativeHandle, String nativeGeopoliticalView) {
        Handles.set(nativeHandle, "geopoliticalView", nativeGeopoliticalView);
    }

    @Implementation
    protected static void nativeWithEVConnectorSetFilter(long nativeHandle, String nativeEVConnectorSetFilter) {
        Handles.set(nativeHandle, "EVConnectorSetFilter", nativeEVConnectorSetFilter);
    }

    @Implementation
    protected static void nativeWithBrandSet(long nativeHandle, String nativeBrandSet) {
        Handles.set(nativeHandle, "brandSet", nativeBrandSet);
    }

    @Implementation
    protected static void nativeWithDetourOffset(long nativeHandle) {
        Handles.set(nativeHandle, "detourOffset", Boolean.TRUE);
    }

    @Implementation
    protected static void nativeWithSortBy(long nativeHandle, int ordinal) {
        Handles.set(nativeHandle, "sortBy", ordinal);
    }

    @Implementation
    protected static void nativeWithSpreadingMode(long nativeHandle, int ordinal) {
        Handles.set(nativeHandle, "spreadingMode", ordinal);
    }

    @Implementation
    protected static void nativeWithCategorySet(long nativeHandle, long[] categorySet) {
        Handles.set(nativeHandle, "categorySet", categorySet.clone());
    }

    @Implementation
    protected static void nativeWithOpeningHours(long nativeHandle, int ordinal) {
        Handles.set(nativeHandle, "openingHours", ordinal);
    }

    @Implementation
    protected static void nativeWithTimeZone(long nativeHandle, int ordinal) {
        Handles.set(nativeHandle, "timeZone", ordinal);
    }

    @Implementation
    protected static void nativeWithMapCodes(long nativeHandle, String[] mapCodesStringArray) {
        Handles.set(nativeHandle, "mapCodes", mapCodesStringArray.clone());
    }
}
