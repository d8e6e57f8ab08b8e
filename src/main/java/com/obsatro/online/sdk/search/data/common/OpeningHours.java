/*
 * Opening hours as a mode plus an array of time ranges; the array is exposed only as an immutable
 * list.
 */
package com.obsatro.online.sdk.search.data.common;

import com.google.common.collect.ImmutableList;

import java.io.Serializable;

import lombok.Getter;

public class OpeningHours implements Serializable {

    private static final long serialVersionUID = -1288880787690137803L;

    @Getter
    protected OpeningHoursMode mode;

    /**
     * Read through getTimeRanges(), which returns an empty list for null and a new copy otherwise;
     * copyOf rejects null elements.
     */
    protected TimeRange[] timeRanges;

    @Override
    public String toString() {
        return "OpeningHours(mode=" + getMode() + ", timeRanges=" + getTimeRanges() + ")";
    }

    public ImmutableList<TimeRange> getTimeRanges() {
        if (timeRanges == null) {
            return ImmutableList.of();
        }
        return ImmutableList.copyOf(timeRanges);
    }
}
