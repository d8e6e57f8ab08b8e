/*
 * Collects a date, a time and a place from the user, then builds a ChartData and opens
 * MainActivity with it. The location arrives from LocationSearchFragment through onLocationChosen,
 * the date through onDateSet and the time through an inline listener. Turning the place into an
 * hour offset needs TimeZoneHelper's map. If the map is still loading, loadAngel shows a blocking
 * progress dialog and disables submit, and the sticky ready event later calls loadAngel again.
 * While submit is disabled, the location and date pickers don't open and a chosen time is
 * discarded.
 */
package com.weltenix.angelfinder;

import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.search.data.fuzzy.FuzzySearchResult;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.dustinj.timezonemap.TimeZoneMap;

public class DetailsActivity extends AppCompatActivity implements
        LocationSearchFragment.LocationPickerListener,
        DatePickerDialog.OnDateSetListener {

    private static final int PLACE_SELECTION_REQUEST_CODE = 32432;
    private TextView txtLocation, txtTime, txtDate;
    private Calendar mSelectedTime = null;
    /**
     * mMonth holds a 1-based month. mYear stays 0 until a date is picked, which decides whether
     * the date dialog gets a default.
     */
    private int mHour, mMinute, mYear = 0, mMonth, mDay;
    private TimeZoneMap mTimeZoneMap;
    private FuzzySearchResult mLocation;
    private LatLng mPosition;
    private ProgressDialog mProgressDialog;
    private TimeZone mTimeZone;
    private Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        txtLocation = findViewById(R.id.location);
        txtLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (btnSubmit.isEnabled())
                    LocationSearchFragment.show(DetailsActivity.this);
            }
        });
        txtTime = findViewById(R.id.time);
        txtTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens in 24-hour mode at the last chosen time, or 00:00 before any choice.
                TimePickerDialog timePickerDialog = new TimePickerDialog(DetailsActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hour, int minutes) {
                        if (btnSubmit.isEnabled()) {
                            mHour = hour;
                            mMinute = minutes;
                            // Pads both values with zeros, so hour 9 and minute 5 become "09:05".
                            txtTime.setText(String.format("%02d:%02d", mHour, mMinute));
                        }
                    }
                }, mHour, mMinute, true);
                timePickerDialog.show();
            }
        });
        txtDate = findViewById(R.id.date);
        txtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (btnSubmit.isEnabled()) {
                    SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                            .context(DetailsActivity.this)
                            .showTitle(true)
                            .callback(DetailsActivity.this)
                            .showDaySpinner(true);
                    // The dialog takes a 0-based month, so the stored 1-based value is shifted
                    // back. For example, mMonth 3 is passed as 2.
                    if (mYear > 0)
                        builder.defaultDate(mYear, mMonth-1, mDay);
                    builder.build().show();
                }
            }
        });

        btnSubmit = findViewById(R.id.submit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the displayed date and time text rather than the int fields. Those fields
                // default to 0, which is also a valid hour or minute, so they can't show whether a
                // value was chosen.
                if (TextUtils.isEmpty(txtDate.getText()) || TextUtils.isEmpty(txtTime.getText()) || mPosition == null) {
                    Toast.makeText(DetailsActivity.this,R.string.error_no_details, Toast.LENGTH_LONG).show();
                } else {
                    loadAngel();
                }
            }
        });
    }

    /**
     * Computes the hour offset from the chosen position at submit time. The lookup runs only once
     * the map is loaded, because getHourOffset reads it.
     */
    private void loadAngel() {
        if (TimeZoneHelper.getInstance().isReady()) {
            Intent in = new Intent(this, MainActivity.class);
            ChartData data = new ChartData();
            data.lat = mPosition.getLatitude();
            data.lon = mPosition.getLongitude();
            data.hourOffset = TimeZoneHelper.getInstance().getHourOffset(data.lat, data.lon);
            data.minute = mMinute;
            data.year = mYear;
            data.month = mMonth;
            data.day = mDay;
            data.hour = mHour;
            in.putExtra(MainActivity.EXTRA_CHART_DATA, data);
            startActivity(in);
        } else {
            // Cancelling is turned off so the user waits for onMessageEvent, which dismisses this
            // dialog and re-enables submit.
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setTitle(R.string.loading);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            btnSubmit.setEnabled(false);
        }
    }

    @Override
    public void onLocationChosen(FuzzySearchResult result) {
        mLocation = result;
        // Stores the position that submit checks for null and loadAngel reads coordinates from.
        mPosition = result.getPosition();
        txtLocation.setText(LocationSearchFragment.getLocationText(result));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        mYear = year;
        // The picker's month is 0-based and is stored 1-based. For example, month 0 with day 5 of
        // 2000 is shown as "5/1/2000".
        mMonth = month+1;
        mDay = dayOfMonth;
        txtDate.setText(String.valueOf(mDay) + "/" + String.valueOf(mMonth) + "/" + String.valueOf(mYear));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The subscription is held only while the activity is started. Because the ready event is
        // sticky, one posted while the activity was stopped is still delivered on the next
        // register.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TimeZoneHelper.TimeZoneHelperReadyEvent event) {
        // Acts only while loadAngel is waiting. A sticky event delivered on an ordinary start,
        // with no dialog open, does nothing.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
            btnSubmit.setEnabled(true);
            loadAngel();
        }
    }

    /**
     * Logs one line per angel with its index, Hebrew and English names, and the names of People
     * entries whose angel has the same index. AngelsData.initIndexes is called before any index is
     * read.
     */
    private void printPeople() {
        AngelsData.initIndexes();
        String ret = "";
        for (final AngelData ang : AngelsData.angels) {
            List<String> people = new ArrayList<>();
            for (People.Person person : People.getPersons())
                if (person.getAngel().index == ang.index)
                    people.add(person.name);
            ret += "\n"+ang.index+","+ang.toString()+","+ang.eng+","+join(";", people);

        }
        Log.i("angels", ret);
    }

    /**
     * Returns "" for a null or empty list. For example, ["a","b","c"] with ";" gives "a;b;c", with
     * no trailing delimiter.
     */
    private static String join(String delimiter, List<String> elements) {
        if (elements == null || elements.size() <= 0) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();

            for (int i = 0; i < elements.size(); ++i) {
                sb.append(elements.get(i));
                if (i != elements.size() - 1) {
                    sb.append(delimiter);
                }
            }

            return sb.toString();
        }
    }
}
