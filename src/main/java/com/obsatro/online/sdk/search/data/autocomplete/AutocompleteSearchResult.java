/*
 * One autocomplete suggestion, held as a list of segments; Lombok generates the getter and a
 * toString that names the field.
 */
package com.obsatro.online.sdk.search.data.autocomplete;

import com.obsatro.online.sdk.search.data.autocomplete.response.Segment;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.ToString;

@ToString(includeFieldNames = true)
public class AutocompleteSearchResult implements Serializable {

    private static final long serialVersionUID = 8143306885191972149L;
    @Getter
    protected List<Segment> segments;

}
