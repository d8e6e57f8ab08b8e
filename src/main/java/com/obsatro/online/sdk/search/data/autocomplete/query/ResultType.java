package com.obsatro.online.sdk.search.data.autocomplete.query;

/**
 * Kinds of suggestion an autocomplete query can ask for. Queries send the ordinal, so keep the
 * order of the constants.
 */
public enum ResultType {
    BRAND,
    CATEGORY
}
