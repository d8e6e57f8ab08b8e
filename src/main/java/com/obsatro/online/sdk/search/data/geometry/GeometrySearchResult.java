/*
 * Holds one geometry search hit: identifiers, score and distance, descriptive data, location
 * boxes, entry points, address ranges, extra data sources and map codes. The fields are protected
 * and no setters are declared here. The class exposes the fields through getters and a toString
 * built from those getters.
 */
package com.obsatro.online.sdk.search.data.geometry;

import com.google.common.collect.ImmutableList;
import com.obsatro.online.sdk.common.location.BoundingBox;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.search.data.common.Address;
import com.obsatro.online.sdk.search.data.common.AddressRanges;
import com.obsatro.online.sdk.search.data.common.EntryPoint;
import com.obsatro.online.sdk.search.data.common.MapCode;
import com.obsatro.online.sdk.search.data.common.Poi;
import com.obsatro.online.sdk.search.data.common.additionaldata.AdditionalDataSources;

import java.io.Serializable;
import java.util.Arrays;

import lombok.Getter;

@SuppressWarnings("PMD.ImmutableField")
public class GeometrySearchResult implements Serializable {

    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 6258719631615872578L;

    protected String id;

    protected String type;

    protected double score;

    protected double distance;

    protected String info;

    protected String entityType;

    protected Poi poi;

    protected Address address;

    protected LatLng position;

    protected BoundingBox viewport;

    protected BoundingBox boundingBox;

    protected EntryPoint[] entryPoints;

    protected AddressRanges addressRanges;

    /**
     * Lombok generates getAdditionalDataSources(), which toString() relies on.
     */
    @Getter
    protected AdditionalDataSources additionalDataSources;

    protected MapCode[] mapCodes;

    /**
     * deepToString prints the entry point elements rather than the array's identity. Map codes go
     * through getMapCodes(), so a null array prints as an empty list.
     */
    @Override
    public String toString() {
        return "GeometrySearchResult(id=" + getId() + ", type=" + getType() + ", score=" + getScore()
            + ", distance=" + getDistance() + ", info=" + getInfo() + ", entityType=" + getEntityType()
            + ", poi=" + getPoi() + ", address=" + getAddress() + ", position=" + getPosition()
            + ", viewport=" + getViewport() + ", boundingBox=" + getBoundingBox()
            + ", entryPoints=" + Arrays.deepToString(getEntryPoints())
            + ", addressRanges=" + getAddressRanges()
            + ", additionalDataSources=" + getAdditionalDataSources()
            + ", mapCodes=" + getMapCodes() + ")";
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public double getScore() {
        return score;
    }

    public double getDistance() {
        return distance;
    }

    public String getInfo() {
        return info;
    }

    public String getEntityType() {
        return entityType;
    }

    public Poi getPoi() {
        return poi;
    }

    public Address getAddress() {
        return address;
    }

    public LatLng getPosition() {
        return position;
    }

    public BoundingBox getViewport() {
        return viewport;
    }

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    /**
     * Returns the stored array itself, so a caller writing into it changes this result.
     */
    public EntryPoint[] getEntryPoints() {
        return entryPoints;
    }

    public AddressRanges getAddressRanges() {
        return addressRanges;
    }

    /**
     * Never returns null. A missing array yields an empty list; otherwise each call returns a new
     * immutable copy. For example, two map codes give a two-element list that callers cannot
     * modify.
     */
    public ImmutableList<MapCode> getMapCodes() {
        if (mapCodes == null) {
            return ImmutableList.of();
        }
        return ImmutableList.copyOf(mapCodes);
    }
}
