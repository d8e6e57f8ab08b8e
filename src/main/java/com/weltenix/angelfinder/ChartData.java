/*
 * Carries a date, a time of day, an hour offset from UTC and a position between activities as a
 * Parcelable. The Parcel constructor must read the fields in exactly the order writeToParcel
 * writes them.
 */
package com.weltenix.angelfinder;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Field;

public class ChartData implements Parcelable {

    /**
     * month is 1-based as filled in by DetailsActivity and People.
     */
    public int year, month, day, hour, minute;
    /**
     * Stored in fractional hours, so a zone such as UTC+5:30 is held as 5.5.
     */
    public double hourOffset;
    public double lon, lat;

    public ChartData() {}

    @Override
    public int describeContents() {
        //Used to tell whether object contains descriptors of special objects.
        return 0;
    }

    public static final Parcelable.Creator<ChartData> CREATOR = new Parcelable.Creator<ChartData>(){

        @Override
        public ChartData createFromParcel(Parcel source) {
            return new ChartData(source);
        }

        @Override
        public ChartData[] newArray(int size) {
            return new ChartData[size];
        }
    };

    /**
     * Reads five ints and then three doubles, in the same sequence writeToParcel uses. Reordering
     * one side without the other would shift every value into the wrong field.
     */
    protected ChartData(Parcel in) {
        this.year = in.readInt();
        this.month = in.readInt();
        this.day = in.readInt();
        this.hour = in.readInt();
        this.minute = in.readInt();
        this.hourOffset = in.readDouble();
        this.lon = in.readDouble();
        this.lat = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.year);
        dest.writeInt(this.month);
        dest.writeInt(this.day);
        dest.writeInt(this.hour);
        dest.writeInt(this.minute);
        dest.writeDouble(this.hourOffset);
        dest.writeDouble(this.lon);
        dest.writeDouble(this.lat);
    }

    /**
     * Builds a debugging dump through reflection. getDeclaredFields also returns the static
     * CREATOR field, so it is printed too. If a field can't be read, the exception goes to
     * standard output and that line keeps only the field name.
     */
    @Override
    public String toString(){
        StringBuilder result = new StringBuilder();
        String newLine = System.getProperty("line.separator");

        result.append( this.getClass().getName() );
        result.append( " Object {" );
        result.append(newLine);

        //determine fields declared in this class only (no fields of superclass)
        Field[] fields = this.getClass().getDeclaredFields();

        //print field names paired with their values
        for ( Field field : fields  ) {
            result.append("  ");
            try {
                result.append( field.getName() );
                result.append(": ");
                //requires access to private field:
                result.append( field.get(this) );
            } catch ( IllegalAccessException ex ) {
                System.out.println(ex);
            }
            result.append(newLine);
        }
        result.append("}");

        return result.toString();
    }
}
