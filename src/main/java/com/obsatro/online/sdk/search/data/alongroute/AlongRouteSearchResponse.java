/*
 * Serializable along-route search response holding a summary and an array of results.
 */
package com.obsatro.online.sdk.search.data.alongroute;

import com.google.common.collect.ImmutableList;
import com.obsatro.online.sdk.common.service.ServiceBaseResponse;
import com.obsatro.online.sdk.search.data.common.Summary;

import java.io.Serializable;

import lombok.Getter;
import lombok.ToString;

/**
 * Along Route Search response.
 */
@ToString
public class AlongRouteSearchResponse extends ServiceBaseResponse implements Serializable {

    private static final long serialVersionUID = -4036463980784549910L;

    @Getter
    protected Summary summary;
    protected AlongRouteSearchResult[] results;

    /**
     * A missing results array yields an empty list instead of null; otherwise the list is a fresh
     * immutable copy, so callers cannot change the stored array through it.
     */
    public ImmutableList<AlongRouteSearchResult> getResults() {
        if (results == null) {
            return ImmutableList.of();
        }
        return ImmutableList.copyOf(results);
    }
}
