package com.obsatro.online.sdk.search.data.common;

import java.io.Serializable;

import lombok.Getter;
import lombok.ToString;

/**
 * Summary of a search response: the query as the service understood it, the number of results
 * returned and the number of results found in total.
 */
@ToString(includeFieldNames = true)
public class Summary implements Serializable {

    private static final long serialVersionUID = -3216390976937721999L;

    @Getter
    protected String query;
    @Getter
    protected int numResults;
    @Getter
    protected int totalResults;

}
