package com.obsatro.online.sdk.search.data.fuzzy;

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

/**
 * One Fuzzy search result.
 *
 */
public class FuzzySearchResult implements Serializable {

    /**
     * An explicit UID keeps streams written earlier readable while it is unchanged. Changing it
     * makes them fail to deserialize.
     */
    private static final long serialVersionUID = 7320260707317880374L;

    /**
     * There are no setters. The protected fields are reachable from subclasses and from this
     * package.
     */
    protected String type;
    protected String id;
    /**
     * As a primitive, score reads 0.0 when it is never assigned, and the same holds for distance;
     * neither can be null.
     */
    protected double score;
    protected Address address;
    protected LatLng position;
    protected BoundingBox viewport;
    protected double distance;
    protected String info;
    protected String entityType;
    protected Poi poi;
    protected BoundingBox boundingBox;
    protected EntryPoint[] entryPoints;
    protected AddressRanges addressRanges;
    protected AdditionalDataSources additionalDataSources;
    protected MapCode[] mapCodes;

    @Override
    public String toString() {
        // deepToString prints array contents instead of the array's identity. mapCodes goes
        // through its getter, so a null array prints as [].
        return "FuzzySearchResult(type=" + this.getType() + ", id=" + this.getId() + ", score=" + this.getScore() + ", address=" + this.getAddress() + ", position=" + this.getPosition() + ", viewport=" + this.getViewport() + ", distance=" + this.getDistance() + ", info=" + this.getInfo() + ", entityType=" + this.getEntityType() + ", poi=" + this.getPoi() + ", boundingBox=" + this.getBoundingBox() + ", entryPoints=" + Arrays.deepToString(this.getEntryPoints()) + ", addressRanges=" + this.getAddressRanges() + ", additionalDataSources=" + this.getAdditionalDataSources() + ", mapCodes=" + this.getMapCodes() + ")";
    }

    /**
     * Type of result in string format.
     * @return type as string
     */
    public String getType() {
        return type;
    }

    /**
     * Id of result returned from engine.
     * @return id as string
     */
    public String getId() {
        return id;
    }

    /**
     * Score of the result, as produced by engine.
     *
     * @return score value
     */
    public double getScore() {
        return score;
    }

    /**
     * Address of result if applicable.
     *
     * @return address object
     */
    public Address getAddress() {
        return address;
    }

    /**
     * Position of the result if applicable.
     *
     * @return position as latlng
     */
    public LatLng getPosition() {
        return position;
    }

    /**
     * Viewport of result if applicable.
     *
     * @return viewport as bounding box
     */
    public BoundingBox getViewport() {
        return viewport;
    }

    /**
     * Result distance in meters, if applicatble.
     *
     * @return distance
     */
    public double getDistance() {
        return distance;
    }

    /**
     * Additional info of result, if applicable.
     * @return info as string
     */
    public String getInfo() {
        return info;
    }

    /**
     * Entity type of result, if applicable;
     * @return entity type string
     */
    public String getEntityType() {
        return entityType;
    }

    /**
     * Poi object of result, if applicable.
     * @return POI object
     */
    public Poi getPoi() {
        return poi;
    }

    /**
     * Bounding box of result, if applicable.
     * @return bounding box object
     */
    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    /**
     * Entry points for result, if apllicable.
     *
     * @return table of entry points
     */
    public EntryPoint[] getEntryPoints() {
        // This returns the internal array itself, so a caller that edits it changes this result.
        return entryPoints;
    }

    public AddressRanges getAddressRanges() {
        return addressRanges;
    }

    public AdditionalDataSources getAdditionalDataSources() {
        return additionalDataSources;
    }

    /**
     * Returns the immutable list of MapCodes.
     *
     * @return immutable list of MapCodes.
     */
    public ImmutableList<MapCode> getMapCodes() {

        // Callers never get null here. A missing array becomes an empty list.
        if(mapCodes == null) {
            return ImmutableList.of();
        }

        // The copy keeps callers from changing the stored array through the list. Guava throws
        // NullPointerException if any element is null.
        return ImmutableList.copyOf(mapCodes);
    }
}
