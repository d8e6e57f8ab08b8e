/*
 * Holds one along route search result as fields that Lombok gives getters and a toString, with no
 * setters or constructors. It carries the result's identity, score, distance and detour time, plus
 * the place's POI data, address and position.
 */
package com.obsatro.online.sdk.search.data.alongroute;

import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.search.data.common.Address;
import com.obsatro.online.sdk.search.data.common.Poi;

import java.io.Serializable;

import lombok.Getter;
import lombok.ToString;

/**
 * One along route search result.
 */
@ToString
public class AlongRouteSearchResult implements Serializable {

    /**
     * Changing this value stops older serialized results from deserializing into this class.
     */
    private static final long serialVersionUID = 2971364285513417790L;

    @Getter
    protected String id;

    @Getter
    protected String type;

    @Getter
    protected double score;

    /**
     * Distance in metres.
     */
    @Getter
    protected double distance;

    /**
     * Detour time in seconds.
     */
    @Getter
    protected int detourTime;

    @Getter
    protected Poi poi;

    @Getter
    protected Address address;

    @Getter
    protected LatLng position;
}
