package com.obsatro.online.sdk.common.geojson;

import com.obsatro.online.sdk.common.location.LatLng;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.ToString;

/**
 * A GeoJSON geometry: its type, such as "Polygon", and its points.
 */
@ToString(includeFieldNames = true)
public class GeoJsonObject implements Serializable {

    private static final long serialVersionUID = -3413386395154311592L;
    @Getter
    protected String type;
    @Getter
    protected List<LatLng> coordinates;
}
