/*
 * Provides NativeService's POI categories requests through the native library. nativeConstruct
 * yields a long handle for the native service, and the other four hooks each take a handle first,
 * because the static natives have no Java instance. A request pairs that handle with the query's
 * handle and returns a PoiCategoriesResponse made natively; instances are built directly or
 * through the Lombok builder.
 */
package com.obsatro.online.sdk.search;

import com.obsatro.online.sdk.common.service.NativeService;
import com.obsatro.online.sdk.common.util.StaticLibraryLoader;
import com.obsatro.online.sdk.search.data.poicategories.PoiCategoriesQuery;
import com.obsatro.online.sdk.search.data.poicategories.PoiCategoriesResponse;

import lombok.Builder;

/**
 * POI categories service. Each abstract hook of NativeService forwards one-to-one to a static
 * native method in the library loaded below.
 */
public class NativePoiCategories extends NativeService<PoiCategoriesResponse, PoiCategoriesQuery> {

    static {
        // Runs once at class initialization; calling the static builder() method also initializes
        // the class, so the library is loaded even before build(). Off Dalvik nothing is loaded,
        // and native calls then throw UnsatisfiedLinkError unless the library is loaded some other
        // way.
        StaticLibraryLoader.loadLibraryOnlyForDalvik("mapssdk-search-android");
    }

    /**
     * Lombok generates builder() and NativePoiCategoriesBuilder, with one setter per constructor
     * parameter. Parameters that are never set stay null.
     */
    @Builder
    public NativePoiCategories(String server, String apiVersion, String apiKey,
                               final String sdkVersion,
                               final String applicationClientId,
                               final String applicationClientVer) {
        super(server, apiVersion, apiKey, sdkVersion, applicationClientId, applicationClientVer);
    }

    @Override
    protected long construct(String server, String apiVersion, String apiKey) {
        return nativeConstruct(server, apiVersion, apiKey);
    }

    @Override
    protected void cancel(long nativeHandle) {
        nativeCancel(nativeHandle);
    }

    @Override
    protected void destruct(long nativeHandle) {
        nativeDestruct(nativeHandle);
    }

    @Override
    protected PoiCategoriesResponse requestSync(long nativeHandle, long queryNativeHandle) {
        // The service handle comes first and the query handle second; the response is passed back
        // as the native side built it.
        return nativeRequestSync(nativeHandle, queryNativeHandle);
    }

    @Override
    protected void initializeAnalytics(final long nativeHandle, final String sdkVersion, final String applicationClientId, final String applicationClientVer) {
        nativeInitializeAnalytics(nativeHandle, sdkVersion, applicationClientId, applicationClientVer);
    }

    static native long nativeConstruct(String server, String apiVersion, String apiKey);
    static native void nativeCancel(long handle);
    static native void nativeDestruct(long handle);
    /**
     * queryHandle is the query's own native handle, read after prepare().
     */
    static native PoiCategoriesResponse nativeRequestSync(long handle, long queryHandle);

    /**
     * Arguments go by position, so applicationClientVer fills applicationClientVersion.
     */
    static native void nativeInitializeAnalytics(final long nativeHandle,
                                                 final String sdkVersion,
                                                 final String applicationClientId,
                                                 final String applicationClientVersion);
}
