/*
 * Describes an additional-data search as two optional settings, a geometry data source and a zoom,
 * and turns them into a native query object on demand. prepare() creates that object, applies only
 * the settings that are non-null and returns its handle, which getNativeHandle() then reports.
 * dispose() hands the same handle to the native destructor, so prepare() has to run before it.
 */
package com.obsatro.online.sdk.search.data.additionaldata;

import com.obsatro.online.sdk.common.jni.BaseRequestQuery;
import com.obsatro.online.sdk.common.util.StaticLibraryLoader;
import com.obsatro.online.sdk.search.data.common.additionaldata.GeometryDataSource;

import lombok.ToString;

/**
 * Search query definition for additional data searches.
 */
@ToString(exclude = "nativeHandle")
public class AdditionalDataSearchQuery extends BaseRequestQuery {

    private GeometryDataSource geometryDataSource;
    private Integer geometriesZoom;
    /**
     * Zero until prepare() runs; each prepare() call replaces it with a newly constructed handle.
     */
    private long nativeHandle = 0;

    /**
     * Constructor for Additional data search.
     * @param geometryDataSource {@link GeometryDataSource}
     * @param zoom {@link Integer}
     */
    public AdditionalDataSearchQuery(GeometryDataSource geometryDataSource, Integer zoom) {
        this.geometryDataSource = geometryDataSource;
        this.geometriesZoom = zoom;
    }


    @Override
    public long getNativeHandle() {
        return nativeHandle;
    }

    /**
     * Natively destruct object.
     */
    @Override
    public void dispose() {
        nativeDestruct(nativeHandle);
    }

    @Override
    public long prepare() {
        nativeHandle = nativeConstruct();

        // A null source or zoom is left off the native query, e.g. new
        // AdditionalDataSearchQuery(null, 12) only sets the zoom.
        if (geometryDataSource != null) {
            nativeWithGeometryDataSource(nativeHandle, geometryDataSource.getId());
        }

        if (geometriesZoom != null) {
            nativeWithGeometriesZoom(nativeHandle, geometriesZoom);
        }

        return nativeHandle;
    }

    static {
        StaticLibraryLoader.loadLibraryOnlyForDalvik("mapssdk-search-android");
    }

    private static native long nativeConstruct();

    private static native void nativeDestruct(long nativeHandle);

    private static native void nativeWithGeometriesZoom(long nativeHandle, int geometriesZoom);

    private static native void nativeWithGeometryDataSource(long nativeHandle, String dataSourceId);
}
