package com.obsatro.online.sdk.search.data.geometry;

import com.google.common.collect.ImmutableList;
import com.obsatro.online.sdk.common.service.ServiceBaseResponse;
import com.obsatro.online.sdk.search.data.common.Summary;

import java.io.Serializable;

import lombok.Getter;
import lombok.ToString;

/**
 * Geometry search response: a summary and the results found inside the geometries.
 */
@ToString
public class GeometrySearchResponse extends ServiceBaseResponse implements Serializable {

    private static final long serialVersionUID = -5958907834915421280L;

    @Getter
    protected Summary summary;
    /**
     * May be null. getResults() turns that into an empty list.
     */
    protected GeometrySearchResult[] results;

    /**
     * Never returns null. Each call makes a fresh immutable copy, so callers cannot change the
     * stored array. Guava rejects null elements here.
     */
    public ImmutableList<GeometrySearchResult> getResults() {
        if (results == null) {
            return ImmutableList.of();
        }
        return ImmutableList.copyOf(results);
    }
}
