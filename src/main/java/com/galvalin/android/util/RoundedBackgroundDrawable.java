/*
 * A GradientDrawable with helpers that round only the top corners or only the bottom corners.
 */
package com.galvalin.android.util;

import android.graphics.drawable.GradientDrawable;

/**
 * A solid background whose corners can be rounded all round, or on the top or bottom edge only.
 */
public class RoundedBackgroundDrawable extends GradientDrawable {

    public void setTopRadius(float radius) {
        // Radii go in x, y pairs for top-left, top-right, bottom-right and bottom-left, so the
        // first four values round the top corners.
        setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
    }

    public void setBottomRadius(float radius) {
        setCornerRadii(new float[]{0, 0, 0, 0, radius, radius, radius, radius});
    }
}
