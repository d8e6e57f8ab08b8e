package com.obsatro.online.sdk.search.data.autocomplete.response;

/**
 * Kind of a segment of an autocomplete suggestion.
 */
public enum SegmentType {
    BRAND,
    CATEGORY,
    PLAIN_TEXT
}
