/*
 * Drives DetailsActivity under Robolectric as a user would, through the date and time dialogs, the
 * place search dialog found by its "loc_dialog" tag, and submit. Sticky EventBus events are
 * cleared around every test, so one test's events cannot reach the next. Search and submit depend
 * on the time zone map that the application starts loading. The helpers therefore poll the main
 * looper until a row, a readiness flag or a started activity appears. The submit test resets the
 * TimeZoneHelper singleton by reflection to start from a map that is still loading.
 */
package com.weltenix.angelfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.tsongkha.spinnerdatepicker.DatePickerDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {

    private DetailsActivity activity;

    @Before
    public void setUp() {
        // Cleared before the activity is built, so its setup sees no sticky event left from an
        // earlier test.
        EventBus.getDefault().removeAllStickyEvents();
        activity = Robolectric.buildActivity(DetailsActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void launcherOpensTheEmptyFormAndTheMapLoads() throws Exception {
        // The launch intent is resolved from the manifest, so this checks that DetailsActivity is
        // the launcher entry.
        Intent launcher = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        assertEquals(DetailsActivity.class.getName(), launcher.getComponent().getClassName());
        assertEquals("", text(R.id.date));
        assertEquals("", text(R.id.time));
        assertEquals("", text(R.id.location));
        assertTrue(activity.findViewById(R.id.submit).isEnabled());
        // App.onCreate started the map's load.
        for (int i = 0; i < 1200 && !TimeZoneHelper.getInstance().isReady(); i++) {
            Thread.sleep(50);
            idle();
        }
        // The wait above runs at most 1200 passes of 50 ms sleep plus 100 ms of looper time; this
        // fails if the map never became ready.
        assertTrue(TimeZoneHelper.getInstance().isReady());
    }

    @Test
    public void dateDialogFillsTheDateField() {
        activity.findViewById(R.id.date).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are 0-based in the picker: 4 is May, shown as 23/5/2012 with day and month
        // unpadded.
        dialog.getDatePicker().updateDate(2012, 4, 23);
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("23/5/2012", text(R.id.date));

        // Opened again, the dialog starts on the date picked before.
        activity.findViewById(R.id.date).performClick();
        DatePickerDialog again = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(2012, again.getDatePicker().getYear());
        assertEquals(4, again.getDatePicker().getMonth());
        assertEquals(23, again.getDatePicker().getDayOfMonth());
    }

    @Test
    public void timeDialogFillsTheTimeFieldIn24Hours() {
        activity.findViewById(R.id.time).performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(20, 8);
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The minute is padded to two digits, and the hour uses the 24-hour clock.
        assertEquals("20:08", text(R.id.time));
    }

    @Test
    public void placeSearchListsPlacesAndFillsThePlaceField() throws Exception {
        ListView results = search("Ljubljana");
        assertEquals("Ljubljana, Slovenia", results.getAdapter().getItem(0));
        // The row view is passed as null, so the click is routed by position 0 alone.
        results.performItemClick(null, 0, 0);
        idle();
        assertEquals("Ljubljana, Slovenia", text(R.id.location));
    }

    @Test
    public void oneCharacterSendsNoSearch() throws Exception {
        activity.findViewById(R.id.location).performClick();
        idle();
        View view = searchFragment().getView();
        ((EditText) view.findViewById(R.id.search_text)).setText("L");
        view.findViewById(R.id.search).performClick();
        // Gives a search, had one been sent, time to come back before the check that none was.
        Thread.sleep(300);
        idle();
        // No adapter means no result list was ever set.
        assertNull(((ListView) view.findViewById(R.id.results)).getAdapter());
        assertTrue(view.findViewById(R.id.search).isEnabled());
    }

    @Test
    public void failedSearchShowsTheErrorRow() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the search fails, and the dialog shows its single error row.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ListView results = search("Ljubljana");
        assertEquals(1, results.getAdapter().getCount());
        assertEquals("Error loading results", results.getAdapter().getItem(0));
        results.performItemClick(null, 0, 0);
        // The error row names no place, so the field stays empty.
        assertEquals("", text(R.id.location));
    }

    @Test
    public void submitWithAMissingFieldShowsTheErrorAndOpensNothing() throws Exception {
        pickDate(2012, 4, 23);
        pickTime(20, 38);
        activity.findViewById(R.id.submit).performClick();
        // The place was never picked, so submit refuses.
        assertEquals(activity.getString(R.string.error_no_details), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void submitWaitsForTheTimeZoneMapThenOpensTheAngel() throws Exception {
        pickDate(2012, 4, 23);
        pickTime(20, 38);
        search("Ljubljana").performItemClick(null, 0, 0);
        idle();
        // A fresh helper whose map is still loading, as at the app's launch: it gets ready on the
        // main looper, which does not run before the submit.
        Field instance = TimeZoneHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static field makes getInstance build a new helper, and init starts its load
        // again; without this, the map already loaded in this process would let submit go straight
        // through.
        instance.set(null, null);
        TimeZoneHelper.getInstance().init();
        activity.findViewById(R.id.submit).performClick();

        // While waiting, the activity shows a progress dialog that cannot be cancelled and
        // disables submit, and nothing is started yet.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        assertTrue(progress.isShowing());
        assertFalse(shadowOf(progress).isCancelable());
        assertFalse(activity.findViewById(R.id.submit).isEnabled());
        assertNull(shadowOf(activity).getNextStartedActivity());

        Intent started = null;
        // Each pass idles the main looper, where the helper becomes ready and the wait in the
        // activity ends.
        for (int i = 0; i < 1200 && started == null; i++) {
            Thread.sleep(50);
            idle();
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(started);
        assertTrue(activity.findViewById(R.id.submit).isEnabled());
        ChartData data = started.getParcelableExtra(MainActivity.EXTRA_CHART_DATA);
        assertEquals(2012, data.year);
        // Picker month 4 arrives as 5, because the chart data stores months 1-based.
        assertEquals(5, data.month);
        assertEquals(23, data.day);
        assertEquals(20, data.hour);
        assertEquals(38, data.minute);
        // The offset comes from the place's time zone, here 1.0 hour.
        assertEquals(1.0, data.hourOffset, 0);
        assertEquals(46.05, data.lat, 0.1);
        assertEquals(14.5, data.lon, 0.1);
        // The same chart as in AngelsDataTest, so the same angel.
        assertEquals(52, AngelsData.getAngel(data).index);
    }

    private void pickDate(int year, int month, int day) {
        activity.findViewById(R.id.date).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.getDatePicker().updateDate(year, month, day);
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private void pickTime(int hour, int minute) {
        activity.findViewById(R.id.time).performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Opens the place dialog, types the term, presses search and waits for the rows. The search
     * queues behind the time zone map's load, which runs on the same AsyncTask executor.
     */
    private ListView search(String term) throws InterruptedException {
        // The place field opens the dialog fragment; idle lets the fragment manager show it before
        // getView is called.
        activity.findViewById(R.id.location).performClick();
        idle();
        View view = searchFragment().getView();
        ((EditText) view.findViewById(R.id.search_text)).setText(term);
        view.findViewById(R.id.search).performClick();
        ListView results = view.findViewById(R.id.results);
        // At most 1200 passes; the adapter is set once results or the error row arrive.
        for (int i = 0; i < 1200 && results.getAdapter() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        assertNotNull(results.getAdapter());
        return results;
    }

    private DialogFragment searchFragment() {
        // The tag must match the one the activity uses when it shows the dialog.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("loc_dialog");
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Advances the main looper's clock by 100 ms and runs every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
