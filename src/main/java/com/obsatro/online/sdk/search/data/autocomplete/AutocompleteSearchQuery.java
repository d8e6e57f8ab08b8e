/*
 * Holds the parameters of an autocomplete query on the Java side and turns them into a native
 * query object through JNI. prepare() builds the native object from term and language, then
 * applies each optional parameter that is set, and stores the returned handle. getNativeHandle()
 * returns that handle and dispose() releases it. prepare() must run before getNativeHandle()
 * returns a non-zero value, and dispose() acts on whatever handle prepare() last stored.
 */
package com.obsatro.online.sdk.search.data.autocomplete;

import com.obsatro.online.sdk.common.jni.BaseRequestQuery;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.common.util.StaticLibraryLoader;
import com.obsatro.online.sdk.search.data.autocomplete.query.ResultType;

import java.util.List;

public class AutocompleteSearchQuery extends BaseRequestQuery {

    /**
     * Zero until prepare() runs; each call to prepare() replaces it.
     */
    private long nativeHandle = 0L;

    private String term;
    private String language;
    private Integer limit;
    private LatLng position;
    private Integer radius;
    private String country;
    private List<ResultType> resultTypes;

    static {
        // Runs once at class initialization, before any native call, and passes the name of the
        // native search library.
        StaticLibraryLoader.loadLibraryOnlyForDalvik("mapssdk-search-android");
    }

    /**
     * Every argument except term and language may be null, meaning the setting is absent; the
     * builder passes them straight through.
     */
    public AutocompleteSearchQuery(String term, String language, Integer limit, LatLng position, Integer radius,
            String country, List<ResultType> resultTypes) {
        this.term = term;
        this.language = language;
        this.limit = limit;
        this.position = position;
        this.radius = radius;
        this.country = country;
        this.resultTypes = resultTypes;
    }

    @Override
    public long prepare() {
        // Declared to throw IllegalArgumentException; if it does, no optional parameter is applied
        // and nativeHandle keeps its previous value.
        nativeHandle = nativeConstruct(term, language);
        if (this.limit != null) {
            nativeWithLimit(nativeHandle, this.limit);
        }
        // A radius is used only together with a position and is ignored without one. For example,
        // a position with radius 500 calls nativeWithPositionAndRadius, and a position with a null
        // radius calls nativeWithPosition.
        if (this.position != null && this.radius == null) {
            nativeWithPosition(nativeHandle, this.position.getLatitude(), this.position.getLongitude());
        } else if (this.position != null && this.radius != null) {
            nativeWithPositionAndRadius(
                    nativeHandle, this.position.getLatitude(), this.position.getLongitude(), this.radius);
        }
        if (this.country != null) {
            nativeWithCountry(nativeHandle, this.country);
        }

        // An empty list is treated like null, and no result types are sent.
        if (this.resultTypes != null && !this.resultTypes.isEmpty()) {
            int[] types = new int[this.resultTypes.size()];
            for (int i = 0; i < this.resultTypes.size(); i++) {
                // Enum ordinals are sent to native code, so reordering the ResultType constants
                // changes the values sent. For example, a list of the second constant followed by
                // the first sends {1, 0}.
                types[i] = this.resultTypes.get(i).ordinal();
            }
            nativeWithResultTypes(nativeHandle, types);
        }

        return nativeHandle;
    }

    @Override
    public long getNativeHandle() {
        return nativeHandle;
    }

    @Override
    public void dispose() {
        // Receives 0 if prepare() never ran.
        nativeDestruct(nativeHandle);
    }

    static native long nativeConstruct(String term, String language) throws IllegalArgumentException;

    static native void nativeDestruct(long handle);

    /**
     * Each setter below acts on the native object identified by the handle that nativeConstruct
     * returned.
     */
    static native void nativeWithLimit(long handle, int limit);

    static native void nativeWithPosition(long handle, double latitude, double longitude);

    static native void nativeWithPositionAndRadius(long handle, double latitude, double longitude, int radius);

    static native void nativeWithCountry(long handle, String country);

    static native void nativeWithResultTypes(long handle, int[] resultTypes);

}
