/*
 * Parses an embedded comma-separated table into Person records on the first getPersons call and
 * caches the list. Each Person can build a ChartData from its fields, taking the hour offset from
 * TimeZoneHelper. It also caches the angel looked up for it.
 */
package com.weltenix.angelfinder;

import java.util.ArrayList;
import java.util.List;

public class People {

    /**
     * Holds one record per line, with fields in the order name, year, month, day, hour, minute,
     * latitude, longitude.
     */
    private static final String peopleData = "Jane Sample, 2012, 5, 23, 20, 38, 46.053660, 14.524617";

    public static List<Person> getPersons() {
        // Parses only once; later calls return the same list object.
        if (mParsedData == null) {
            String[] lines = peopleData.split("\n");
            mParsedData = new ArrayList<>();
            for (String l : lines)
                mParsedData.add(new Person(l));
        }
        return mParsedData;
    }

    public static class Person {
        public final String name;
        public final int year, month, day, hour, minute;
        public final double lat, lon;

        private AngelData mAngel;

        public Person(String name, int year, int month, int day, int hour, int minute, double lat, double lon) {
            this.name = name;
            this.year = year;
            this.month = month;
            this.day = day;
            this.hour = hour;
            this.minute = minute;
            this.lat = lat;
            this.lon = lon;
        }

        /**
         * Splits the line on commas and trims each field. A line with fewer than eight fields
         * throws ArrayIndexOutOfBoundsException, and a non-numeric field throws
         * NumberFormatException.
         */
        public Person(String items) {
            String[] values = items.split(",");
            int i = 0;
            this.name = values[i++].trim();
            this.year = Integer.parseInt(values[i++].trim());
            this.month = Integer.parseInt(values[i++].trim());
            this.day = Integer.parseInt(values[i++].trim());
            this.hour = Integer.parseInt(values[i++].trim());
            this.minute = Integer.parseInt(values[i++].trim());
            this.lat = Double.parseDouble(values[i++].trim());
            this.lon = Double.parseDouble(values[i++].trim());
        }

        /**
         * Needs TimeZoneHelper's map loaded, since the hour offset comes from it.
         */
        public ChartData getChartData() {
            ChartData data = new ChartData();
            data.day = day;
            data.month = month;
            data.year = year;
            data.minute = minute;
            data.hour = hour;
            data.lon = lon;
            data.lat = lat;
            data.hourOffset = TimeZoneHelper.getInstance().getHourOffset(lat, lon);
            return data;
        }

        /**
         * Computes the angel on the first call and reuses it afterwards.
         */
        public AngelData getAngel() {
            if (this.mAngel == null) {
                this.mAngel = AngelsData.getAngel(this.getChartData());
            }
            return this.mAngel;
        }
    }
    private static List<Person> mParsedData;
}
