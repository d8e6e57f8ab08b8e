package com.obsatro.online.sdk.search.data.common;

/**
 * How the time zone of opening hours is given. Queries send the ordinal, so keep the order of the
 * constants.
 */
public enum TimeZoneType {
    IANA_ID
}
