/*
 * Holds the results of an additional data search as a serializable response, and getResults()
 * turns the stored array into an immutable list that is empty when no array was set.
 */
package com.obsatro.online.sdk.search.data.additionaldata;

import com.google.common.collect.ImmutableList;
import com.obsatro.online.sdk.common.service.ServiceBaseResponse;
import com.obsatro.online.sdk.search.data.additionaldata.result.AdditionalDataSearchResult;

import java.io.Serializable;

/**
 * Additional data search response.
 */
public class AdditionalDataSearchResponse extends ServiceBaseResponse implements Serializable {

    private static final long serialVersionUID = -3214957263410736651L;

    protected AdditionalDataSearchResult[] results;

    @Override
    public String toString() {
        return "AdditionalDataSearchResponse(results=" + getResults() + ")";
    }

    public ImmutableList<AdditionalDataSearchResult> getResults() {
        if (results == null) {
            return ImmutableList.of();
        }
        // Each call makes a fresh copy, so callers cannot change the stored array, and Guava
        // throws if any element is null.
        return ImmutableList.copyOf(results);
    }
}
