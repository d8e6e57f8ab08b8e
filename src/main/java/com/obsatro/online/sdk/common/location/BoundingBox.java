/*
 * Holds a fixed pair of corner points for a rectangle; the constructor stores both as given and
 * never checks that one corner lies north-west of the other.
 */
package com.obsatro.online.sdk.common.location;

import java.io.Serializable;

/**
 * A rectangle given by its top left and bottom right corners.
 */
public class BoundingBox implements Serializable {

    private static final long serialVersionUID = 2811296371441946577L;

    private final LatLng topLeft;
    private final LatLng bottomRight;

    /**
     * Either corner may be null; it is stored without any check.
     */
    public BoundingBox(LatLng topLeft, LatLng bottomRight) {
        this.topLeft = topLeft;
        this.bottomRight = bottomRight;
    }

    public LatLng getTopLeft() {
        return topLeft;
    }

    public LatLng getBottomRight() {
        return bottomRight;
    }

    @Override
    public String toString() {
        return "BoundingBox(topLeft=" + topLeft + ", bottomRight=" + bottomRight + ")";
    }
}
