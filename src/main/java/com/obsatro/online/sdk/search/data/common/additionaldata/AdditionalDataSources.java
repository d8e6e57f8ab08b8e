package com.obsatro.online.sdk.search.data.common.additionaldata;

import java.io.Serializable;

import lombok.Getter;
import lombok.ToString;

/**
 * Sources of additional data that the service offers for a result. A source that is missing
 * stays null.
 */
@ToString(includeFieldNames = true)
public class AdditionalDataSources implements Serializable {

    private static final long serialVersionUID = -6090019726228843987L;

    /**
     * Pass it to an additional data search query to get the geometry of the result.
     */
    @Getter
    protected GeometryDataSource geometryDataSource;

}
