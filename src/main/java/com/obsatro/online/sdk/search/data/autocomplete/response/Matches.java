/*
 * Holds match spans for the input query; the Lombok getter returns the array itself, so callers
 * can modify its elements.
 */
package com.obsatro.online.sdk.search.data.autocomplete.response;

import java.io.Serializable;

import lombok.Getter;
import lombok.ToString;

@ToString(includeFieldNames = true)
public class Matches implements Serializable {

    private static final long serialVersionUID = -6825553319505795609L;
    @Getter
    protected Match[] inputQuery;

}
