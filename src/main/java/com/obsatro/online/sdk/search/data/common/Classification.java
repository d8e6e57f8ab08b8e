package com.obsatro.online.sdk.search.data.common;

import java.io.Serializable;

import lombok.Getter;
import lombok.ToString;

/**
 * Classification of a POI, identified by its code.
 */
@ToString(includeFieldNames = true)
public class Classification implements Serializable {

    private static final long serialVersionUID = -1387853194160972885L;

    @Getter
    protected String code;

}
