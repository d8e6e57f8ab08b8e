/*
 * The start and end instants of a time range, each built from a date string plus an hour and a
 * minute, in the default zone or in a zone given by id.
 */
package com.obsatro.online.sdk.search.data.common;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import lombok.Getter;
import lombok.ToString;

@ToString(includeFieldNames = true)
public class TimeRange implements Serializable {

    private static final long serialVersionUID = 2567246561948005948L;

    @Getter
    protected DateTime startDate;
    @Getter
    protected DateTime endDate;

    /**
     * Parses the string in the default time zone, then replaces the hour and minute and keeps the
     * parsed seconds and milliseconds. For example, a date-only string parses to midnight, so hour
     * 9 and minute 30 give 09:30:00.000 of that day.
     */
    void setStartDate(String date, int hour, int minute) {
        this.startDate = new DateTime(date).withHourOfDay(hour).withMinuteOfHour(minute);
    }

    /**
     * Interprets the string in the zone with this id; forID throws IllegalArgumentException for an
     * unknown id.
     */
    void setStartDate(String date, int hour, int minute, String id) {
        final DateTimeZone timeZone = DateTimeZone.forID(id);
        this.startDate = new DateTime(date, timeZone).withHourOfDay(hour).withMinuteOfHour(minute);
    }

    /**
     * Built the same way as the start; nothing checks that the end falls after the start.
     */
    void setEndDate(String date, int hour, int minute) {
        this.endDate = new DateTime(date).withHourOfDay(hour).withMinuteOfHour(minute);
    }

    void setEndDate(String date, int hour, int minute, String id) {
        final DateTimeZone timeZone = DateTimeZone.forID(id);
        this.endDate = new DateTime(date, timeZone).withHourOfDay(hour).withMinuteOfHour(minute);
    }

}
