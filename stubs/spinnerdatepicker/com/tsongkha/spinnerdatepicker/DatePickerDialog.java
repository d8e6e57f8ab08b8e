// Stand-in for the spinner date picker library, written for this project.
package com.tsongkha.spinnerdatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.format.DateUtils;

import java.util.GregorianCalendar;

/**
 * An alert dialog holding a {@link DatePicker}, with OK and Cancel buttons.
 * Made by {@link SpinnerDatePickerDialogBuilder}.
 */
public class DatePickerDialog extends AlertDialog {

    /** Told the chosen date when OK is pressed. */
    public interface OnDateSetListener {
        /** @param month 0-based */
        void onDateSet(DatePicker view, int year, int month, int dayOfMonth);
    }

    private final DatePicker mPicker;

    DatePickerDialog(Context context, final OnDateSetListener callback, boolean showTitle,
                     boolean showDaySpinner, int year, int month, int dayOfMonth) {
        super(context);
        mPicker = new DatePicker(context);
        mPicker.setDaySpinnerVisible(showDaySpinner);
        if (showTitle) {
            mPicker.mOnChanged = new Runnable() {
                @Override
                public void run() {
                    updateTitle();
                }
            };
        }
        mPicker.updateDate(year, month, dayOfMonth);
        setView(mPicker);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null)
                    callback.onDateSet(mPicker, mPicker.getYear(), mPicker.getMonth(), mPicker.getDayOfMonth());
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (OnClickListener) null);
    }

    private void updateTitle() {
        long millis = new GregorianCalendar(mPicker.getYear(), mPicker.getMonth(), mPicker.getDayOfMonth())
                .getTimeInMillis();
        int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH;
        if (!mPicker.isDaySpinnerVisible())
            flags |= DateUtils.FORMAT_NO_MONTH_DAY;
        setTitle(DateUtils.formatDateTime(getContext(), millis, flags));
    }

    public DatePicker getDatePicker() {
        return mPicker;
    }
}
