package com.galvalin.android.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.galvalin.android.R;
import com.galvalin.android.util.TypefaceHelper;

/**
 * A Button in the app's font, chosen with the fontType attribute as for THTextView.
 */
public class THButton extends Button {

    public THButton(Context context) {
        super(context);
        setFont(1);
    }

    public THButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Treehouse, 0, 0);
        try {
            setFont(a.getInt(0, 0));
        } finally {
            a.recycle();
        }
    }

    public void setFont(int fontType) {
        // Type 0 keeps the default typeface.
        if (fontType != 0 && !isInEditMode()) {
            int style = getTypeface() != null ? getTypeface().getStyle() : Typeface.NORMAL;
            setTypeface(TypefaceHelper.get(getContext(), fontType), style);
        }
    }
}
