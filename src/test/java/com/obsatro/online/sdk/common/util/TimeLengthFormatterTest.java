/*
 * Pins the output of TimeLengthFormatter at each range boundary. Durations of zero, or of 30 days
 * and more, give "-". Below a minute only seconds show. Above that, the two largest units show and
 * anything smaller is dropped, so 3725 s gives "1 h 2 min" and its 5 s vanish.
 */
package com.obsatro.online.sdk.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimeLengthFormatterTest {

    private final TimeLengthFormatter formatter = new TimeLengthFormatter(RuntimeEnvironment.getApplication());

    @Test
    public void formatsEachRangeWithItsTwoLargestUnits() {
        assertEquals("-", formatter.format(0L));
        assertEquals("59 s", formatter.format(59L));
        assertEquals("1 min 0 s", formatter.format(60L));
        assertEquals("2 min 5 s", formatter.format(125L));
        assertEquals("59 min 59 s", formatter.format(3599L));
        assertEquals("1 h 0 min", formatter.format(3600L));
        assertEquals("1 h 2 min", formatter.format(3725L));
        assertEquals("1 day 0 h", formatter.format(86400L));
        assertEquals("1 day 1 h", formatter.format(90000L));
        // 30 * 86400 - 1 is the last second below 30 days; one second more falls back to "-".
        assertEquals("29 day 23 h", formatter.format(30 * 86400L - 1));
        assertEquals("-", formatter.format(30 * 86400L));
    }
}
