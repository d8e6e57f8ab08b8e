package com.obsatro.online.sdk.search.data.common;

import com.obsatro.online.sdk.common.location.LatLng;

import java.io.Serializable;

import lombok.Getter;
import lombok.ToString;

/**
 * House number ranges on both sides of a street, and the points where the street section starts
 * and ends.
 */
@ToString(includeFieldNames = true)
public class AddressRanges implements Serializable {

    private static final long serialVersionUID = -4265079349065444673L;

    @Getter
    protected String rangeLeft;
    @Getter
    protected String rangeRight;
    @Getter
    protected LatLng from;
    @Getter
    protected LatLng to;

}
