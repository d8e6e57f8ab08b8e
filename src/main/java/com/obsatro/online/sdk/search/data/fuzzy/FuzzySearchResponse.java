package com.obsatro.online.sdk.search.data.fuzzy;

import com.google.common.collect.ImmutableList;
import com.obsatro.online.sdk.common.service.ServiceBaseResponse;
import com.obsatro.online.sdk.search.data.common.Summary;

import java.io.Serializable;

import lombok.Getter;
import lombok.ToString;

/**
 * Fuzzy search response: a summary and the results, best match first.
 */
@ToString
public class FuzzySearchResponse extends ServiceBaseResponse implements Serializable {

    private static final long serialVersionUID = -779609619707122123L;

    @Getter
    protected Summary summary;
    /**
     * May be null. getResults() turns that into an empty list.
     */
    protected FuzzySearchResult[] results;

    /**
     * Never returns null. Each call makes a fresh immutable copy, so callers cannot change the
     * stored array. Guava rejects null elements here.
     */
    public ImmutableList<FuzzySearchResult> getResults() {
        if (results == null) {
            return ImmutableList.of();
        }
        return ImmutableList.copyOf(results);
    }
}
