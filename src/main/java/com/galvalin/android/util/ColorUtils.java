/*
 * Tints drawables by attaching a PorterDuff MULTIPLY color filter. The color comes from a color
 * resource, a parsed color string or a raw int, and each method sets the filter on the drawable
 * and returns that same drawable.
 */
package com.galvalin.android.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

public class ColorUtils {

    private static Drawable colorResource(Context ctx, @DrawableRes int drawable, @ColorRes int colorId) {
        Drawable image = ctx.getResources().getDrawable(drawable);
        int color = ctx.getResources().getColor(colorId);
        // MULTIPLY multiplies each channel of the image by the tint, so white pixels take the tint
        // color fully and black pixels stay black.
        PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY);
        image.setColorFilter(filter);
        return image;
    }

    public static Drawable colorResourceWithHex(Context ctx, @DrawableRes int drawable, String colorString) {
        Drawable image = ctx.getResources().getDrawable(drawable);
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for a string it cannot parse.
        int color = Color.parseColor(colorString);
        PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY);
        image.setColorFilter(filter);
        return image;
    }
    public static Drawable colorDrawableWithResource(Context ctx, Drawable drawable, @ColorRes int colorId) {
        int color = ctx.getResources().getColor(colorId);
        PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY);
        // The filter is set on the caller's drawable object itself, so every holder of that same
        // object sees the tint.
        drawable.setColorFilter(filter);
        return drawable;
    }
    public static Drawable colorDrawable(Drawable drawable, int colorHex) {
        // colorHex is a packed ARGB int; for example 0xFFFF0000 keeps each pixel's red channel and
        // zeroes its green and blue.
        PorterDuffColorFilter filter = new PorterDuffColorFilter(colorHex, PorterDuff.Mode.MULTIPLY);
        drawable.setColorFilter(filter);
        return drawable;
    }
}
