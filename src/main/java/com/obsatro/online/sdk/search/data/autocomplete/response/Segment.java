/*
 * One piece of an autocomplete suggestion: its type, text value, match spans, an id and a matched
 * alternative name, with Lombok getters and no setters.
 */
package com.obsatro.online.sdk.search.data.autocomplete.response;

import java.io.Serializable;

import lombok.Getter;
import lombok.ToString;

@ToString(includeFieldNames = true)
public class Segment implements Serializable {

    private static final long serialVersionUID = -2537613274633851350L;
    @Getter
    protected SegmentType type;
    @Getter
    protected String value;
    @Getter
    protected Matches matches;
    @Getter
    protected String id;
    @Getter
    protected String matchedAlternativeName;
}
