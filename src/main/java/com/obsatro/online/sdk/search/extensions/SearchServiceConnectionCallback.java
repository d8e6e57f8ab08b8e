package com.obsatro.online.sdk.search.extensions;

/**
 * Receives the search service once it is bound.
 */
public interface SearchServiceConnectionCallback {

    void onBindSearchService(SearchService service);
}
