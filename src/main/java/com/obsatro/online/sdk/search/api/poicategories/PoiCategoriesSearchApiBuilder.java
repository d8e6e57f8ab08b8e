package com.obsatro.online.sdk.search.api.poicategories;

import com.obsatro.online.sdk.search.OnlineSearchServiceConfiguration;
import com.obsatro.online.sdk.search.extensions.internal.PoiCategoriesSearchImpl;

/**
 * Builder for API instance that allows performing POI categories queries.
 */
public class PoiCategoriesSearchApiBuilder {

    private final OnlineSearchServiceConfiguration configuration;

    /**
     * Constructs a builder of POI categories search API.
     *
     * @param conf configuration of the search service
     */
    public PoiCategoriesSearchApiBuilder(OnlineSearchServiceConfiguration conf) {
        // Stored by reference without a null check.
        this.configuration = conf;
    }

    /**
     * Creates and returns a POI categories search API instance.
     *
     * @return POI categories search API instance
     */
    public PoiCategoriesSearchApi build() {
        // Each call creates a new instance that shares this configuration. Nothing is cached
        // between calls.
        return new PoiCategoriesSearchImpl(configuration);
    }
}
