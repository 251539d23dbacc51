/*
 * Loads the app's fonts from assets on first use into a process-wide cache and hands them out by
 * type number to views and spans. The static get serves the TH widgets and HtmlTagHandler.
 * applyFont and fontType link the widgets to the layout attribute, and an injected instance builds
 * spans with the same cached fonts.
 */
package com.galvalin.android.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.TextView;

import com.galvalin.android.R;

import javax.inject.Inject;

/**
 * The app's fonts, loaded once from assets/fonts: type 1 regular, 2 bold, 3 light, 4 monospace.
 */
public class TypefaceHelper {
    /**
     * Indexed by font type, with slot 0 empty so types 1 to 4 index directly; type 2, for example,
     * loads fonts/bold.ttf.
     */
    private static final String[] FONTS = {null, "regular", "bold", "light", "mono"};
    /**
     * Static, so all callers and instances share one Typeface per type; access goes through the
     * synchronized get.
     */
    private static final SparseArray<Typeface> CACHE = new SparseArray<>();

    private final AssetManager assets;

    @Inject
    public TypefaceHelper(AssetManager assets) {
        this.assets = assets;
    }

    public static Typeface get(Context context, int fontType) {
        return get(context.getAssets(), fontType);
    }

    private static synchronized Typeface get(AssetManager assets, int fontType) {
        // Out-of-range types, including 0, fall back to the platform default without touching
        // assets.
        if (fontType <= 0 || fontType >= FONTS.length) {
            return Typeface.DEFAULT;
        }
        Typeface typeface = CACHE.get(fontType);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(assets, "fonts/" + FONTS[fontType] + ".ttf");
            CACHE.put(fontType, typeface);
        }
        return typeface;
    }

    /**
     * The fontType attribute of a view from layout XML (styleable Treehouse, index 0); 0 when unset.
     */
    public static int fontType(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Treehouse, 0, 0);
        try {
            return a.getInt(0, 0);
        } finally {
            a.recycle();
        }
    }

    /**
     * Sets the view's font, keeping its style; type 0 keeps the default typeface.
     */
    public static void applyFont(TextView view, int fontType) {
        // Skipped in the layout editor's preview, where isInEditMode is true.
        if (fontType != 0 && !view.isInEditMode()) {
            // The current style is passed on, so bold or italic set in XML survives; the platform
            // simulates it when the font file has no such face.
            int style = view.getTypeface() != null ? view.getTypeface().getStyle() : Typeface.NORMAL;
            view.setTypeface(get(view.getContext(), fontType), style);
        }
    }

    /**
     * The text in the app's font for the style, Typeface.BOLD or NORMAL.
     */
    public CharSequence getSpanWithFont(CharSequence text, int style) {
        // Any style other than BOLD, italic included, gets the regular font.
        final Typeface typeface = get(assets, style == Typeface.BOLD ? 2 : 1);
        SpannableString span = new SpannableString(text);
        // Setting the typeface in both measure and draw state keeps laid-out widths matching the
        // drawn glyphs.
        span.setSpan(new MetricAffectingSpan() {
            @Override public void updateMeasureState(TextPaint paint) {
                paint.setTypeface(typeface);
            }

            @Override public void updateDrawState(TextPaint paint) {
                paint.setTypeface(typeface);
            }
        }, 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
