package com.obsatro.online.sdk.search.data.common;

/**
 * Kinds of map codes a query can ask for. Queries send the constant names, so renaming a constant
 * changes the request.
 */
public enum MapCodeType {
    LOCAL,
    INTERNATIONAL,
    ALTERNATIVE
}
