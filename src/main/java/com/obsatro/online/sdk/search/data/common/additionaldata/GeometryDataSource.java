package com.obsatro.online.sdk.search.data.common.additionaldata;

import java.io.Serializable;

import lombok.Getter;
import lombok.ToString;

/**
 * Identifies the geometry of a result for an additional data search.
 */
@ToString(includeFieldNames = true)
public class GeometryDataSource implements Serializable {

    private static final long serialVersionUID = -7024823863121584848L;

    @Getter
    protected String id;

    public GeometryDataSource(String id) {
        this.id = id;
    }

}
