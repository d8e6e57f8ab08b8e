package com.obsatro.online.sdk.search.data.additionaldata;

import com.obsatro.online.sdk.search.data.additionaldata.result.GeometryResult;

/**
 * Visitor over the kinds of additional data search results.
 */
public interface AdditionalDataSearchResultVisitor {

    /**
     * Called for a result that carries geometry data.
     *
     * @param result geometry result
     */
    void visit(GeometryResult result);
}
