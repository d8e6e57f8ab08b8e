/*
 * A map code record: its type, the full code string, and separate territory and code fields, with
 * Lombok getters and toString.
 */
package com.obsatro.online.sdk.search.data.common;

import java.io.Serializable;

import lombok.Getter;
import lombok.ToString;

@ToString(includeFieldNames = true)
public class MapCode implements Serializable {

    private static final long serialVersionUID = 1537414545463041374L;
    @Getter
    protected MapCodeType type;
    @Getter
    protected String fullMapcode;
    @Getter
    protected String territory;
    @Getter
    protected String code;

}
