package com.obsatro.online.sdk.search.data.alongroute;

/**
 * Spreading mechanism for diversifying along route search results. Sent to native code as
 * ordinal().
 */
public enum SpreadingMode {
    AUTO
}
