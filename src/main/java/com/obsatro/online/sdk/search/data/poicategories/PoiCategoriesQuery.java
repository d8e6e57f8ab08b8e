package com.obsatro.online.sdk.search.data.poicategories;

import com.obsatro.online.sdk.common.jni.BaseRequestQuery;
import com.obsatro.online.sdk.common.util.StaticLibraryLoader;

import lombok.ToString;

/**
 * Query to the POI categories service: the language the category names are wanted in.
 */
@ToString(exclude = "nativeHandle")
public class PoiCategoriesQuery extends BaseRequestQuery {

    static {
        // Runs once at class initialisation, before any native method below can be called.
        StaticLibraryLoader.loadLibraryOnlyForDalvik("mapssdk-search-android");
    }

    /**
     * Stays 0 until prepare() runs, so getNativeHandle() and dispose() before prepare() see 0.
     */
    private long nativeHandle = 0;
    private String language;

    public PoiCategoriesQuery(String language) {
        this.language = language;
    }

    /**
     * @return native query handle ready to be used with jni.
     */
    @Override
    public long prepare() {
        // Each call builds a new native query and replaces the stored handle.
        nativeHandle = nativeConstruct(language);
        return nativeHandle;
    }

    @Override
    public long getNativeHandle() {
        return nativeHandle;
    }

    @Override
    public void dispose() {
        nativeDestruct(nativeHandle);
    }

    static native long nativeConstruct(String language);

    static native void nativeDestruct(long queryHandle);
}
