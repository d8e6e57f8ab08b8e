/*
 * Builds MainActivity from a chart intent and checks which angel it shows and how
 * CustomFontTextView styles text. The chart is the Ljubljana one that AngelsDataTest maps to angel
 * 52, so the expected texts come from angels[51]. The second test checks that a CustomFontTextView
 * renders HTML only in its layout, while getText keeps the markup.
 */
package com.weltenix.angelfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsTheAngelOfTheChart() {
        ChartData data = new ChartData();
        data.year = 2012;
        data.month = 5;
        data.day = 23;
        data.hour = 20;
        data.minute = 38;
        data.hourOffset = 1;
        data.lat = 46.05366;
        data.lon = 14.524617;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.EXTRA_CHART_DATA, data);
        // ChartData goes into the intent as a Parcelable, and the check confirms the intent
        // carries no file descriptors.
        assertFalse(intent.hasFileDescriptors());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        // Angel 52 sits at array position 51.
        AngelData angel = AngelsData.angels[51];
        // The displayed name is the angel's heb text followed by a fixed suffix.
        assertEquals(angel.heb + "יָה", text(activity, R.id.angel_name));
        assertEquals(angel.verse, text(activity, R.id.verse));
        // The English line joins the index and the name with ". ".
        assertEquals("52. Imamyah", text(activity, R.id.english));
        CustomFontTextView name = activity.findViewById(R.id.angel_name);
        assertEquals("fonts/DejaVuSans.ttf", name.getFontPath());
        assertNotEquals(Typeface.DEFAULT, name.getTypeface());
    }

    @Test
    public void customFontTextViewUnderlinesAndRendersHtml() {
        // A default ChartData is enough here, since only the views' styling is checked.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent()
                .putExtra(MainActivity.EXTRA_CHART_DATA, new ChartData())).setup().get();
        CustomFontTextView english = activity.findViewById(R.id.english);
        CustomFontTextView verse = activity.findViewById(R.id.verse);

        // The English name is drawn underlined and the verse is not.
        assertTrue((english.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        assertEquals(0, verse.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);

        verse.setText("<b>Praise</b> ye");
        assertEquals("<b>Praise</b> ye", verse.getText().toString());
        verse.measure(0, 0);
        verse.layout(0, 0, verse.getMeasuredWidth(), verse.getMeasuredHeight());
        // The layout holds the rendered form, with the tags gone and one bold span, while getText
        // above still holds the markup.
        Spanned rendered = (Spanned) verse.getLayout().getText();
        assertEquals("Praise ye", rendered.toString());
        assertEquals(1, rendered.getSpans(0, rendered.length(), StyleSpan.class).length);

        // Markup given in a layout is rendered once, and kept as given.
        CustomFontTextView markup = new CustomFontTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.allowHTML, "true")
                .addAttribute(android.R.attr.text, "&lt;b&gt;x").build());
        assertEquals("&lt;b&gt;x", markup.getText().toString());

        english.setText("<b>Plain</b>");
        // english also returns its tags unchanged from getText.
        assertEquals("<b>Plain</b>", english.getText().toString());
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
