/*
 * A span given by offset and length; both are primitive ints, so they read 0 rather than null when
 * never filled.
 */
package com.obsatro.online.sdk.search.data.autocomplete.response;

import java.io.Serializable;

import lombok.Getter;
import lombok.ToString;

@ToString(includeFieldNames = true)
public class Match implements Serializable {

    private static final long serialVersionUID = -7313011695325717829L;
    @Getter
    protected int offset;
    @Getter
    protected int length;

}
