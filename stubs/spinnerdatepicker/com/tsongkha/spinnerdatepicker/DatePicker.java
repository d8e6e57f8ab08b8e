// Stand-in for the spinner date picker library, written for this project.
package com.tsongkha.spinnerdatepicker;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A row of three spinners (day, month, year) for choosing a date. Months are 0-based.
 */
public class DatePicker extends LinearLayout {

    private final NumberPicker mDaySpinner;
    private final NumberPicker mMonthSpinner;
    private final NumberPicker mYearSpinner;
    /** Run after each change, so the dialog can refresh its title. */
    Runnable mOnChanged;

    public DatePicker(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mDaySpinner = addSpinner(context, 1, 31);
        mMonthSpinner = addSpinner(context, 0, 11);
        String[] months = new String[12];
        System.arraycopy(DateFormatSymbols.getInstance().getShortMonths(), 0, months, 0, 12);
        mMonthSpinner.setDisplayedValues(months);
        mYearSpinner = addSpinner(context, 1900, 2100);
    }

    private NumberPicker addSpinner(Context context, int min, int max) {
        NumberPicker spinner = new NumberPicker(context);
        spinner.setMinValue(min);
        spinner.setMaxValue(max);
        // Keeps the soft keyboard from opening on the spinners' text fields.
        spinner.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        spinner.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                onDateChanged();
            }
        });
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return spinner;
    }

    /** Fits the day range to the chosen month and year, then reports the change. */
    private void onDateChanged() {
        int days = new GregorianCalendar(getYear(), getMonth(), 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        mDaySpinner.setMaxValue(days);
        if (mOnChanged != null)
            mOnChanged.run();
    }

    /** Shows the given date; month is 0-based. */
    public void updateDate(int year, int month, int dayOfMonth) {
        mYearSpinner.setValue(year);
        mMonthSpinner.setValue(month);
        mDaySpinner.setMaxValue(31);
        mDaySpinner.setValue(dayOfMonth);
        onDateChanged();
    }

    void setDaySpinnerVisible(boolean visible) {
        mDaySpinner.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    boolean isDaySpinnerVisible() {
        return mDaySpinner.getVisibility() == View.VISIBLE;
    }

    public int getYear() {
        return mYearSpinner.getValue();
    }

    /** @return the month, 0-based */
    public int getMonth() {
        return mMonthSpinner.getValue();
    }

    public int getDayOfMonth() {
        return mDaySpinner.getValue();
    }
}
