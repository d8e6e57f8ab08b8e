/*
 * The body of an autocomplete response: a context descriptor plus an array of results, which is
 * exposed only as an immutable list.
 */
package com.obsatro.online.sdk.search.data.autocomplete;

import com.google.common.collect.ImmutableList;
import com.obsatro.online.sdk.common.service.ServiceBaseResponse;
import com.obsatro.online.sdk.search.data.autocomplete.response.ContextDescriptor;

import java.io.Serializable;

import lombok.Getter;

public class AutocompleteSearchResponse extends ServiceBaseResponse implements Serializable {

    private static final long serialVersionUID = -5550889803549447477L;
    @Getter
    protected ContextDescriptor contextDescriptor;
    /**
     * Has no generated getter and is read through getResults().
     */
    protected AutocompleteSearchResult[] results;

    @Override
    public String toString() {
        // Goes through getResults(), so null results print as an empty list.
        return "AutocompleteSearchResponse(contextDescriptor=" + getContextDescriptor() + ", results=" + getResults()
                + ")";
    }

    /**
     * Returns an empty list for a null array and a new copy on every other call;
     * ImmutableList.copyOf throws if any element is null.
     */
    public ImmutableList<AutocompleteSearchResult> getResults() {
        if (results == null) {
            return ImmutableList.of();
        }
        return ImmutableList.copyOf(results);
    }

}
