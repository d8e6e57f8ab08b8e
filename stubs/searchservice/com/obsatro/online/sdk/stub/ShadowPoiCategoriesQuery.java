// Part of the stand-in for the native search library and the online search service, written for this project.
package com.obsatro.online.sdk.stub;

import com.obsatro.online.sdk.search.data.poicategories.PoiCategoriesQuery;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Native side of {@link PoiCategoriesQuery}: keeps the query's language by its handle. */
@Implements(PoiCategoriesQuery.class)
public class ShadowPoiCategoriesQuery {

    @Implementation
    protected static long nativeConstruct(String language) {
        return Handles.create(SearchEngine.Kind.POI_CATEGORIES, "language", language);
    }

    @Implementation
    protected static void nativeDestruct(long queryHandle) {
        Handles.remove(queryHandle);
    }
}
