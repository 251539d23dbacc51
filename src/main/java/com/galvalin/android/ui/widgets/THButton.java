/*
 * A Button that takes its typeface from the app's fonts: the regular font when built in code, or
 * the layout's fontType attribute when inflated, where an unset attribute leaves the platform
 * font.
 */
package com.galvalin.android.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.galvalin.android.util.TypefaceHelper;

/**
 * A Button in the app's font, chosen with the fontType attribute as for THTextView.
 */
public class THButton extends Button {

    public THButton(Context context) {
        super(context);
        // Type 1 is the regular font.
        setFont(1);
    }

    public THButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont(TypefaceHelper.fontType(context, attrs));
    }

    public void setFont(int fontType) {
        TypefaceHelper.applyFont(this, fontType);
    }
}
