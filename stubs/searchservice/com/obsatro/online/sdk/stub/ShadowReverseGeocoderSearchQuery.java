// Part of the stand-in for the native search library and the online search service, written for this project.
package com.obsatro.online.sdk.stub;

import com.obsatro.online.sdk.search.data.reversegeocoder.ReverseGeocoderSearchQuery;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Native side of {@link ReverseGeocoderSearchQuery}: keeps the query's position by its handle. */
@Implements(ReverseGeocoderSearchQuery.class)
public class ShadowReverseGeocoderSearchQuery {

    @Implementation
    protected static long nativeConstruct(double latitude, double longitude) {
        return Handles.create(SearchEngine.Kind.REVERSE_GEOCODER, "latitude", latitude, "longitude", longitude);
    }

    @Implementation
    protected static void nativeDestruct(long queryHandle) {
        Handles.remove(queryHandle);
    }
}
