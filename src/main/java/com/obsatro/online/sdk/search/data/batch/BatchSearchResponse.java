package com.obsatro.online.sdk.search.data.batch;

import com.google.common.collect.ImmutableList;
import com.obsatro.online.sdk.common.service.ServiceBaseResponse;

import java.io.Serializable;

/**
 * Batch search response: the answer to each query of the batch, in the order of the queries. Each
 * answer may itself carry an error.
 */
public class BatchSearchResponse extends ServiceBaseResponse implements Serializable {

    private static final long serialVersionUID = 5806326477196430472L;

    protected ServiceBaseResponse[] responses;

    @Override
    public String toString() {
        return "BatchSearchResponse(responses=" + getResponses() + ")";
    }

    /**
     * Never returns null. A missing array gives an empty list, and each call makes a fresh
     * immutable copy. Guava rejects null elements here.
     */
    public ImmutableList<ServiceBaseResponse> getResponses() {
        if (responses == null) {
            return ImmutableList.of();
        }
        return ImmutableList.copyOf(responses);
    }
}
