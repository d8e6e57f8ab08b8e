// Stand-in for the spinner date picker library, written for this project.
package com.tsongkha.spinnerdatepicker;

import android.content.Context;

import java.util.Calendar;

/**
 * Builds a {@link DatePickerDialog}. Without {@link #defaultDate} the dialog opens on today.
 */
public class SpinnerDatePickerDialogBuilder {

    private Context mContext;
    private DatePickerDialog.OnDateSetListener mCallback;
    private boolean mShowTitle;
    private boolean mShowDaySpinner = true;
    private int mYear;
    private int mMonth;
    private int mDay;

    public SpinnerDatePickerDialogBuilder() {
        Calendar today = Calendar.getInstance();
        mYear = today.get(Calendar.YEAR);
        mMonth = today.get(Calendar.MONTH);
        mDay = today.get(Calendar.DAY_OF_MONTH);
    }

    public SpinnerDatePickerDialogBuilder context(Context context) {
        mContext = context;
        return this;
    }

    public SpinnerDatePickerDialogBuilder callback(DatePickerDialog.OnDateSetListener callback) {
        mCallback = callback;
        return this;
    }

    /** Whether the dialog title shows the chosen date. */
    public SpinnerDatePickerDialogBuilder showTitle(boolean showTitle) {
        mShowTitle = showTitle;
        return this;
    }

    public SpinnerDatePickerDialogBuilder showDaySpinner(boolean showDaySpinner) {
        mShowDaySpinner = showDaySpinner;
        return this;
    }

    /** The date the dialog opens on; month is 0-based. */
    public SpinnerDatePickerDialogBuilder defaultDate(int year, int month, int dayOfMonth) {
        mYear = year;
        mMonth = month;
        mDay = dayOfMonth;
        return this;
    }

    public DatePickerDialog build() {
        return new DatePickerDialog(mContext, mCallback, mShowTitle, mShowDaySpinner, mYear, mMonth, mDay);
    }
}
