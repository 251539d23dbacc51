/*
 * An EditText that takes its typeface from the app's fonts: the regular font when built in code,
 * or the layout's fontType attribute when inflated, where 0 or an unset attribute leaves the
 * platform font.
 */
package com.galvalin.android.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.galvalin.android.util.TypefaceHelper;

/**
 * An EditText in the app's font, chosen with the fontType attribute as for THTextView.
 */
public class THEditText extends EditText {

    public THEditText(Context context) {
        super(context);
        // Type 1 selects the regular font; callers can change it later with setFont.
        setFont(1);
    }

    public THEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont(TypefaceHelper.fontType(context, attrs));
    }

    public void setFont(int fontType) {
        TypefaceHelper.applyFont(this, fontType);
    }
}
