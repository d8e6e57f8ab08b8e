/*
 * Loads a worldwide time-zone map once in the background and answers time-zone and UTC-offset
 * lookups for coordinates. When the load finishes, isReady turns true and a sticky
 * TimeZoneHelperReadyEvent is posted, so subscribers that register later still receive it. Lookups
 * read the map, so they must wait until then.
 */
package com.weltenix.angelfinder;

import android.os.AsyncTask;

import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

import us.dustinj.timezonemap.TimeZoneMap;

public class TimeZoneHelper {

    private static TimeZoneHelper instance;
    private static TimeZoneMap mTimeZoneMap;

    public static TimeZoneHelper getInstance() {
        if (instance == null)
            instance = new TimeZoneHelper();
        return instance;
    }

    private boolean isReady = false;

    public void init() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                mTimeZoneMap = TimeZoneMap.forEverywhere();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Set in onPostExecute, after doInBackground has assigned the map.
                isReady = true;
                EventBus.getDefault().postSticky(new TimeZoneHelperReadyEvent());
                super.onPostExecute(aVoid);
            }
        }.execute();
    }

    public boolean isReady() {
        return isReady;
    }

    public TimeZone getTimeZone(double lat, double lon) {
        return TimeZone.getTimeZone(mTimeZoneMap.getOverlappingTimeZone(lat, lon).getZoneId());
    }

    public double getHourOffset(double lat, double lon) {
        // Divides the raw offset in milliseconds by 3,600,000, so 19,800,000 ms gives 5.5.
        // Daylight-saving shifts are not part of the raw offset.
        return this.getTimeZone(lat, lon).getRawOffset() / 3600000.0;
    }

    public static class TimeZoneHelperReadyEvent {
        public TimeZoneHelperReadyEvent() {
        }
    }
}
