/*
 * Pairs a fixed point with a radius and gives out the point's coordinates directly, never the
 * point itself.
 */
package com.obsatro.online.sdk.common.location;

import java.io.Serializable;

/**
 * A point with a radius in metres around it.
 */
public class LatLngAcc implements Serializable {

    private static final long serialVersionUID = -1977003410312475823L;

    private final LatLng position;
    /**
     * The radius is stored as given, with no check on its sign or size.
     */
    private final double radius;

    public LatLngAcc(LatLng position, double radius) {
        this.position = position;
        this.radius = radius;
    }

    public double getLatitude() {
        // Reads from the stored point, so a null position makes these getters throw
        // NullPointerException.
        return position.getLatitude();
    }

    public double getLongitude() {
        return position.getLongitude();
    }

    public double getRadius() {
        return radius;
    }

    @Override
    public String toString() {
        return "LatLngAcc(" + position + ", radius=" + radius + ")";
    }
}
