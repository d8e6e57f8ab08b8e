/*
 * Turns a duration in seconds into a localized string, using the coarsest unit pair that fits.
 * Zero, and any value of 30 days or more, give the placeholder string instead.
 */
package com.obsatro.online.sdk.common.util;

import android.content.Context;

import com.obsatro.online.sdk.common.R;

import java.util.concurrent.TimeUnit;

public class TimeLengthFormatter implements AndroidStringFormatter<Long> {
    static final long SECONDS_PER_MINUTE =  TimeUnit.MINUTES.toSeconds(1);

    static final long SECONDS_PER_HOUR = TimeUnit.HOURS.toSeconds(1);

    static final long SECONDS_PER_DAY = TimeUnit.DAYS.toSeconds(1);

    static final long SECONDS_PER_30_DAYS = TimeUnit.DAYS.toSeconds(30);

    private final Context context;

    public TimeLengthFormatter(Context context) {
        this.context = context;
    }

    @Override
    public String format(final Long value) {
        // Zero gets the placeholder rather than a zero duration.
        if(value == 0) {
            return context.getString(R.string.display_time_no_time_available_default_symbol);
        }

        // Each branch shows two units and drops the smaller ones. For example, 3725 seconds is
        // below one day, so it gives 1 hour and 3725 % 3600 / 60 = 2 minutes, and the last 5
        // seconds are lost.
        if(value < SECONDS_PER_MINUTE) {
            return getContext().getString(R.string.display_time_sec, value);
        } else  if (value < SECONDS_PER_HOUR) {
            return getContext().getString(R.string.display_time_min_sec, value / SECONDS_PER_MINUTE, value % SECONDS_PER_MINUTE);
        } else if (value < SECONDS_PER_DAY) {
            return getContext().getString(R.string.display_time_h_min, value / SECONDS_PER_HOUR, value % SECONDS_PER_HOUR / SECONDS_PER_MINUTE);
        } else if (value < SECONDS_PER_30_DAYS) {
            return context.getString(R.string.display_time_days_h, value / SECONDS_PER_DAY, value % SECONDS_PER_DAY / SECONDS_PER_HOUR);
        }

        // Reached when the value is 2592000 seconds (30 days) or more.
        return context.getString(R.string.display_time_no_time_available_default_symbol);
    }

    @Override
    public Context getContext() {
        return context;
    }
}
