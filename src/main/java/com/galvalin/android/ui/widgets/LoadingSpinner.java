/*
 * Draws a white three-quarter ring and turns it about its centre with a repeating view animation,
 * so the gap in the ring appears to spin. The view always measures as size by size pixels, and
 * callers start and stop the motion with spin and stopSpinning.
 */
package com.galvalin.android.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * A turning arc shown while something loads; size is its width and height in pixels.
 */
public class LoadingSpinner extends View {
    /**
     * Set to 40 dp in pixels by the constructor, for example 80 at density 2; onMeasure reads it
     * at the next layout.
     */
    public int size;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public LoadingSpinner(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        size = (int) (40 * density);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        // A 4 dp stroke, which is 8 px at density 2.
        paint.setStrokeWidth(4 * density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored, so layout params cannot stretch or shrink the
        // spinner.
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the path, so insetting the oval by the stroke width keeps it
        // inside the view instead of clipped at the edges.
        float inset = paint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Sweeping 270 of 360 degrees leaves the quarter gap that makes the rotation visible.
        canvas.drawArc(bounds, 0, 270, false, paint);
    }

    public void spin() {
        // Pivots at half the view's own width and height; it makes one full turn per second,
        // repeated indefinitely at constant speed.
        RotateAnimation rotation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setDuration(1000);
        rotation.setRepeatCount(Animation.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
        startAnimation(rotation);
    }

    public void stopSpinning() {
        clearAnimation();
    }
}
