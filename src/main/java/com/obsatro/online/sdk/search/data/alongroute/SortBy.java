package com.obsatro.online.sdk.search.data.alongroute;

/**
 * Criteria for sorting along route search results. Sent to native code as ordinal(), so keep the
 * order of the constants.
 */
public enum SortBy {
    DETOUR_TIME,
    DETOUR_DISTANCE,
    DETOUR_OFFSET
}
