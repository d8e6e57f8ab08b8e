package com.obsatro.online.sdk.search.data.alongroute;

import com.google.common.base.Preconditions;
import com.google.common.primitives.Longs;
import com.obsatro.online.sdk.common.jni.BaseRequestQuery;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.common.util.EnumUtils;
import com.obsatro.online.sdk.common.util.StaticLibraryLoader;
import com.obsatro.online.sdk.search.data.common.MapCodeType;
import com.obsatro.online.sdk.search.data.common.OpeningHoursMode;
import com.obsatro.online.sdk.search.data.common.TimeZoneType;

import java.util.List;
import java.util.Set;

/**
 * {@link BaseRequestQuery} implementation for Along Route Search.
 */
public class AlongRouteSearchQuery extends BaseRequestQuery {

    private String term;
    private List<LatLng> route;
    private Integer maxDetourTime;
    private Integer limit;
    private String geopoliticalView;
    private String EVConnectorSetFilter;
    private String brandSet;
    private boolean enableDetourOffset;
    private SortBy sortBy;
    private SpreadingMode spreadingMode;
    private List<Long> categorySet;
    private OpeningHoursMode openingHours;
    private Set<MapCodeType> mapCodes;
    private TimeZoneType timeZone;

    /**
     * Stays zero until prepare() builds the native object. getNativeHandle() and dispose() use
     * whatever value is stored here.
     */
    private long nativeHandle = 0;

    /**
     * Constructor.
     *
     * @param term string to be searched for
     * @param route route which will be searched within, at least 2 points
     * @param maxDetourTime the maximum allowed detour time
     * @param limit the maximum number of responses that will be returned
     * @param geopoliticalView TomTom Geopolitical View parameter
     * @param evConnectorSet set of EV connector types
     * @param brandSet brand names, separated by ","
     * @param enableDetourOffset enable the detour offset
     * @param sortBy sort results by criteria
     * @param spreadingMode spreading mechanism is used for diversifying search results
     * @param categorySet list of category ids that are required to be in search results
     * @param mapCodes fields which are required to be added to the response
     * @param openingHours opening hours option
     * @param timeZone defines how the opening time are shown
     */
    public AlongRouteSearchQuery(String term,
                                 List<LatLng> route,
                                 Integer maxDetourTime,
                                 Integer limit,
                                 String geopoliticalView,
                                 String evConnectorSet,
                                 String brandSet,
                                 boolean enableDetourOffset,
                                 SortBy sortBy,
                                 SpreadingMode spreadingMode,
                                 List<Long> categorySet,
                                 Set<MapCodeType> mapCodes,
                                 OpeningHoursMode openingHours,
                                 TimeZoneType timeZone) {

        // Throws IllegalArgumentException for fewer than 2 points. A null route throws
        // NullPointerException here instead. The list is kept by reference, so later changes to it
        // reach prepare().
        Preconditions.checkArgument(route.size() > 1, "Route needs to have at least 2 points!");

        this.term = term;
        this.route = route;
        this.maxDetourTime = maxDetourTime;
        this.limit = limit;
        this.geopoliticalView = geopoliticalView;
        this.EVConnectorSetFilter = evConnectorSet;
        this.brandSet = brandSet;
        this.enableDetourOffset = enableDetourOffset;
        this.sortBy = sortBy;
        this.spreadingMode = spreadingMode;
        this.categorySet = categorySet;
        this.openingHours = openingHours;
        this.mapCodes = mapCodes;
        this.timeZone = timeZone;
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
        // maxDetourTime is unboxed to int here, so a null value throws NullPointerException. Every
        // call creates a new native object. term, route and maxDetourTime are always sent;
        // everything below is optional.
        nativeHandle = AlongRouteSearchQuery.nativeConstruct(term, LatLng.toArray(route), maxDetourTime);
        // Each optional setting is sent only when it is set. A null field means that call is
        // skipped entirely.
        if (limit != null) {
            AlongRouteSearchQuery.nativeWithLimit(nativeHandle, limit);
        }
        if (geopoliticalView != null) {
            AlongRouteSearchQuery.nativeWithGeopoliticalView(nativeHandle, geopoliticalView);
        }
        if (EVConnectorSetFilter != null) {
            AlongRouteSearchQuery.nativeWithEVConnectorSetFilter(nativeHandle, EVConnectorSetFilter);
        }
        if (brandSet != null) {
            AlongRouteSearchQuery.nativeWithBrandSet(nativeHandle, brandSet);
        }
        // Only true is forwarded. The native side has no call for turning the offset off.
        if (enableDetourOffset) {
            AlongRouteSearchQuery.nativeWithDetourOffset(nativeHandle);
        }

        if (sortBy != null) {
            // Enums cross to native code as ordinal(), so reordering or inserting constants in
            // SortBy, SpreadingMode, OpeningHoursMode or TimeZoneType changes the value sent.
            AlongRouteSearchQuery.nativeWithSortBy(nativeHandle, sortBy.ordinal());
        }

        if (spreadingMode != null) {
            AlongRouteSearchQuery.nativeWithSpreadingMode(nativeHandle, spreadingMode.ordinal());
        }

        if (categorySet != null) {
            // Longs.toArray unboxes each element, so a null entry throws NullPointerException. An
            // empty list is sent as an empty array.
            AlongRouteSearchQuery.nativeWithCategorySet(nativeHandle, Longs.toArray(categorySet));
        }

        if (openingHours != null) {
            AlongRouteSearchQuery.nativeWithOpeningHours(nativeHandle, openingHours.ordinal());
        }

        if (timeZone != null) {
            AlongRouteSearchQuery.nativeWithTimeZone(nativeHandle, timeZone.ordinal());
        }

        if (mapCodes != null) {
            // Unlike the other enums, map codes are sent as a String array, not as ordinals.
            String[] mapCodesStringArray = EnumUtils.enumSetToStringArray(mapCodes);
            AlongRouteSearchQuery.nativeWithMapCodes(nativeHandle, mapCodesStringArray);
        }
        return nativeHandle;
    }

    static {
        StaticLibraryLoader.loadLibraryOnlyForDalvik("mapssdk-search-android");
    }

    /**
     * Declared to throw IllegalArgumentException, which prepare() lets propagate to its caller.
     */
    static native long nativeConstruct(String term, double[] route, int maxDetourTime) throws IllegalArgumentException;

    static native void nativeDestruct(long nativeHandle);

    static native void nativeWithLimit(long nativeHandle, int nativeLimit);

    static native void nativeWithGeopoliticalView(long nativeHandle, String nativeGeopoliticalView);

    static native void nativeWithEVConnectorSetFilter(long nativeHandle, String nativeEVConnectorSetFilter);

    static native void nativeWithBrandSet(long nativeHandle, String nativeBrandSet);

    static native void nativeWithDetourOffset(long nativeHandle);

    static native void nativeWithSortBy(long nativeHandle, int ordinal);

    static native void nativeWithSpreadingMode(long nativeHandle, int ordinal);

    static native void nativeWithCategorySet(long nativeHandle, long[] categorySet);

    static native void nativeWithOpeningHours(long nativeHandle, int ordinal);

    static native void nativeWithTimeZone(long nativeHandle, int ordinal);

    static native void nativeWithMapCodes(long nativeHandle, String[] mapCodesStringArray);
}
