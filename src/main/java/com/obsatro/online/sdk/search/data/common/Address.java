package com.obsatro.online.sdk.search.data.common;

import java.io.Serializable;

import lombok.Getter;
import lombok.ToString;

/**
 * Address of a search result. Every field stays null when the service did not send it.
 */
@ToString(includeFieldNames = true)
public class Address implements Serializable {

    private static final long serialVersionUID = -6525021834572845654L;

    /**
     * The whole address as one line, formatted for the country of the result.
     */
    @Getter
    protected String freeformAddress;
    @Getter
    protected String country;
    @Getter
    protected String countryCode;
    @Getter
    protected String municipality;

}
