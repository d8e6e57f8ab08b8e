package com.obsatro.online.sdk.search.api.autocomplete;

import com.obsatro.online.sdk.search.OnlineSearchServiceConfiguration;
import com.obsatro.online.sdk.search.extensions.internal.AutocompleteSearchImpl;

/**
 * The builder for autocomplete search API that allows to set API parameters.
 */
public class AutocompleteSearchApiBuilder {

    private final OnlineSearchServiceConfiguration configuration;

    /**
     * Constructs a builder of autocomplete search API.
     *
     * @param conf configuration of the search service
     */
    public AutocompleteSearchApiBuilder(OnlineSearchServiceConfiguration conf) {
        // Stored by reference without a null check.
        this.configuration = conf;
    }

    /**
     * Creates and returns an autocomplete search API instance.
     *
     * @return autocomplete search API instance
     */
    public AutocompleteSearchApi build() {
        // Each call creates a new instance handed the same configuration object. The builder keeps
        // no reference to what it returns.
        return new AutocompleteSearchImpl(configuration);
    }
}
