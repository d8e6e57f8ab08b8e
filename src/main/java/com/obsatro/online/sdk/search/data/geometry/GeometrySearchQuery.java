/*
 * Holds the parameters of a geometry search and turns them into a native request object on demand.
 * Values arrive through the constructor, normally from GeometrySearchQueryBuilder. prepare()
 * builds the native object from the term and geometries, pushes each non-null optional setting
 * into it, and stores its handle. getNativeHandle() reports that handle and dispose() releases the
 * native object, so prepare() must run before either is useful.
 */
package com.obsatro.online.sdk.search.data.geometry;

import com.obsatro.online.sdk.common.jni.BaseRequestQuery;
import com.obsatro.online.sdk.common.util.EnumUtils;
import com.obsatro.online.sdk.common.util.StaticLibraryLoader;
import com.obsatro.online.sdk.search.data.common.MapCodeType;
import com.obsatro.online.sdk.search.data.common.OpeningHoursMode;
import com.obsatro.online.sdk.search.data.common.TimeZoneType;

import java.util.List;
import java.util.Set;

import lombok.ToString;

@SuppressWarnings("PMD.ImmutableField")
@ToString(exclude = "nativeHandle")
public class GeometrySearchQuery extends BaseRequestQuery {

    private static final String LIB_NAME = "mapssdk-search-android";

    static {
        // The native methods below live in this library, so it is loaded once at class
        // initialisation, before any of them can be called.
        StaticLibraryLoader.loadLibraryOnlyForDalvik(LIB_NAME);
    }

    /**
     * Returns a handle to a new native query. It is declared to throw IllegalArgumentException,
     * which prepare() does not catch, so the exception reaches the caller.
     */
    static native long nativeConstruct(String term, Geometry[] geometries)
        throws IllegalArgumentException;

    static native void nativeDestruct(long ptr);

    static native void nativeWithLanguage(long ptr, String language);

    static native void nativeWithLimit(long ptr, int limit);

    static native void nativeWithTypeahead(long ptr, boolean typeahead);

    static native void nativeWithExtendedPostalCodesFor(long ptr, String extendedPostalCodesFor);

    static native void nativeWithIdxSet(long ptr, String idxSet);

    static native void nativeWithGeopoliticalView(long ptr, String geopoliticalView);

    static native void nativeWithOpeningHours(long ptr, int openingHours);

    static native void nativeWithTimeZone(long ptr, int timeZone);

    static native void nativeWithMapCodes(long ptr, String[] mapCodes);

    private String term;

    private List<Geometry> geometries;

    private String language;

    private Integer limit;

    private Boolean typeAhead;

    private String extendedPostalCodesFor;

    private String idxSet;

    private String geopoliticalView;

    private Set<MapCodeType> mapCodes;

    private OpeningHoursMode openingHours;

    private TimeZoneType timeZone;

    /**
     * Stays 0 until prepare() runs. It is excluded from toString, so log output shows only the
     * query parameters.
     */
    private long nativeHandle = 0;

    public GeometrySearchQuery(
        String term,
        List<Geometry> geometries,
        String language,
        Integer limit,
        Boolean typeAhead,
        String extendedPostalCodesFor,
        String idxSet,
        String geopoliticalView,
        Set<MapCodeType> mapCodes,
        OpeningHoursMode openingHours,
        TimeZoneType timeZone) {

        this.term = term;
        this.geometries = geometries;
        this.language = language;
        this.limit = limit;
        this.typeAhead = typeAhead;
        this.extendedPostalCodesFor = extendedPostalCodesFor;
        this.idxSet = idxSet;
        this.geopoliticalView = geopoliticalView;
        this.mapCodes = mapCodes;
        this.openingHours = openingHours;
        this.timeZone = timeZone;
    }

    @Override
    public long prepare() {
        // geometries must be non-null, or toArray throws NullPointerException here before any
        // native object exists. The list is copied into an array of exactly its size for the
        // native side.
        nativeHandle = nativeConstruct(term, geometries.toArray(new Geometry[geometries.size()]));

        // Each optional setting is forwarded only when non-null, so an unset value leaves the
        // native default in place. For example, a query built without withLimit never calls
        // nativeWithLimit.
        if (language != null) {
            nativeWithLanguage(nativeHandle, language);
        }

        if (limit != null) {
            nativeWithLimit(nativeHandle, limit);
        }

        if (typeAhead != null) {
            nativeWithTypeahead(nativeHandle, typeAhead);
        }

        if (extendedPostalCodesFor != null) {
            nativeWithExtendedPostalCodesFor(nativeHandle, extendedPostalCodesFor);
        }

        if (idxSet != null) {
            nativeWithIdxSet(nativeHandle, idxSet);
        }

        if (geopoliticalView != null) {
            nativeWithGeopoliticalView(nativeHandle, geopoliticalView);
        }

        if (openingHours != null) {
            // The enum's ordinal is sent, so the native side depends on the declaration order of
            // the OpeningHoursMode constants, and reordering them changes the value sent.
            nativeWithOpeningHours(nativeHandle, openingHours.ordinal());
        }

        if (timeZone != null) {
            // Same ordinal rule as above, for TimeZoneType.
            nativeWithTimeZone(nativeHandle, timeZone.ordinal());
        }

        if (mapCodes != null) {
            // EnumUtils converts the set of map code types into a String array before it crosses
            // into native code.
            nativeWithMapCodes(nativeHandle, EnumUtils.enumSetToStringArray(mapCodes));
        }

        return nativeHandle;
    }

    @Override
    public long getNativeHandle() {
        return nativeHandle;
    }

    @Override
    public void dispose() {
        // Releases the native object that prepare() created, identified by the handle stored at
        // that time.
        nativeDestruct(nativeHandle);
    }
}
