/*
 * The geographic bias of a search as a position and a radius; the radius is a boxed Integer, so it
 * can be null.
 */
package com.obsatro.online.sdk.search.data.autocomplete.response;

import com.obsatro.online.sdk.common.location.LatLng;

import java.io.Serializable;

import lombok.Getter;
import lombok.ToString;

@ToString(includeFieldNames = true)
public class GeoBias implements Serializable {

    private static final long serialVersionUID = -605348051508233661L;
    @Getter
    protected LatLng position;
    @Getter
    protected Integer radius;
}
