// Part of the stand-in for the native search library and the online search service, written for this project.
package com.obsatro.online.sdk.stub;

import com.obsatro.online.sdk.search.data.additionaldata.AdditionalDataSearchQuery;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Native side of {@link AdditionalDataSearchQuery} (whose native methods are private): keeps the
 * query's values by its handle.
 */
@Implements(AdditionalDataSearchQuery.class)
public class ShadowAdditionalDataSearchQuery {

    @Implementation
    protected static long nativeConstruct() {
        return Handles.create(SearchEngine.Kind.ADDITIONAL_DATA);
    }

    @Implementation
    protected static void nativeDestruct(long nativeHandle) {
        Handles.remove(nativeHandle);
    }

    @Implementation
    protected static void nativeWithGeometriesZoom(long nativeHandle, int geometriesZoom) {
        Handles.set(nativeHandle, "geometriesZoom", geometriesZoom);
    }

    @Implementation
    protected static void nativeWithGeometryDataSource(long nativeHandle, String dataSourceId) {
        Handles.set(nativeHandle, "geometryDataSource", dataSourceId);
    }
}
