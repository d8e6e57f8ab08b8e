/*
 * Boots the app from its launch intent and replays the -D inputs through the real dialogs, ending
 * on the angel screen. Each stage passes through show, which lays the window out at 1080 by 1920,
 * prints its labelled views and writes a PNG, so the output reads as a sequence of screens. Steps
 * run in a fixed order: date, time, place, then submit. An input left out leaves its field empty,
 * so the app's own checks decide whether submit shows a toast or opens the angel.
 */
package com.weltenix.angelfinder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.tsongkha.spinnerdatepicker.DatePickerDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start under Robolectric: launches the launcher activity and, given any of
 * -Ddate=d/m/yyyy, -Dtime=HH:mm and -Dplace=name, fills those fields as a user does on its
 * screens and submits. Not a test: run it by name (mvn -q test -Dtest=Launch ...).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class name comes from the manifest's launcher entry, so this follows whichever
        // activity is declared there.
        Class<? extends Activity> launcherClass =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity details = Robolectric.buildActivity(launcherClass, launcher).setup().get();
        show("details", details.getWindow().getDecorView());

        String date = System.getProperty("date"), time = System.getProperty("time"),
                place = System.getProperty("place");
        // With no inputs, only the first screen is shown.
        if (date == null && time == null && place == null) {
            return;
        }

        if (date != null) {
            details.findViewById(R.id.date).performClick();
            DatePickerDialog dateDialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
            String[] dmy = date.split("/");
            // "d/m/yyyy" splits into day, month and year, and the picker takes a 0-based month, so
            // 23/5/2012 becomes updateDate(2012, 4, 23). Fewer than three parts throws
            // ArrayIndexOutOfBoundsException.
            dateDialog.getDatePicker().updateDate(Integer.parseInt(dmy[2]), Integer.parseInt(dmy[1]) - 1,
                    Integer.parseInt(dmy[0]));
            show("date dialog", dateDialog.getWindow().getDecorView());
            dateDialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
            idle();
        }

        if (time != null) {
            details.findViewById(R.id.time).performClick();
            TimePickerDialog timeDialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
            String[] hm = time.split(":");
            // "20:38" becomes updateTime(20, 38).
            timeDialog.updateTime(Integer.parseInt(hm[0]), Integer.parseInt(hm[1]));
            show("time dialog", timeDialog.getWindow().getDecorView());
            timeDialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
            idle();
        }

        if (place != null) {
            details.findViewById(R.id.location).performClick();
            idle();
            DialogFragment search = (DialogFragment) ((FragmentActivity) details)
                    .getSupportFragmentManager().findFragmentByTag("loc_dialog");
            View searchView = search.getView();
            ((EditText) searchView.findViewById(R.id.search_text)).setText(place);
            View searchButton = searchView.findViewById(R.id.search);
            searchButton.performClick();
            // The app disables the button while a search it sent runs.
            for (int i = 0; i < 600 && !searchButton.isEnabled(); i++) {
                // Waits while the button is disabled, for at most 600 passes of 50 ms sleep and
                // 100 ms of looper time; a button that is already enabled ends the wait at once.
                Thread.sleep(50);
                idle();
            }
            show("place search", search.getDialog().getWindow().getDecorView());
            ListView results = searchView.findViewById(R.id.results);
            if (results.getAdapter() != null && !results.getAdapter().isEmpty()) {
                // The first row's real view is passed, unlike the null used in the tests.
                results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
                idle();
            }
            // A row that names no place leaves the dialog open: close it as back does.
            if (search.isAdded()) {
                search.getDialog().onBackPressed();
                idle();
            }
        }
        show("details filled", details.getWindow().getDecorView());

        details.findViewById(R.id.submit).performClick();
        // Any toast after submit, such as the missing-detail message, ends the run without
        // waiting.
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("== toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
            return;
        }
        Intent started = shadowOf(details).getNextStartedActivity();
        // Submit may wait for the time zone map, so the loop idles the looper until an activity is
        // started.
        for (int i = 0; i < 1200 && started == null; i++) {
            Thread.sleep(50);
            idle();
            started = shadowOf(details).getNextStartedActivity();
        }
        // MainActivity is built from the started intent, which carries its chart data.
        Activity angel = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        show("angel", angel.getWindow().getDecorView());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Prints the screen's views that have an id or a text, and writes its PNG under
     * target/screens/.
     */
    private static void show(String name, View root) throws Exception {
        idle();
        // Exact 1080 by 1920 specs give every screen the same size as the bitmap below, and NATIVE
        // graphics mode lets the draw produce real pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("== " + name);
        print(root, "  ");
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs returns false when the directory exists, and either way the write goes on.
        dir.mkdirs();
        // Spaces become underscores, so "details filled" is written as details_filled.png; a later
        // screen of the same name overwrites it.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name.replace(' ', '_') + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view, String indent) {
        // A GONE view is left out together with its whole subtree.
        if (view.getVisibility() == View.GONE) {
            return;
        }
        String id = view.getId() > 0 && view.getResources() != null
                ? safeName(view) : null;
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        // A TextView with an id but empty text still prints, with "" after its id.
        if (id != null || (text != null && text.length() > 0)) {
            System.out.println(indent + view.getClass().getSimpleName()
                    + (id != null ? " #" + id : "") + (text != null ? " \"" + text + "\"" : ""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children are indented two more spaces per level.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String safeName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
