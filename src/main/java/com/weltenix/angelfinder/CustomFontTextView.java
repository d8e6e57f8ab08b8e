/*
 * A TextView that reads three custom XML attributes: an asset font path, an underline flag and an
 * HTML flag. When HTML is allowed, setText parses the text as HTML for display but keeps the raw
 * input. getText then returns that raw input instead of the rendered spans.
 */
package com.weltenix.angelfinder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomFontTextView extends AppCompatTextView {

    private String mFontPath;
    private boolean mUnderline = false;
    private boolean mAllowHTML = false;
    /**
     * Holds the text exactly as passed to setText, before any HTML parsing.
     */
    private CharSequence mOriginalText;

    public CustomFontTextView(Context context) {
        super(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(attrs);
    }

    /**
     * Runs after the super constructor, which may already have called setText while mAllowHTML was
     * still false. Setting mOriginalText again once the flag is known makes that initial text
     * render as HTML.
     */
    private void loadAttributes(AttributeSet attrs) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.CustomFontTextView, 0, 0);
        try {
            mFontPath = a.getString(R.styleable.CustomFontTextView_fontPath);
            mUnderline = a.getBoolean(R.styleable.CustomFontTextView_underline, false);
            mAllowHTML = a.getBoolean(R.styleable.CustomFontTextView_allowHTML, false);
            if (mAllowHTML && mOriginalText != null)
                setText(mOriginalText);

            if (!TextUtils.isEmpty(mFontPath)) {
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), mFontPath));
            }

            if (mUnderline)
                setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            a.recycle();
        }
    }

    public String getFontPath() {
        return mFontPath;
    }

    /**
     * An empty or null path resets to the default typeface. invalidate and requestLayout redraw
     * and re-measure the view with the new font's metrics.
     */
    public void setFontPath(String fontPath) {
        mFontPath = fontPath;
        if (TextUtils.isEmpty(mFontPath)) {
            setTypeface(null);
        } else {
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), fontPath);
            setTypeface(tf);
        }

        invalidate();
        requestLayout();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        mOriginalText = text;
        if (mAllowHTML)
            super.setText(getSpannedText(text.toString()), type);
        else
            super.setText(text, type);
        // In the layout editor the font is applied again on each setText, so previews show it.
        if (this.isInEditMode() && mFontPath != null) {
            setFontPath(mFontPath);
        }
    }

    /**
     * Returns the raw text rather than the spans. With HTML on and nothing stored yet, it falls
     * back to the view's own text.
     */
    @Override
    public CharSequence getText() {
        if (mAllowHTML && mOriginalText == null)
            return super.getText();
        return mOriginalText;
    }

    private Spanned getSpannedText(String html) {
        // FROM_HTML_MODE_COMPACT exists only from Android N; older versions use the
        // single-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
        else
            return Html.fromHtml(html);
    }
}
