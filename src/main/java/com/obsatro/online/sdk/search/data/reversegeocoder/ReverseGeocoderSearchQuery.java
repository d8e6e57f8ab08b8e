package com.obsatro.online.sdk.search.data.reversegeocoder;

import com.obsatro.online.sdk.common.jni.BaseRequestQuery;
import com.obsatro.online.sdk.common.util.StaticLibraryLoader;

import lombok.ToString;

/**
 * Query to the reverse geocoding service: the position whose address is wanted.
 */
@ToString(exclude = "nativeHandle")
public class ReverseGeocoderSearchQuery extends BaseRequestQuery {

    static {
        // Runs once at class initialisation, before any native method below can be called.
        StaticLibraryLoader.loadLibraryOnlyForDalvik("mapssdk-search-android");
    }

    /**
     * Stays 0 until prepare() runs, so getNativeHandle() and dispose() before prepare() see 0.
     */
    private long nativeHandle = 0;
    private double latitude;
    private double longitude;

    public ReverseGeocoderSearchQuery(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * @return native query handle ready to be used with jni.
     */
    @Override
    public long prepare() {
        // Each call builds a new native query and replaces the stored handle.
        nativeHandle = nativeConstruct(latitude, longitude);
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

    static native long nativeConstruct(double latitude, double longitude);

    static native void nativeDestruct(long queryHandle);
}
