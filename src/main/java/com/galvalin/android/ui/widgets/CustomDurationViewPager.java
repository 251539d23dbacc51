/*
 * Swaps the ViewPager's private Scroller, through reflection at construction, for one whose
 * startScroll multiplies every requested duration by scrollDurationFactor. Page changes made by
 * code, such as setCurrentItem with smooth scrolling, then run slower or faster. Both constructors
 * install the Scroller, and the factor is read again at each scroll, so setScrollDurationFactor
 * takes effect on the next page change.
 */
package com.galvalin.android.ui.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * A ViewPager whose page changes made by code scroll slower or faster by a factor.
 */
public class CustomDurationViewPager extends ViewPager {
    /**
     * 1 keeps the pager's own durations, 2 doubles them and 0.5 halves them.
     */
    private double scrollDurationFactor = 1;

    public CustomDurationViewPager(Context context) {
        super(context);
        useScaledScroller();
    }

    public CustomDurationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        useScaledScroller();
    }

    public void setScrollDurationFactor(double factor) {
        scrollDurationFactor = factor;
    }

    /* ViewPager keeps its Scroller private; this one stretches each scroll's duration. */
    private void useScaledScroller() {
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            // sInterpolator is static, hence get(null); the new Scroller reuses it so only the
            // timing changes, not the easing curve.
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            scroller.set(this, new Scroller(getContext(), (Interpolator) interpolator.get(null)) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    // The product is truncated to int: a 250 ms scroll with factor 1.5 becomes 375
                    // ms, and with factor 0.003 it becomes 0.
                    super.startScroll(startX, startY, dx, dy, (int) (duration * scrollDurationFactor));
                }
            });
        } catch (Exception ignored) {
            // keeps the usual duration
        }
    }
}
