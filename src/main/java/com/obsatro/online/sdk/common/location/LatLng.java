/*
 * Holds a fixed point whose coordinates are stored without range checks; toArray turns a list of
 * points into one interleaved array.
 */
package com.obsatro.online.sdk.common.location;

import java.io.Serializable;
import java.util.List;

/**
 * A point in degrees, north and east positive.
 */
public class LatLng implements Serializable {

    private static final long serialVersionUID = 4184315487312931406L;

    private final double latitude;
    private final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Flattens the points for the native side: latitude, longitude, latitude, longitude, ...
     */
    public static double[] toArray(List<LatLng> points) {
        // Each point takes two slots, so three points give an array of length six and an empty
        // list gives an empty array.
        double[] array = new double[points.size() * 2];
        for (int i = 0; i < points.size(); i++) {
            // Point i fills slots 2i and 2i+1, so the second point lands in slots 2 and 3.
            array[2 * i] = points.get(i).getLatitude();
            array[2 * i + 1] = points.get(i).getLongitude();
        }
        return array;
    }

    @Override
    public String toString() {
        return "LatLng(" + latitude + ", " + longitude + ")";
    }
}
