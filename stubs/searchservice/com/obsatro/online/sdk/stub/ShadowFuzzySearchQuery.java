// Part of the stand-in for the native search library and the online search service, written for this project.
package com.obsatro.online.sdk.stub;

import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.search.data.fuzzy.FuzzySearchQuery;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Native side of {@link FuzzySearchQuery}: keeps the query's values by its handle. */
@Implements(FuzzySearchQuery.class)
public class ShadowFuzzySearchQuery {

    @Implementation
    protected static long nativeConstruct(String term) {
        return Handles.create(SearchEngine.Kind.FUZZY, "term", term);
    }

    @Implementation
    protected static void nativeDestruct(long queryHandle) {
        Handles.remove(queryHandle);
    }

    @Implementation
    protected static void nativeWithLimit(long query, int limit) {
        Handles.set(query, "limit", limit);
    }

    @Implementation
    protected static void nativeWithOffset(long query, int offset) {
        Handles.set(query, "offset", offset);
    }

    @Implementation
    protected static void nativeWithPosition(long query, double latitude, double longitude) {
        Handles.set(query, "position", new double[]{latitude, longitude});
    }

    @Implementation
    protected static void nativeWithPositionAndRadius(long query, double latitude, double longitude, int radius) {
        Handles.set(query, "positionAndRadius", new double[]{latitude, longitude, radius});
    }

    @Implementation
    protected static void nativeWithCountry(long query, String country) {
        Handles.set(query, "country", country);
    }

    @Implementation
    protected static void nativeWithExtendedPostalCodes(long query, String extendedPostalCodes) {
        Handles.set(query, "extendedPostalCodes", extendedPostalCodes);
    }

    @Implementation
    protected static void nativeWithIdx(long query, String idx) {
        Handles.set(query, "idx", idx);
    }

    @Implementation
    protected static void nativeWithBoundingBox(long query, LatLng topLeft, LatLng bottomRight) {
        Handles.set(query, "boundingBox", new LatLng[]{topLeft, bottomRight});
    }

    @Implementation
    protected static void nativeWithTypeAhead(long query, boolean typeAhead) {
        Handles.set(query, "typeAhead", typeAhead);
    }

    @Implementation
    protected static void nativeWithCategory(long query, boolean category) {
        Handles.set(query, "category", category);
    }

    @Implementation
    protected static void nativeWithBrandSet(long query, String brandSet) {
        Handles.set(query, "brandSet", brandSet);
    }

    @Implementation
    protected static void nativeWithLanguage(long query, String language) {
        Handles.set(query, "language", language);
    }

    @Implementation
    protected static void nativeWithEVConnectorSetFilter(long query, String EVConnectorSetFilter) {
        Handles.set(query, "EVConnectorSetFilter", EVConnectorSetFilter);
    }

    @Implementation
    protected static void nativeWithMinFuzzyLevel(long query, int minFuzzyLevel) {
        Handles.set(query, "minFuzzyLevel", minFuzzyLevel);
    }

    @Implementation
    protected static void nativeWithMaxFuzzyLevel(long query, int maxFuzzyLevel) {
        Handles.set(query, "maxFuzzyLevel", maxFuzzyLevel);
    }

    @Implementation
    protected static void nativeWithGeopoliticalView(long query, String geopoliticalView) {
        Handles.set(query, "geopoliticalView", geopoliticalView);
    }

    @Implementation
    protected static void nativeWithCategorySet(long query, long[] categorySet) {
        Handles.set(query, "categorySet", categorySet.clone());
    }

    @Implementation
    protected static void nativeWithOpeningHours(long query, int openingHoursMode) {
        Handles.set(query, "openingHours", openingHoursMode);
    }

    @Implementation
    protected static void nativeWithTimeZone(long query, int timeZoneType) {
        Handles.set(query, "timeZone", timeZoneType);
    }

    @Implementation
    protected static void nativeWithMapCodes(long query, String[] mapCodes) {
        Handles.set(query, "mapCodes", mapCodes.clone());
    }
}
