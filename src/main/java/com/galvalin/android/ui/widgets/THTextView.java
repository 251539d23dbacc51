/*
 * TextView that applies a custom typeface chosen by an integer font type, and switches line
 * spacing between a multiplier of 1.0 and a preferred multiplier depending on whether the text
 * wraps. On each measure pass it counts, with a separate Paint copied from the view's text size,
 * typeface and style at construction, how many lines the text breaks into at the measured width,
 * stopping at two. setLineSpacing(float) records the multiplier last applied and passes only
 * changed values on to TextView.
 */
package com.galvalin.android.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galvalin.android.R;
import com.galvalin.android.util.TypefaceHelper;

public class THTextView extends TextView {
    private int fontStyle = Typeface.NORMAL;
    private int fontType;
    private Paint lineCheckingPaint;
    private float noLineSpacing = 1.0f;
    private float preferredLineSpacing = noLineSpacing;
    /**
     * The multiplier currently applied; preferredLineSpacing is applied only when the text spans
     * more than one line.
     */
    private float lineSpacing = preferredLineSpacing;


    public THTextView(Context context) {
        super(context);
        init(null);
    }

    public THTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public THTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs == null) {
            // Without attributes, font type 1 in normal style is used and preferredLineSpacing
            // stays 1.0, so the spacing never switches.
            setFont(1);
        } else {
            TypedArray a = this.getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.Treehouse, 0, 0);

            try {
                // Index 1 holds the preferred spacing, 9.0 when absent, and index 0 the font type,
                // 0 when absent.
                preferredLineSpacing = a.getFloat(1, 9.0f);
                fontType = a.getInt(0, 0);
            } finally {
                a.recycle();
            }
            if (this.getTypeface() != null) {
                // Keeps the style, such as bold or italic, of the typeface set from XML when the
                // custom one replaces it.
                fontStyle = getTypeface().getStyle();
            }
            // font type 0 keeps the default typeface
            if (fontType != 0 && !isInEditMode()) {
                // Skipped in the layout editor preview, where isInEditMode is true.
                setTypeface(TypefaceHelper.get(this.getContext(), fontType), fontStyle);
            }
        }

        setLineSpacing(noLineSpacing);

        lineCheckingPaint = new Paint();
        // Copied once here; resetLineSpacing breaks text with these values.
        lineCheckingPaint.setTextSize(this.getTextSize());
        lineCheckingPaint.setTypeface(this.getTypeface());
        lineCheckingPaint.setStyle(this.getPaint().getStyle());
    }

    public void setFont(int fontType) {
        setFont(fontType, Typeface.NORMAL);
    }

    public void setFont(int fontType, int fontStyle) {
        this.fontType = fontType;
        this.fontStyle = fontStyle;
        if (fontType != 0 && !isInEditMode()) {
            setTypeface(TypefaceHelper.get(this.getContext(), fontType), fontStyle);
        }
    }

    private void resetLineSpacing(int width) {
        // Does nothing for width 0, or when the preferred spacing is 1.0 and there is nothing to
        // switch.
        if(width != 0 && this.preferredLineSpacing != noLineSpacing) {
            CharSequence text = this.getText();
            int index = 0;
            int lines = 0;
            int textLen = text.length();

            // Example: at width 200 px a 300 px text breaks twice, so lines reaches 2 and the
            // preferred spacing applies; a breakText result of 0 still counts a line, so the loop
            // runs at most twice.
            while (index < textLen && lines < 2) {
                int next = lineCheckingPaint.breakText(text, index, textLen, true, width, null);
                index += next;
                lines++;
            }
            if (lines > 1) {
                setLineSpacing(this.preferredLineSpacing);
            } else {
                setLineSpacing(noLineSpacing);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Spacing is set before super.onMeasure so the measured height already uses it.
        resetLineSpacing(MeasureSpec.getSize(widthMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setLineSpacing(float newLineSpacing) {
        if(this.lineSpacing != newLineSpacing) {
            lineSpacing = newLineSpacing;
            // Extra spacing 0 px, with the value used as the multiplier.
            setLineSpacing(0f, lineSpacing);
        }
    }
}
