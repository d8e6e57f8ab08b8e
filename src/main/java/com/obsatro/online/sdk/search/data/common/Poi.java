/*
 * The descriptive data of a point of interest. Opening hours and time zone are wrapped in Guava
 * Optionals that start absent and are filled by the package-private setters. The array getters
 * return the stored arrays themselves.
 */
package com.obsatro.online.sdk.search.data.common;

import com.google.common.base.Optional;

import java.io.Serializable;

import org.joda.time.DateTimeZone;

import lombok.Getter;
import lombok.ToString;

@ToString(includeFieldNames = true)
public class Poi implements Serializable {

    private static final long serialVersionUID = -1587850686125601452L;

    @Getter
    protected String name;

    @Getter
    protected String phone;

    @Getter
    protected String url;

    @Getter
    protected String[] categories;

    @Getter
    protected Category[] categorySet;

    @Getter
    protected Classification[] classifications;

    @Getter
    protected String[] brands;

    @Getter
    protected Optional<OpeningHours> openingHours = Optional.absent();

    @Getter
    protected Optional<DateTimeZone> timeZone = Optional.absent();

    /**
     * fromNullable turns null into absent, so passing null clears any opening hours set earlier.
     */
    void setOpeningHours(OpeningHours openingHours) {
        this.openingHours = Optional.fromNullable(openingHours);
    }

    /**
     * A null id leaves the current time zone unchanged, whereas DateTimeZone.forID(null) would
     * return the default zone; an unknown id makes forID throw IllegalArgumentException.
     */
    void setTimeZone(String id){
        if (id != null){
            this.timeZone = Optional.of(DateTimeZone.forID(id));
        }
    }
}
