/*
 * Checks the sector lookup of AngelsData.getAngel for charts at chosen times and places, the
 * numbering of the table, and a stored person whose time zone offset comes from TimeZoneHelper.
 * The expected numbers fit 72 sectors of 5 degrees each, where index = floor(degree / 5) + 1.
 */
package com.weltenix.angelfinder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AngelsDataTest {

    private static final double LJUBLJANA_LAT = 46.05366, LJUBLJANA_LON = 14.524617;

    @Test
    public void ascendantPicksTheAngelOfItsSector() {
        // 256.3 deg and 20.7 deg.
        assertEquals(52, angel(2012, 5, 23, 20, 38, 1, LJUBLJANA_LAT, LJUBLJANA_LON));
        // Worked example: 256.3 / 5 = 51.26, whose floor 51 plus one gives 52; 20.7 / 5 floors to
        // 4, giving 5.
        assertEquals(5, angel(1990, 1, 1, 12, 0, -5, 40.7128, -74.006));
        // Sydney, a southern latitude: 104.2 deg.
        assertEquals(21, angel(2000, 7, 15, 6, 30, 10, -33.8688, 151.2093));
    }

    @Test
    public void sectorEdgesAndTheWrapAt360() {
        // 254.83 deg is still angel 51, 255.03 deg is angel 52.
        assertEquals(51, angel(2012, 5, 23, 20, 31, 1, LJUBLJANA_LAT, LJUBLJANA_LON));
        // One minute apart the degree crosses 255, the edge between sectors 51 and 52.
        assertEquals(52, angel(2012, 5, 23, 20, 32, 1, LJUBLJANA_LAT, LJUBLJANA_LON));
        // 359.65 deg is the last angel, 0.14 deg the first.
        assertEquals(72, angel(2012, 5, 23, 1, 57, 1, LJUBLJANA_LAT, LJUBLJANA_LON));
        // 0.14 / 5 floors to 0, so the numbering restarts at 1 past 360.
        assertEquals(1, angel(2012, 5, 23, 1, 58, 1, LJUBLJANA_LAT, LJUBLJANA_LON));
    }

    @Test
    public void universalTimeCrossesMidnightAndTheYear() {
        // 00:30 on 1/1/1990 two hours east of Greenwich is 22:30 UT on 31/12/1989: 199.7 deg.
        assertEquals(40, angel(1990, 1, 1, 0, 30, 2, 31.7683, 35.2137));
        // The same instant given with offset 0, so both calls must agree.
        assertEquals(40, angel(1989, 12, 31, 22, 30, 0, 31.7683, 35.2137));
    }

    @Test
    public void angelsAreNumberedInOrderAndSpellTheirNames() {
        AngelsData.initIndexes();
        // The index is 1-based while the array is 0-based, so angels[i] holds index i + 1.
        assertEquals(72, AngelsData.angels.length);
        for (int i = 0; i < AngelsData.angels.length; i++) {
            assertEquals(i + 1, AngelsData.angels[i].index);
        }
        assertEquals("Vehuyah", AngelsData.angels[0].getEngName());
        assertEquals(3, AngelsData.angels[0].heb.length());
    }

    @Test
    public void peopleGetTheirAngelsWithTheTimeZoneOfTheirPlace() throws InterruptedException {
        // App.onCreate started the map's load; the person's offset needs it.
        for (int i = 0; i < 1200 && !TimeZoneHelper.getInstance().isReady(); i++) {
            // Polls at most 1200 times, sleeping 50 ms and idling the main looper 100 ms each
            // time, since readiness can arrive through the looper.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        People.Person jane = People.getPersons().get(0);
        assertEquals("Jane Sample", jane.name);
        // An offset of 1.0 shows that the place's zone was applied.
        assertEquals(1.0, jane.getChartData().hourOffset, 0);
        assertEquals(52, jane.getAngel().index);
    }

    /**
     * month is 1-based here, May being 5; hourOffset is in hours, positive east of Greenwich, as
     * the midnight test shows.
     */
    private static int angel(int year, int month, int day, int hour, int minute, double hourOffset,
                             double lat, double lon) {
        ChartData data = new ChartData();
        data.year = year;
        data.month = month;
        data.day = day;
        data.hour = hour;
        data.minute = minute;
        data.hourOffset = hourOffset;
        data.lat = lat;
        data.lon = lon;
        return AngelsData.getAngel(data).index;
    }
}
