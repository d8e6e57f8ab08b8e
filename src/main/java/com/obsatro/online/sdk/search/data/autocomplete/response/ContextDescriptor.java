/*
 * The context a set of results was produced for: the input query text and the geo bias, with
 * Lombok getters and toString.
 */
package com.obsatro.online.sdk.search.data.autocomplete.response;

import java.io.Serializable;

import lombok.Getter;
import lombok.ToString;

@ToString(includeFieldNames = true)
public class ContextDescriptor implements Serializable {

    private static final long serialVersionUID = 629559329852236742L;
    @Getter
    protected String inputQuery;
    @Getter
    protected GeoBias geoBias;

}
