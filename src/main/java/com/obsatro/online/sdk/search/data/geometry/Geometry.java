package com.obsatro.online.sdk.search.data.geometry;

import com.obsatro.online.sdk.common.location.LatLng;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.ToString;

/**
 * An area to search in: either a circle (center and radius) or a polygon (vertices). The fields
 * of the other shape stay null.
 */
@Getter
@ToString(includeFieldNames = true)
public class Geometry implements Serializable {

    private static final long serialVersionUID = 4628879569667827815L;

    protected LatLng center;
    /**
     * Radius of the circle in metres. Null for a polygon.
     */
    protected Integer radius;
    /**
     * Kept by reference, not copied. Null for a circle.
     */
    protected List<LatLng> vertices;

    /**
     * Creates a circle.
     *
     * @param center center of the circle
     * @param radius radius of the circle in metres
     */
    public Geometry(LatLng center, int radius) {
        this.center = center;
        this.radius = radius;
    }

    /**
     * Creates a polygon.
     *
     * @param vertices corners of the polygon, in order
     */
    public Geometry(List<LatLng> vertices) {
        this.vertices = vertices;
    }
}
