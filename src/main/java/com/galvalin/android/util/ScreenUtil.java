/*
 * Reads the smallest screen width, in dp, from the current configuration.
 */
package com.galvalin.android.util;

import android.content.Context;

public class ScreenUtil {
    /**
     * The screen's smaller side, in dp.
     */
    public static float getSmallestWidth(Context context) {
        // The int is widened to float, for example 360 for a phone whose narrower side is 360 dp.
        return context.getResources().getConfiguration().smallestScreenWidthDp;
    }
}
