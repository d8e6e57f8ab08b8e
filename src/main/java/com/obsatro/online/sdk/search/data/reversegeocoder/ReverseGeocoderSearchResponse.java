package com.obsatro.online.sdk.search.data.reversegeocoder;

import com.google.common.collect.ImmutableList;
import com.obsatro.online.sdk.common.service.ServiceBaseResponse;
import com.obsatro.online.sdk.search.data.common.Address;

import java.io.Serializable;

import lombok.ToString;

/**
 * Reverse geocoding response: the addresses found at the queried position.
 */
@ToString
public class ReverseGeocoderSearchResponse extends ServiceBaseResponse implements Serializable {

    private static final long serialVersionUID = 3418853302121301706L;

    /**
     * May be null. getAddresses() turns that into an empty list.
     */
    protected Address[] addresses;

    /**
     * Never returns null. Each call makes a fresh immutable copy. Guava rejects null elements
     * here.
     */
    public ImmutableList<Address> getAddresses() {
        if (addresses == null) {
            return ImmutableList.of();
        }
        return ImmutableList.copyOf(addresses);
    }
}
