/*
 * Donut chart: addSlice stores each value, colour and label and adds to a running total, onMeasure
 * sizes a circle and its inner hole, and onDraw rebuilds every slice path as a ring segment whose
 * angle is its share of the total. The bounding box of each drawn path is kept for touch handling:
 * on finger up, the slice with the smallest value whose box holds the point is passed to the
 * listener. Slice paths and boxes change only in onDraw, so touches use the geometry from the last
 * draw.
 */
package com.galvalin.android.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Donut-style pie chart with clickable slices.
 */
public class PieChart extends View implements View.OnTouchListener {

  private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  private RectF bounds = new RectF();
  private RectF innerBounds = new RectF();
  private int radius = 0;
  private int innerRadius = 0;
  /**
   * Hole radius as a percentage of the outer radius; default 50, capped at 99 by the setter.
   */
  private int innerCircleRatio = 50;

  private List<PieSlice> slices = new ArrayList<PieSlice>();
  /**
   * Slices ordered by value for hit testing; set to null whenever slices change and rebuilt
   * lazily.
   */
  private List<PieSlice> sorted = new ArrayList<PieSlice>();
  /**
   * Kept as a float so value / valueSum in onDraw divides in floating point instead of truncating
   * to 0.
   */
  private float valueSum = 0;

  private Path innerCirclePath = new Path();
  private SliceClickedListener sliceClickedListener;

  /**
   * path and bounds are rewritten on each draw; value, label and color come from addSlice.
   */
  public static class PieSlice {
    public Path path = new Path();
    public RectF bounds = new RectF();
    public int value;
    public String label;
    public int color;

    public PieSlice(int value, int color, String label) {
      this.value = value;
      this.label = label;
      this.color = color;
    }
  }

  public interface SliceClickedListener{
    void onSliceClicked(PieSlice slice);
  };

  public PieChart(Context context) {
    super(context);
    paint.setStyle(Paint.Style.FILL);
    setOnTouchListener(this);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // With no slices nothing is drawn.
    if (slices.size() == 0) {
      return;
    } else if (slices.size() == 1) {
      // Only one slice - draw it as a full circle
      PieSlice slice = slices.get(0);
      slice.path.reset();
      // A single slice is drawn as a full disc with a white disc on top for the hole, so here the
      // hole is painted white, not left empty.
      slice.path.addCircle(bounds.centerX(), bounds.centerY(), radius, Path.Direction.CW);
      slice.path.close();
      slice.path.computeBounds(slice.bounds, true);
      paint.setColor(slice.color);
      canvas.drawPath(slice.path, paint);

      // Draw the interior circle.
      innerCirclePath.reset();
      innerCirclePath.addCircle(innerBounds.centerX(), innerBounds.centerY(), innerRadius, Path.Direction.CW);
      innerCirclePath.close();
      paint.setColor(Color.WHITE);
      canvas.drawPath(innerCirclePath, paint);

    } else {
      double currentAngle = 0;
      for (PieSlice slice : slices) {
        // Example: values 1 and 3 give a sum of 4, so the first slice spans 90 degrees and the
        // second 270.
        double angle = (slice.value / valueSum) * 360.0;
        slice.path.reset();
        // The outer arc runs forward and the inner arc runs back over the same angle, so closing
        // the path forms one ring segment.
        slice.path.arcTo(bounds, (float) currentAngle, (float) angle);
        slice.path.arcTo(innerBounds, (float) (currentAngle + angle), (float) -angle);
        slice.path.close();
        // This box is what onTouch tests, so a touch in the box corners outside the ring still
        // counts as a hit.
        slice.path.computeBounds(slice.bounds, true);
        paint.setColor(slice.color);
        canvas.drawPath(slice.path, paint);
        // Each slice starts where the previous one ended, at 0 degrees for the first.
        currentAngle += angle;
      }
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // Available space is either the bounds of the parent measure spec or
    // the measure spec from the size specified. Pick the smaller of the two.
    int availableDisplayHeight = MeasureSpec.getSize(heightMeasureSpec);
    int availableDisplayWidth = MeasureSpec.getSize(widthMeasureSpec);
    int viewSize = Math.min(availableDisplayWidth, availableDisplayHeight);
    // Example: a 400 by 300 spec gives viewSize 300, radius 150, center 200 and innerRadius 75, so
    // bounds are 50,0 to 350,300 and innerBounds 125,75 to 275,225.
    radius = viewSize / 2;
    int center = availableDisplayWidth / 2;
    innerRadius = (radius * innerCircleRatio) / 100;

    bounds.set(center - radius, 0, center + radius, viewSize);

    // The vertical centre is radius because the circle starts at y = 0.
    innerBounds.set(center - innerRadius, radius - innerRadius, center + innerRadius,
        radius + innerRadius);

    // Set our size to the space we need
    setMeasuredDimension(availableDisplayWidth, viewSize);
  }

  public void setInnerCircleRatio(int innerCircleRatio) {
    // Values above 99 are clamped so the hole stays smaller than the circle; before the first
    // measure radius is 0, and onMeasure recomputes these bounds from the stored ratio.
    this.innerCircleRatio = Math.min(innerCircleRatio, 99);
    innerRadius = (radius * this.innerCircleRatio) / 100;
    float center = bounds.centerX();
    innerBounds.set(center - innerRadius, radius - innerRadius, center + innerRadius,
        radius + innerRadius);
    postInvalidate();
  }

  public void addSlice(int value, int color) {
    addSlice(value, color, null);
  }

  public void addSlice(int value, int color, String label) {
    // The total grows here and drops only on reset, which drives the slice angles.
    valueSum += value;
    slices.add(new PieSlice(value, color, label));
    // Rebuild the sorted list on next touch
    this.sorted = null;
    postInvalidate();
  }

  public void reset() {
    valueSum = 0;
    slices.clear();
    this.sorted = null;
    postInvalidate();
  }

  private List<PieSlice> getSortedSlices() {
    if (this.sorted == null){
      // The sort works on a copy, so drawing order stays the order in which slices were added.
      this.sorted = new ArrayList<PieSlice>(slices);
      Collections.sort(this.sorted, new Comparator<PieSlice>() {
        @Override public int compare(PieSlice lhs, PieSlice rhs) {
          // Smallest to Largest
          return lhs.value - rhs.value;
        }
      });
    }
    return this.sorted;
  }

  public void setSliceClickedListener(SliceClickedListener sliceClickedListener) {
    this.sliceClickedListener = sliceClickedListener;
  }

  @Override public boolean onTouch(View v, MotionEvent event) {
    // Only finger up picks a slice, and only when a listener is set.
    if (sliceClickedListener != null && event.getAction() == MotionEvent.ACTION_UP) {
      PieSlice clickedSlice = null;
      // Sorted smallest first, so where boxes overlap the smaller slice wins.
      for (PieSlice slice : getSortedSlices()) {
        if (slice.bounds.contains(event.getX(), event.getY())) {
          // Break on the first match to only grab the SMALLEST slice.
          clickedSlice = slice;
          break;
        }
      }
      if (clickedSlice != null) {
        sliceClickedListener.onSliceClicked(clickedSlice);
      }
      return true;
    }
    // Every event is consumed so the view also receives the later finger-up of each gesture.
    return true;
  }
}
