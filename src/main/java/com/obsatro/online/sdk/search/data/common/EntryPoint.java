package com.obsatro.online.sdk.search.data.common;

import com.obsatro.online.sdk.common.location.LatLng;

import java.io.Serializable;

import lombok.Getter;
import lombok.ToString;

/**
 * An entrance of a place, with its type as the service names it (for example "main").
 */
@ToString(includeFieldNames = true)
public class EntryPoint implements Serializable {

    private static final long serialVersionUID = 3170583137706536086L;

    @Getter
    protected String type;
    @Getter
    protected LatLng position;

}
