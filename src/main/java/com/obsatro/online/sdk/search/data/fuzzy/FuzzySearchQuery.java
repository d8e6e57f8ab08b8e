/*
 * Describes one fuzzy search request and turns it into a query object held by native code. The
 * constructor only stores the parameters, most of which may be null. prepare() builds the native
 * query from the term, then calls one native setter for each parameter that is not null, in a
 * fixed order. The resulting handle is kept in nativeHandle, so getNativeHandle() is meaningful
 * only after prepare(), and dispose() passes that same handle back to native code to release it.
 * FuzzySearchQueryBuilder fills in the long constructor argument list.
 */
package com.obsatro.online.sdk.search.data.fuzzy;

import com.google.common.primitives.Longs;
import com.obsatro.online.sdk.common.jni.BaseRequestQuery;
import com.obsatro.online.sdk.common.location.BoundingBox;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.common.location.LatLngAcc;
import com.obsatro.online.sdk.common.util.EnumUtils;
import com.obsatro.online.sdk.common.util.StaticLibraryLoader;
import com.obsatro.online.sdk.search.data.common.MapCodeType;
import com.obsatro.online.sdk.search.data.common.OpeningHoursMode;
import com.obsatro.online.sdk.search.data.common.TimeZoneType;

import java.util.List;
import java.util.Set;

/**
 * Query to fuzzy search service.
 */
public class FuzzySearchQuery extends BaseRequestQuery {

    static {
        // Runs once when the class is initialised, so the library is requested before any of the
        // static native methods below can be called.
        StaticLibraryLoader.loadLibraryOnlyForDalvik("mapssdk-search-android");
    }

    /**
     * Holds the handle from the latest prepare() call and stays 0 until then.
     */
    private long nativeHandle = 0;
    private String term;
    /**
     * Optional parameters use boxed or reference types so that null can mean "not set"; prepare()
     * makes no native call for a null field.
     */
    private Integer limit;
    private Integer offset;
    private LatLng position;
    /**
     * Carries a radius as well as a point; prepare() sends that radius to native code as an int.
     */
    private LatLngAcc preciseness;
    private String country;
    private String extendedPostalCodes;
    private String idx;
    private BoundingBox boundingBox;
    private Boolean typeAhead;
    private Boolean category;
    private String brandSet;
    private String language;
    private String EVConnectorSetFilter;
    private Integer minFuzzyLevel;
    private Integer maxFuzzyLevel;
    private String geopoliticalView;
    /**
     * Sent as a primitive long[], so every element must be non-null: Guava's Longs.toArray throws
     * NullPointerException on a null element.
     */
    private List<Long> categorySet;
    private Set<MapCodeType> mapCodes;
    /**
     * This field and timeZone cross JNI as enum ordinals, so reordering the constants in
     * OpeningHoursMode or TimeZoneType changes what native code receives.
     */
    private OpeningHoursMode openingHours;
    private TimeZoneType timeZone;

    /**
     * Stores each argument as given, without checks; the list and set are kept by reference, so
     * later changes to them show up in the next prepare().
     */
    public FuzzySearchQuery(String term,
                     Integer limit,
                     Integer offset,
                     LatLng position,
                     LatLngAcc preciseness,
                     String country,
                     String extendedPostalCodes,
                     String idx,
                     BoundingBox boundingBox,
                     Boolean typeAhead,
                     Boolean category,
                     String brandSet,
                     String language,
                     String EVConnectorSetFilter,
                     Integer minFuzzyLevel,
                     Integer maxFuzzyLevel,
                     String geopoliticalView,
                     List<Long> categorySet,
                     Set<MapCodeType> mapCodes,
                     OpeningHoursMode openingHours,
                     TimeZoneType timeZone) {
        this.term = term;
        this.limit = limit;
        this.offset = offset;
        this.position = position;
        this.preciseness = preciseness;
        this.country = country;
        this.extendedPostalCodes = extendedPostalCodes;
        this.idx = idx;
        this.boundingBox = boundingBox;
        this.typeAhead = typeAhead;
        this.category = category;
        this.brandSet = brandSet;
        this.language = language;
        this.EVConnectorSetFilter = EVConnectorSetFilter;
        this.minFuzzyLevel = minFuzzyLevel;
        this.maxFuzzyLevel = maxFuzzyLevel;
        this.geopoliticalView = geopoliticalView;
        this.categorySet = categorySet;
        this.mapCodes = mapCodes;
        this.openingHours = openingHours;
        this.timeZone = timeZone;
    }

    /**
     * @return native query handle ready to be used with jni.
     */
    @Override
    public long prepare() {
        // nativeConstruct declares IllegalArgumentException, so a term it rejects fails here,
        // before any setter runs.
        nativeHandle = nativeConstruct(term);

        if (limit != null) {
            nativeWithLimit(nativeHandle, limit);
        }

        if (offset != null) {
            nativeWithOffset(nativeHandle, offset);
        }

        if (position != null) {
            // LatLng is split into two doubles because the native setter takes plain coordinates.
            nativeWithPosition(nativeHandle, position.getLatitude(), position.getLongitude());
        }

        if (preciseness != null) {
            // If both position and preciseness are set, both setters run, position first. The
            // (int) cast drops any fractional part, e.g. a floating radius of 150.9 is sent as
            // 150.
            nativeWithPositionAndRadius(nativeHandle, preciseness.getLatitude(), preciseness.getLongitude(), (int) preciseness.getRadius());
        }

        if (country != null) {
            nativeWithCountry(nativeHandle, country);
        }

        if (extendedPostalCodes != null) {
            nativeWithExtendedPostalCodes(nativeHandle, extendedPostalCodes);
        }

        if (idx != null) {
            nativeWithIdx(nativeHandle, idx);
        }

        if (boundingBox != null) {
            // The corner LatLng objects are handed to native code as objects, not split into
            // coordinates.
            nativeWithBoundingBox(nativeHandle, boundingBox.getTopLeft(), boundingBox.getBottomRight());
        }

        if (typeAhead != null) {
            // Unboxing here cannot throw because of the null check above; the same holds for every
            // Boolean and Integer field.
            nativeWithTypeAhead(nativeHandle, typeAhead);
        }

        if (category != null) {
            nativeWithCategory(nativeHandle, category);
        }

        if (brandSet != null) {
            nativeWithBrandSet(nativeHandle, brandSet);
        }

        if (language != null) {
            nativeWithLanguage(nativeHandle, language);
        }

        if (EVConnectorSetFilter != null) {
            nativeWithEVConnectorSetFilter(nativeHandle, EVConnectorSetFilter);
        }

        if (minFuzzyLevel != null) {
            nativeWithMinFuzzyLevel(nativeHandle, minFuzzyLevel);
        }

        if (maxFuzzyLevel != null) {
            nativeWithMaxFuzzyLevel(nativeHandle, maxFuzzyLevel);
        }

        if (geopoliticalView != null) {
            nativeWithGeopoliticalView(nativeHandle, geopoliticalView);
        }

        if (categorySet != null) {
            // An empty list still reaches native code, as an empty array.
            nativeWithCategorySet(nativeHandle, Longs.toArray(categorySet));
        }

        if (openingHours != null) {
            // For example, the third constant of OpeningHoursMode is sent as 2.
            nativeWithOpeningHours(nativeHandle, openingHours.ordinal());
        }

        if (timeZone != null) {
            nativeWithTimeZone(nativeHandle, timeZone.ordinal());
        }

        if (mapCodes != null) {
            // EnumUtils turns the set into a String array, which is what the native setter
            // accepts.
            String[] mapCodeNames = EnumUtils.enumSetToStringArray(mapCodes);
            nativeWithMapCodes(nativeHandle, mapCodeNames);
        }

        // The same value is also kept in nativeHandle for getNativeHandle() and dispose().
        return nativeHandle;
    }

    @Override
    public long getNativeHandle() {
        // Returns 0 if prepare() has not run yet.
        return nativeHandle;
    }

    @Override
    public void dispose() {
        // Releases the native query that prepare() created; the handle should not be passed to
        // native code again afterwards.
        nativeDestruct(nativeHandle);
    }

    @Override
    public String toString() {
        // Lists only the Java-side parameters; the native handle is not included.
        return "FuzzySearchQuery(term=" + this.term + ", limit=" + this.limit + ", offset=" + this.offset + ", position=" + this.position + ", preciseness=" + this.preciseness + ", country=" + this.country + ", extendedPostalCodes=" + this.extendedPostalCodes + ", idx=" + this.idx + ", boundingBox=" + this.boundingBox + ", typeAhead=" + this.typeAhead + ", category=" + this.category + ", brandSet=" + this.brandSet + ", language=" + this.language + ", EVConnectorSetFilter=" + this.EVConnectorSetFilter + ", minFuzzyLevel=" + this.minFuzzyLevel + ", maxFuzzyLevel=" + this.maxFuzzyLevel + ", geopoliticalView=" + this.geopoliticalView + ", categorySet=" + this.categorySet + ", mapCodes=" + this.mapCodes + ", openingHours=" + this.openingHours + ", timeZone=" + this.timeZone + ")";
    }

    /**
     * Each native method takes the handle returned by nativeConstruct as its first argument.
     */
    static native long nativeConstruct(String term) throws IllegalArgumentException;
    static native void nativeDestruct(long queryHandle);

    /**
     * Integer values reach these setters already unboxed to int by prepare().
     */
    static native void nativeWithLimit(long query, int limit);
    static native void nativeWithOffset(long query, int offset);
    static native void nativeWithPosition(long query, double latitude, double longitude);
    static native void nativeWithPositionAndRadius(long query, double latitude, double longitude, int radius);
    static native void nativeWithCountry(long query, String country);
    static native void nativeWithExtendedPostalCodes(long query, String extendedPostalCodes);
    static native void nativeWithIdx(long query, String idx);
    static native void nativeWithBoundingBox(long query, LatLng topLeft, LatLng bottomRight);
    static native void nativeWithTypeAhead(long query, boolean typeAhead);
    static native void nativeWithCategory(long query, boolean category);
    static native void nativeWithBrandSet(long query, String brandSet);
    static native void nativeWithLanguage(long query, String language);
    static native void nativeWithEVConnectorSetFilter(long query, String EVConnectorSetFilter);
    static native void nativeWithMinFuzzyLevel(long query, int minFuzzyLevel);
    static native void nativeWithMaxFuzzyLevel(long query, int maxFuzzyLevel);
    static native void nativeWithGeopoliticalView(long query, String geopoliticalView);
    static native void nativeWithCategorySet(long query, long[] categorySet);
    static native void nativeWithOpeningHours(long query, int openingHoursMode);
    static native void nativeWithTimeZone(long query, int timeZoneType);
    static native void nativeWithMapCodes(long query, String[] mapCodes);
}
