package com.obsatro.online.sdk.search.data.common;

/**
 * Opening hours option of a query. Queries send the ordinal, so keep the order of the constants.
 */
public enum OpeningHoursMode {
    NEXT_SEVEN_DAYS
}
